package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Raw BaseResponse, so no payload type argument is carried.
 */
class UntypedCallbackN extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackN() {
    }
}
