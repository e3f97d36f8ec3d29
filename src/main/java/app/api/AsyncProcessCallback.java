/*
 * Gson type token that keeps the parameterized type BaseResponse<AsyncProcessResponse> available
 * at runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.AsyncProcessResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import com.google.gson.reflect.TypeToken;

class AsyncProcessCallback extends TypeToken<BaseResponse<AsyncProcessResponse>> {
    public AsyncProcessCallback() {
    }
}
