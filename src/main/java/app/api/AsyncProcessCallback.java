package app.api;

import com.normeren.qswrite.mvvm.model.AsyncProcessResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * The concrete subclass preserves AsyncProcessResponse as the payload type past erasure.
 */
class AsyncProcessCallback extends GsonTypeToken<BaseResponse<AsyncProcessResponse>> {
    public AsyncProcessCallback() {
    }
}
