/*
 * Reports the outcome of a writing request to WritingViewModel: code "0" sets sendSuccess to true,
 * and any other code posts an error.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class WorkRenameCallback extends LoadingErrorObserver {
    public final WritingViewModel owner;

    public WorkRenameCallback(WritingViewModel writingViewModel, WritingViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = writingViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        String rc = ((BaseResponse) result).getRc();
        if ("0".equals(rc)) {
            this.owner.sendSuccess.postValue(true);
        } else {
            // The error carries only the code because getRd() is not read, so no server message
            // reaches errorData.
            this.owner.errorData.postValue(new ErrorBean(rc, ""));
        }
    }
}
