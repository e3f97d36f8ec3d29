/*
 * Routes a coupon-list reply into CouponViewModel, publishing the list to usableCoupons on code
 * "0" and an ErrorBean with the code and getRd() text otherwise.
 */
package app.request;

import app.api.LoadingErrorObserver;
import app.click.BaseViewModel;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.List;

public final class CouponListCallback extends LoadingErrorObserver {
    public final CouponViewModel owner;

    public CouponListCallback(CouponViewModel couponViewModel, BaseViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = couponViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            List list = (List) baseResponse.getModel();
            // A null model is still posted, and the raw List cast checks no element types, so
            // usableCoupons observers can receive null.
            this.owner.usableCoupons.postValue(list);
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
