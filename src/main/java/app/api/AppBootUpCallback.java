/*
 * Gson type token that keeps the full type BaseResponse<AppBootUpResponse> available at runtime
 * for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.AppBootUpResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import com.google.gson.reflect.TypeToken;

class AppBootUpCallback extends TypeToken<BaseResponse<AppBootUpResponse>> {
    public AppBootUpCallback() {
    }
}
