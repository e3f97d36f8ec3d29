package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.VipPricesResponse;

/**
 * Result of OpenVipActivity.refreshUserRich (getUserRich{ctime, viptype}, parsed as
 * VipPricesResponse). On rc "0" a non-null model goes to vipPrices, whose observer fills the plan
 * list and then loads the coupons; any other rc goes to errorData with rd.
 */
public final class UserInfoCallback extends LoadingErrorObserver {
    public final MainViewModel $owner;

    public UserInfoCallback(MainViewModel owner, MainViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<VipPricesResponse> responseBody = (BaseResponse<VipPricesResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            VipPricesResponse data = responseBody.getModel();
            if (data != null) {
                $owner.vipPrices.postValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
