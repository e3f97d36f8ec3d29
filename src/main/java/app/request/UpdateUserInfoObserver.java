package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

/**
 * Result of updateUserInfo (the nickname save): true to settingFlag on rc "0", otherwise the rc and
 * rd go to errorData.
 */
public final class UpdateUserInfoObserver extends LoadingErrorObserver {
    public final MainViewModel $owner;

    public UpdateUserInfoObserver(MainViewModel owner, MainViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse responseBody = (BaseResponse) result;
        if ("0".equals(responseBody.getRc())) {
            $owner.settingFlag.postValue(true);
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
