/*
 * Checks each hostname against the TLS session using the default HttpsURLConnection verifier,
 * which is read on every call, so a later change of that default applies.
 */
package app.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    public PlatformHostnameVerifier(int mode) {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
