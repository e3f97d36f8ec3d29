package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * A third class declaring BaseResponse<String>, alongside StringResultCallback and
 * StringResultAltCallback.
 */
class StringResultBetaCallback extends GsonTypeToken<BaseResponse<String>> {
    public StringResultBetaCallback() {
    }
}
