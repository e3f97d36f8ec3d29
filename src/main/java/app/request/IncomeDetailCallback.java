/*
 * Routes an income-detail reply into IncomeViewModel: code "0" publishes the IncomeDetailResponse
 * to incomeDetail, and any other code posts an ErrorBean with the code and getRd() text.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.IncomeDetailResponse;

public final class IncomeDetailCallback extends LoadingErrorObserver {
    public final IncomeViewModel owner;

    public IncomeDetailCallback(IncomeViewModel incomeViewModel, IncomeViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = incomeViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        // A null rc fails the "0".equals test and is reported as an error.
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            IncomeDetailResponse incomeDetailResponse = (IncomeDetailResponse) baseResponse.getModel();
            // A success without a model is dropped silently, and neither incomeDetail nor
            // errorData changes.
            if (incomeDetailResponse != null) {
                this.owner.incomeDetail.postValue(incomeDetailResponse);
            }
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
