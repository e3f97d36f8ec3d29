/*
 * Gson type token for BaseResponse<String>, whose payload is one string.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import com.google.gson.reflect.TypeToken;

class StringResultCallback extends TypeToken<BaseResponse<String>> {
    public StringResultCallback() {
    }
}
