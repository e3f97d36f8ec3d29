package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.LoginResponse;

/**
 * Result of loginBySms{isbind, phone, smscode}. The loading dialog is closed first (captchaState).
 * rc "0" with a model goes to loginResult; anything else goes to bindResult, whose observer shows
 * the server's rd.
 */
public final class LoginBySmsObserver extends LoadingErrorObserver {
    public final LoginViewModel owner;

    public LoginBySmsObserver(LoginViewModel owner, LoginViewModel viewModel) {
        super(viewModel);
        this.owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<LoginResponse> response = (BaseResponse<LoginResponse>) result;
        this.owner.captchaState.postValue(true);
        String rc = response.getRc();
        if ("0".equals(rc) && response.getModel() != null) {
            this.owner.loginResult.postValue(response.getModel());
        } else {
            this.owner.bindResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
