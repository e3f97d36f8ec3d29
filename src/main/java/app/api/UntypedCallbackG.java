package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Raw BaseResponse, so no payload type is recorded in the supertype.
 */
class UntypedCallbackG extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackG() {
    }
}
