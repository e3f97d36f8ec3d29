package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Raw BaseResponse, so the payload type is unspecified here.
 */
class UntypedCallbackO extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackO() {
    }
}
