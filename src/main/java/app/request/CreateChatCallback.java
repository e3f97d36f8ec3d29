/*
 * Reports a chat-creation response to WritingViewModel.createChatResult when the return code is
 * "0", otherwise to errorData with the code and message.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateChatResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class CreateChatCallback extends LoadingErrorObserver {
    public final WritingViewModel $owner;

    public CreateChatCallback(WritingViewModel owner, WritingViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<CreateChatResponse> responseBody = (BaseResponse<CreateChatResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            // The model is posted without a null check, so observers may receive null on an empty
            // success.
            $owner.createChatResult.postValue(responseBody.getModel());
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
