/*
 * Gson type token that keeps the full type BaseResponse<BindPidResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.BindPidResponse;

import com.google.gson.reflect.TypeToken;

class BindPidCallback extends TypeToken<BaseResponse<BindPidResponse>> {
    public BindPidCallback() {
    }
}
