/*
 * Gson type token that keeps the full type BaseResponse<CreateChatResponse> available at runtime
 * for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateChatResponse;

import com.google.gson.reflect.TypeToken;

class CreateChatCallback extends TypeToken<BaseResponse<CreateChatResponse>> {
    public CreateChatCallback() {
    }
}
