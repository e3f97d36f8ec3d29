/*
 * Gson type token that keeps the parameterized type BaseResponse<CreateDetailsResponse> available
 * at runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateDetailsResponse;

import com.google.gson.reflect.TypeToken;

class CreateDetailsCallback extends TypeToken<BaseResponse<CreateDetailsResponse>> {
    public CreateDetailsCallback() {
    }
}
