package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import app.json.GsonTypeToken;

/**
 * Same BaseResponse<String> type as StringResultCallback, declared as a separate class.
 */
class StringResultAltCallback extends GsonTypeToken<BaseResponse<String>> {
    public StringResultAltCallback() {
    }
}
