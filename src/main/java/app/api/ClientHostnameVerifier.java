package app.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier of HttpClientFactory.createClient. Like PlatformHostnameVerifier, it defers
 * to HttpsURLConnection's default verifier.
 */
public final class ClientHostnameVerifier implements HostnameVerifier {
    public ClientHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
