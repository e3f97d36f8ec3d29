/*
 * Turns a save response into a WritingViewModel signal: return code "0" posts true to workSaved,
 * and any other code, null included, posts the code and server message to errorData.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class ActionSuccessCallback extends LoadingErrorObserver {
    /**
     * View model whose LiveData receives the outcome; it is stored apart from the one handed to
     * the superclass constructor.
     */
    public final WritingViewModel $owner;

    public ActionSuccessCallback(WritingViewModel owner, WritingViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse responseBody = (BaseResponse) result;
        if ("0".equals(responseBody.getRc())) {
            $owner.workSaved.postValue(true);
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
