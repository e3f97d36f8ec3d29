// Stand-in for the Alibaba one-click sign-in SDK's (com.mobile.auth.gatewayauth) PnsReporter, which
// the registry does not serve. Written from the app's callers: getReporter().setLoggerEnable(..).
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private volatile boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }
}
