package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import app.json.GsonTypeToken;

/**
 * Declares the same BaseResponse<LoginResponse> type as LoginCallback and LoginAltCallback.
 */
class LoginRetryCallback extends GsonTypeToken<BaseResponse<LoginResponse>> {
    public LoginRetryCallback() {
    }
}
