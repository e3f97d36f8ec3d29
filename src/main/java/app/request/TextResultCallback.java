/*
 * Puts a text result into FeedbackViewModel.message on return code "0" when it is non-empty, and
 * the code with its message into errorData otherwise.
 */
package app.request;

import android.text.TextUtils;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class TextResultCallback extends LoadingErrorObserver {
    public final FeedbackViewModel $owner;

    public TextResultCallback(FeedbackViewModel owner, FeedbackViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<String> responseBody = (BaseResponse<String>) result;
        if ("0".equals(responseBody.getRc())) {
            String data = responseBody.getModel();
            if (!TextUtils.isEmpty(data)) {
                // setValue, unlike postValue in the other callbacks, applies the value immediately
                // and must be called on the main thread.
                $owner.message.setValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
