/*
 * Gson type token that keeps the full type BaseResponse<WorkInfoResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.WorkInfoResponse;

import com.google.gson.reflect.TypeToken;

class WorkInfoCallback extends TypeToken<BaseResponse<WorkInfoResponse>> {
    public WorkInfoCallback() {
    }
}
