package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Uses raw BaseResponse, so no payload type is captured.
 */
class UntypedCallbackQ extends GsonTypeToken<BaseResponse> {
    public UntypedCallbackQ() {
    }
}
