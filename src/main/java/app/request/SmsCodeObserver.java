package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

/**
 * Result of sendSmsCode{opsrc, phone, imgcode}. rc "0" posts true to errorMessage (the code was
 * sent: toast and countdown); anything else goes to bindResult with the server's rd.
 */
public final class SmsCodeObserver extends LoadingErrorObserver {
    public final LoginViewModel owner;

    public SmsCodeObserver(LoginViewModel owner, LoginViewModel viewModel) {
        super(viewModel);
        this.owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            this.owner.errorMessage.postValue(true);
        } else {
            this.owner.bindResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
