// Stand-in for the Alibaba one-click sign-in SDK's (com.mobile.auth.gatewayauth)
// PhoneNumberAuthHelper, which the registry does not serve. Written from the app's callers. It is
// a sign-in service that is not there: checkEnvAvailable tells the listener the environment is
// unavailable, accelerateLoginPage and getLoginToken answer failure, and no token is ever produced
// (no TokenRet with the success code "600000"). Listeners hear the answer on the main thread,
// after the call has returned, as TokenRet JSON text.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private volatile TokenResultListener authListener;
    private AuthUIConfig authUIConfig;
    private AuthUIControlClickListener uiClickListener;
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /** Answers the auth listener: the environment does not support one-click sign-in. */
    public void checkEnvAvailable(int type) {
        fail(authListener, ResultCode.CODE_ERROR_ENV_UNAVAILABLE, "one-click sign-in is not available");
    }

    /** Answers the listener: the number could not be pre-fetched. */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = new TokenRet(ResultCode.CODE_GET_MASK_FAIL, "one-click sign-in is not available", null).toJsonString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    /** Answers the auth listener: no token could be obtained. */
    public void getLoginToken(Context context, int timeout) {
        fail(authListener, ResultCode.CODE_GET_TOKEN_FAIL, "one-click sign-in is not available");
    }

    public void quitLoginPage() {
        // No sign-in page is ever shown.
    }

    private void fail(final TokenResultListener listener, String code, String msg) {
        if (listener == null) {
            return;
        }
        final String ret = new TokenRet(code, msg, null).toJsonString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }
}
