package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateChatResponse;

import app.json.GsonTypeToken;

/**
 * Carries BaseResponse<CreateChatResponse> as its generic supertype, which erasure would otherwise
 * lose.
 */
class CreateChatCallback extends GsonTypeToken<BaseResponse<CreateChatResponse>> {
    public CreateChatCallback() {
    }
}
