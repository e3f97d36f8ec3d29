package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Raw BaseResponse without a type argument, so the payload type is not recorded.
 */
class UntypedCallbackI extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackI() {
    }
}
