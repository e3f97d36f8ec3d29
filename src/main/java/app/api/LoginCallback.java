package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import app.json.GsonTypeToken;

/**
 * Keeps BaseResponse<LoginResponse> readable at runtime through this subclass's generic supertype.
 */
class LoginCallback extends GsonTypeToken<BaseResponse<LoginResponse>> {
    public LoginCallback() {
    }
}
