package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ChatInfoResponse;

import app.json.GsonTypeToken;

/**
 * The generic supertype keeps ChatInfoResponse visible at runtime despite erasure.
 */
class ChatInfoCallback extends GsonTypeToken<BaseResponse<ChatInfoResponse>> {
    public ChatInfoCallback() {
    }
}
