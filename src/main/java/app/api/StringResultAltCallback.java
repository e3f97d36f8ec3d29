/*
 * Gson type token for BaseResponse<String>, whose payload is a single string value.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import com.google.gson.reflect.TypeToken;

class StringResultAltCallback extends TypeToken<BaseResponse<String>> {
    public StringResultAltCallback() {
    }
}
