package app.api;

import com.normeren.qswrite.mvvm.model.AppBootUpResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Keeps BaseResponse<AppBootUpResponse> in its generic supertype so erasure does not drop it.
 */
class AppBootUpCallback extends GsonTypeToken<BaseResponse<AppBootUpResponse>> {
    public AppBootUpCallback() {
    }
}
