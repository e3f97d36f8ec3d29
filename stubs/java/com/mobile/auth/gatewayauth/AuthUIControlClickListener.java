// Stand-in for the Alibaba one-click sign-in SDK's (com.mobile.auth.gatewayauth)
// AuthUIControlClickListener, which the registry does not serve. Written from the app's callers:
// hears clicks on the SDK's sign-in page (which this stand-in never shows).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
