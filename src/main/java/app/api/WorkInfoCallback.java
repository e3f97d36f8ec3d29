package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.WorkInfoResponse;

import app.json.GsonTypeToken;

/**
 * The generic supertype carries WorkInfoResponse through type erasure, readable at runtime.
 */
class WorkInfoCallback extends GsonTypeToken<BaseResponse<WorkInfoResponse>> {
    public WorkInfoCallback() {
    }
}
