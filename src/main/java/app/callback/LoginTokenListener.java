/*
 * Token callback for the login screen that hands each result to the UI thread. Success runs
 * MultiTaskRunnable kind 1 with the token JSON and this listener, so the runnable can reach the
 * activity. Failure runs a LoginFailureRunnable.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.mobile.auth.gatewayauth.TokenResultListener;

public final class LoginTokenListener implements TokenResultListener {
    public final LoginActivity activity;

    @Override
    public void onTokenSuccess(final String tokenJsonString) {
        // 获取token成功，回调onTokenSuccess
        // 处理获取到的token
        activity.runOnUiThread(new MultiTaskRunnable(1, tokenJsonString, this));
    }

    @Override
    public void onTokenFailed(final String error) {
        // 获取token失败，回调onTokenFailed()
        activity.runOnUiThread(new LoginFailureRunnable(1, this, error));
    }

    public LoginTokenListener(LoginActivity activity) {
        this.activity = activity;
    }
}
