package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.WriteConfigResponse;

import app.json.GsonTypeToken;

/**
 * Pins BaseResponse<WriteConfigResponse> in the class signature, where erasure does not remove it.
 */
class WriteConfigCallback extends GsonTypeToken<BaseResponse<WriteConfigResponse>> {
    public WriteConfigCallback() {
    }
}
