/*
 * Gson type token that keeps the parameterized type BaseResponse<CreateTypesResponse> available at
 * runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateTypesResponse;

import com.google.gson.reflect.TypeToken;

class CreateTypesCallback extends TypeToken<BaseResponse<CreateTypesResponse>> {
    public CreateTypesCallback() {
    }
}
