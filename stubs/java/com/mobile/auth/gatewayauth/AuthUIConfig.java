// Stand-in for the Alibaba one-click sign-in SDK's (com.mobile.auth.gatewayauth) AuthUIConfig,
// which the registry does not serve. Written from the app's callers:
// new AuthUIConfig.Builder().setPrivacyState(..).create(). The sign-in page it would style is never
// shown by this stand-in.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private final boolean privacyState;

    private AuthUIConfig(Builder builder) {
        this.privacyState = builder.privacyState;
    }

    public static class Builder {
        private boolean privacyState;

        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
