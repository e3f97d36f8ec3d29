package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * The payload is a plain String, preserved through this subclass's generic supertype.
 */
class StringResultCallback extends GsonTypeToken<BaseResponse<String>> {
    public StringResultCallback() {
    }
}
