/*
 * Posts the cash order model to OrderViewModel.cashOrder on return code "0", or an ErrorBean built
 * from the code and message to errorData otherwise.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CashOrderResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class CashOrderCallback extends LoadingErrorObserver {
    public final OrderViewModel $owner;

    public CashOrderCallback(OrderViewModel owner, OrderViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<CashOrderResponse> responseBody = (BaseResponse<CashOrderResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            // No null check on the model here, so a success without a model posts null to
            // cashOrder.
            $owner.cashOrder.postValue(responseBody.getModel());
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
