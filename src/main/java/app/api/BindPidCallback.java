package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.BindPidResponse;

import app.json.GsonTypeToken;

/**
 * The subclass keeps BaseResponse<BindPidResponse> available through its generic supertype.
 */
class BindPidCallback extends GsonTypeToken<BaseResponse<BindPidResponse>> {
    public BindPidCallback() {
    }
}
