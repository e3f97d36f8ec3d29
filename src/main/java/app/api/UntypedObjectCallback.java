package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * The payload is declared as Object, whereas the Untyped variants leave BaseResponse raw.
 */
class UntypedObjectCallback extends GsonTypeToken<BaseResponse<Object>> {
    public UntypedObjectCallback() {
    }
}
