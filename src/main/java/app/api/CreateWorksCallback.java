package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateWorksResponse;

import app.json.GsonTypeToken;

/**
 * The generic supertype retains CreateWorksResponse as the payload type at runtime.
 */
class CreateWorksCallback extends GsonTypeToken<BaseResponse<CreateWorksResponse>> {
    public CreateWorksCallback() {
    }
}
