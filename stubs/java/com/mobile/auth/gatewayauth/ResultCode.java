// Stand-in for the Alibaba one-click sign-in SDK's (com.mobile.auth.gatewayauth) result codes,
// which the registry does not serve. Only the codes this stand-in answers with; it never answers
// with the success code "600000" (a token was obtained), which the app's callers look for.
package com.mobile.auth.gatewayauth;

public final class ResultCode {
    /** The environment does not allow one-click sign-in (no carrier gateway here). */
    public static final String CODE_ERROR_ENV_UNAVAILABLE = "600008";
    /** No token could be obtained. */
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    /** Pre-fetching the number failed. */
    public static final String CODE_GET_MASK_FAIL = "600012";

    private ResultCode() {
    }
}
