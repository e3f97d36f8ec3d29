// Stand-in for the Alibaba one-click sign-in SDK's (com.mobile.auth.gatewayauth)
// PreLoginResultListener, which the registry does not serve. Written from the app's callers
// (LoginPreResultListener): hears the outcome of accelerateLoginPage.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
