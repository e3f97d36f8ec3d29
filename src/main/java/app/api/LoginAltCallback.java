/*
 * Gson type token for BaseResponse<LoginResponse>, the same type LoginCallback captures, kept at
 * runtime.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import com.google.gson.reflect.TypeToken;

class LoginAltCallback extends TypeToken<BaseResponse<LoginResponse>> {
    public LoginAltCallback() {
    }
}
