package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Raw BaseResponse with no type argument, so the payload type is unspecified.
 */
class UntypedCallbackE extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackE() {
    }
}
