/*
 * Gson type token for the raw BaseResponse; parseBaseResponse deserializes with it.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

class BaseResponseToken extends com.google.gson.reflect.TypeToken<BaseResponse> {
    public BaseResponseToken() {
    }
}
