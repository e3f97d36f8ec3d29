package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Uses raw BaseResponse, and the payload type is left unspecified.
 */
class UntypedCallbackH extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackH() {
    }
}
