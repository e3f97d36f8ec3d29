package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CheckVersionResponse;

import app.json.GsonTypeToken;

/**
 * The generic supertype retains CheckVersionResponse, readable at runtime past erasure.
 */
class CheckVersionCallback extends GsonTypeToken<BaseResponse<CheckVersionResponse>> {
    public CheckVersionCallback() {
    }
}
