/*
 * Routes a report-list response into FeedbackViewModel: on return code "0" the model list is
 * posted to reports, and any other code posts the code and message to errorData.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.ReportResponse;

import java.util.List;

public final class ReportListCallback extends LoadingErrorObserver {
    public final FeedbackViewModel $owner;

    public ReportListCallback(FeedbackViewModel owner, FeedbackViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<List<ReportResponse>> responseBody = (BaseResponse<List<ReportResponse>>) result;
        if ("0".equals(responseBody.getRc())) {
            // No null check here, so an empty success posts null to reports.
            $owner.reports.postValue(responseBody.getModel());
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
