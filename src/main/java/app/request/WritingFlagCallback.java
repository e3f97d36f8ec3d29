/*
 * Marks a WritingViewModel operation as finished by posting true to operationDone on code "0";
 * other codes post an ErrorBean with the code and getRd() text.
 */
package app.request;

import app.api.LoadingErrorObserver;
import app.click.BaseViewModel;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class WritingFlagCallback extends LoadingErrorObserver {
    public final WritingViewModel owner;

    public WritingFlagCallback(WritingViewModel writingViewModel, BaseViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = writingViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            // The reply model is ignored and only the code decides the outcome.
            this.owner.operationDone.postValue(true);
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
