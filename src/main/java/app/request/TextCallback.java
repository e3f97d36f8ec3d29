/*
 * Delivers a text result to WritingViewModel.textResult when the return code is "0" and the text
 * is non-empty; other codes post the code and message to errorData.
 */
package app.request;

import android.text.TextUtils;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class TextCallback extends LoadingErrorObserver {
    public final WritingViewModel $owner;

    public TextCallback(WritingViewModel owner, WritingViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<String> responseBody = (BaseResponse<String>) result;
        if ("0".equals(responseBody.getRc())) {
            String data = responseBody.getModel();
            // TextUtils.isEmpty treats null and "" alike, so both are dropped without any signal.
            if (!TextUtils.isEmpty(data)) {
                $owner.textResult.postValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
