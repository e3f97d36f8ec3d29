package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import app.json.GsonTypeToken;

/**
 * Same BaseResponse<LoginResponse> type as LoginCallback, declared as its own class.
 */
class LoginAltCallback extends GsonTypeToken<BaseResponse<LoginResponse>> {
    public LoginAltCallback() {
    }
}
