/*
 * Gson type token for BaseResponse<LoginResponse>, the same type LoginCallback captures, kept at
 * runtime.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import com.google.gson.reflect.TypeToken;

class LoginRetryCallback extends TypeToken<BaseResponse<LoginResponse>> {
    public LoginRetryCallback() {
    }
}
