/*
 * Gson type token that keeps the full type BaseResponse<SmartInfoResponse> available at runtime
 * for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.SmartInfoResponse;

import com.google.gson.reflect.TypeToken;

class SmartInfoCallback extends TypeToken<BaseResponse<SmartInfoResponse>> {
    public SmartInfoCallback() {
    }
}
