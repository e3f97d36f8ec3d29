package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Raw BaseResponse with no recorded payload type.
 */
class UntypedCallbackP extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackP() {
    }
}
