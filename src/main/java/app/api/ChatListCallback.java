package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ChatListResponse;

import app.json.GsonTypeToken;

/**
 * A single ChatListResponse payload, not a List, kept through the generic supertype.
 */
class ChatListCallback extends GsonTypeToken<BaseResponse<ChatListResponse>> {
    public ChatListCallback() {
    }
}
