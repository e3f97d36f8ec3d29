/*
 * Delivers a bill or cash-out result to OrderViewModel.billCash when the return code is "0", and
 * the code and message to errorData for any other code.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.BillCashResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class BillCashCallback extends LoadingErrorObserver {
    public final OrderViewModel $owner;

    public BillCashCallback(OrderViewModel owner, OrderViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<BillCashResponse> responseBody = (BaseResponse<BillCashResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            BillCashResponse data = responseBody.getModel();
            // Guards against a success that carries no model; in that case billCash keeps its
            // previous value and no error is raised.
            if (data != null) {
                $owner.billCash.postValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
