/*
 * Gson type token that keeps the full type BaseResponse<ChatListResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ChatListResponse;

import com.google.gson.reflect.TypeToken;

class ChatListCallback extends TypeToken<BaseResponse<ChatListResponse>> {
    public ChatListCallback() {
    }
}
