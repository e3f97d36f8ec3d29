/*
 * Gson type token that keeps the parameterized type BaseResponse<CreateWorksResponse> available at
 * runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateWorksResponse;

import com.google.gson.reflect.TypeToken;

class CreateWorksCallback extends TypeToken<BaseResponse<CreateWorksResponse>> {
    public CreateWorksCallback() {
    }
}
