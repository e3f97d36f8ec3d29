/*
 * Routes a commission-rate reply into IncomeViewModel: a result code of "0" publishes the model to
 * commissionRate, and any other code becomes an ErrorBean on errorData.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CommissionRateResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class CommissionRateCallback extends LoadingErrorObserver {
    public final IncomeViewModel owner;

    public CommissionRateCallback(IncomeViewModel incomeViewModel, IncomeViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = incomeViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        // "0".equals tolerates a null rc, which then takes the error branch.
        if ("0".equals(rc)) {
            CommissionRateResponse commissionRateResponse = (CommissionRateResponse) baseResponse.getModel();
            // A success with no model posts nothing at all, so observers of commissionRate and
            // errorData both see no change.
            if (commissionRateResponse != null) {
                this.owner.commissionRate.postValue(commissionRateResponse);
            }
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
