// Stand-in for the Alibaba one-click sign-in SDK's (com.mobile.auth.gatewayauth)
// TokenResultListener, which the registry does not serve. Written from the app's callers: hears
// the outcome of checkEnvAvailable and getLoginToken as TokenRet JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
