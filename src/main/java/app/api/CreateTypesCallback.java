package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateTypesResponse;

import app.json.GsonTypeToken;

/**
 * The concrete subclass preserves BaseResponse<CreateTypesResponse> in its supertype signature.
 */
class CreateTypesCallback extends GsonTypeToken<BaseResponse<CreateTypesResponse>> {
    public CreateTypesCallback() {
    }
}
