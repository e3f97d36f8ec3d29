/*
 * Gson type token that keeps the parameterized type BaseResponse<WriteConfigResponse> available at
 * runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.WriteConfigResponse;

import com.google.gson.reflect.TypeToken;

class WriteConfigCallback extends TypeToken<BaseResponse<WriteConfigResponse>> {
    public WriteConfigCallback() {
    }
}
