/*
 * Gson type token that keeps the parameterized type BaseResponse<CheckVersionResponse> available
 * at runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CheckVersionResponse;

import com.google.gson.reflect.TypeToken;

class CheckVersionCallback extends TypeToken<BaseResponse<CheckVersionResponse>> {
    public CheckVersionCallback() {
    }
}
