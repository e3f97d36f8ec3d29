package app.callback;

import app.ui.ToastUtils;

/**
 * Runs on the UI thread when the one-click login token request fails (posted by
 * LoginTokenListener.onTokenFailed with kind 1). It mirrors the success path in MultiTaskRunnable
 * kind 1: loading is dismissed, the auth page is closed and the auth listener detached, so a later
 * tap starts from a clean listener and the user can log in another way.
 */
public final class LoginFailureRunnable implements Runnable {
    public final int kind;
    public final LoginTokenListener listener;
    public final String error;

    public LoginFailureRunnable(int kind, LoginTokenListener listener, String error) {
        this.kind = kind;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        ToastUtils.dismissLoading();
        listener.activity.authHelper.quitLoginPage();
        listener.activity.authHelper.setAuthListener(null);
    }
}
