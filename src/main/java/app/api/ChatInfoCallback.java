/*
 * Gson type token that keeps the full type BaseResponse<ChatInfoResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ChatInfoResponse;

import com.google.gson.reflect.TypeToken;

class ChatInfoCallback extends TypeToken<BaseResponse<ChatInfoResponse>> {
    public ChatInfoCallback() {
    }
}
