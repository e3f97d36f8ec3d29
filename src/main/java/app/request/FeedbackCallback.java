/*
 * Signals feedback submission on FeedbackViewModel: return code "0" posts true to feedbackSuccess.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class FeedbackCallback extends LoadingErrorObserver {
    public final FeedbackViewModel $owner;

    public FeedbackCallback(FeedbackViewModel owner, FeedbackViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        // Only the return code is read; the response model and server message are ignored.
        String rc = ((BaseResponse) result).getRc();
        if ("0".equals(rc)) {
            $owner.feedbackSuccess.postValue(true);
        } else {
            // Unlike the other callbacks, the error text is a fixed failure message, not the
            // server's own message.
            $owner.errorData.postValue(new ErrorBean(rc, "反馈失败"));
        }
    }
}
