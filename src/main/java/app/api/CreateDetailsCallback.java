package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateDetailsResponse;

import app.json.GsonTypeToken;

/**
 * The generic supertype keeps CreateDetailsResponse available at runtime despite erasure.
 */
class CreateDetailsCallback extends GsonTypeToken<BaseResponse<CreateDetailsResponse>> {
    public CreateDetailsCallback() {
    }
}
