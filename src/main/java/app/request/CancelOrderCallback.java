package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

/**
 * Result of updateOrderStatus{crgid, status "20"} after a cancelled payment. Success needs nothing
 * further (the cancel toast was already shown), and nothing is posted to orderStatus, so a cancel
 * can never read as paid. Any other rc goes to errorData with rd.
 */
public final class CancelOrderCallback extends LoadingErrorObserver {
    public final OrderViewModel $owner;

    public CancelOrderCallback(OrderViewModel owner, OrderViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse responseBody = (BaseResponse) result;
        if (!"0".equals(responseBody.getRc())) {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
