/*
 * Pre-login callback for the login screen that moves both results onto the UI thread. Success
 * posts a PreLoginSuccessRunnable with kind 1, and failure posts a MultiTaskRunnable with kind 0
 * that carries the code and result text.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.mobile.auth.gatewayauth.PreLoginResultListener;

public final class LoginPreResultListener implements PreLoginResultListener {
    public final LoginActivity activity;

    @Override
    public void onTokenSuccess(final String prelogin) {
        activity.runOnUiThread(new PreLoginSuccessRunnable(1, prelogin));
    }

    @Override
    public void onTokenFailed(final String code, final String prelogin_result) {
        activity.runOnUiThread(new MultiTaskRunnable(0, (Object) code, (Object) prelogin_result));
    }

    public LoginPreResultListener(LoginActivity activity) {
        this.activity = activity;
    }
}
