package app.callback;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;

/**
 * The listener given to PhoneNumberAuthHelper.getInstance. It hears the answer to
 * checkEnvAvailable(2): success means one-click sign-in can be offered, and only then is
 * authReady set. A failure (or an unreadable answer) leaves authReady false, so the one-click
 * button only toasts. Token requests get their own LoginTokenListener.
 */
public final class AuthResultListener implements TokenResultListener {
    public final LoginActivity activity;

    public AuthResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String ret) {
        TokenRet tokenRet = TokenRet.fromJson(ret);
        // 600024 is the SDK's "environment check passed" code (ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS).
        final boolean ready = tokenRet != null && "600024".equals(tokenRet.getCode());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.authReady = ready;
            }
        });
    }

    @Override
    public void onTokenFailed(String ret) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.authReady = false;
            }
        });
    }
}
