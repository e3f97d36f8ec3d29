/*
 * Token for BaseResponse<LoginResponse>; parseLoginResponse deserializes through its getType().
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;

class LoginResponseToken extends com.google.gson.reflect.TypeToken<BaseResponse<LoginResponse>> {
    public LoginResponseToken() {
    }
}
