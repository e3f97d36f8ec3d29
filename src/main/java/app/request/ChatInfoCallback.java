/*
 * Feeds chat details into WritingViewModel.chatInfo on return code "0", or the code and server
 * message into errorData for any other code.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ChatInfoResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class ChatInfoCallback extends LoadingErrorObserver {
    public final WritingViewModel $owner;

    public ChatInfoCallback(WritingViewModel owner, WritingViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<ChatInfoResponse> responseBody = (BaseResponse<ChatInfoResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            ChatInfoResponse data = responseBody.getModel();
            // A success without a model is dropped silently: chatInfo stays unchanged and no error
            // is posted.
            if (data != null) {
                $owner.chatInfo.postValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
