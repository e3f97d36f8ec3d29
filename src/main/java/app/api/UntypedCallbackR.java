package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Raw BaseResponse, so no payload type argument is recorded.
 */
class UntypedCallbackR extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackR() {
    }
}
