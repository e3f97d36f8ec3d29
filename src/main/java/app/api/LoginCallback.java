/*
 * Gson type token that keeps BaseResponse<LoginResponse> available at runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import com.google.gson.reflect.TypeToken;

class LoginCallback extends TypeToken<BaseResponse<LoginResponse>> {
    public LoginCallback() {
    }
}
