/*
 * Builds OkHttp clients whose TLS checks defer to the platform's default trust store. One platform
 * X509 trust manager is looked up when the class loads. Both the public trustManager field and
 * PlatformX509TrustManager delegate to it, and both throw CertificateException when it is absent.
 * createSslSocketFactory wraps a PlatformX509TrustManager in an SSLContext. The two client
 * builders pair that factory with trustManager and differ only in the extra application
 * interceptor and the hostname verifier they install.
 */
package app.api;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.interceptor.NetworkInterceptor;
import app.interceptor.RequestInterceptor;
import okhttp3.OkHttpClient;

public final class HttpClientFactory {
    // Trust manager backed by the platform's trusted certificate store
    private static final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    /**
     * Handed to OkHttp beside the socket factory; it delegates to the same platform manager as the
     * context's own trust manager, so both reach the same trust decisions.
     */
    public static final X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requirePlatformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requirePlatformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // With no platform manager this reports an empty issuer list instead of failing.
            return platformTrustManager != null ? platformTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    };

    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects init(KeyStore) over the ManagerFactoryParameters overload; a null
            // key store makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used and any others are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
        }
        // Reached when the lookup throws or finds no X509 manager; every later client or server
        // check then fails with CertificateException.
        return null;
    }

    private static X509TrustManager requirePlatformTrustManager() throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No platform trust manager available");
        }
        return platformTrustManager;
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext ctx = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered during the handshake.
            ctx.init(null, new TrustManager[]{new PlatformX509TrustManager()}, new SecureRandom());
            return ctx.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each call builds a separate client with its own connection pool and 60-second connect, read
     * and write timeouts; the network interceptor runs on every network request, including retries
     * and redirects.
     */
    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new NetworkInterceptor())
                .sslSocketFactory(createSslSocketFactory(), trustManager)
                .hostnameVerifier(new ClientHostnameVerifier())
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * Same settings as createClient, plus an application-level RequestInterceptor, which OkHttp
     * runs once per call before redirects and retries, and a PlatformHostnameVerifier in place of
     * ClientHostnameVerifier.
     */
    public static OkHttpClient createClientWithInterceptors() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new NetworkInterceptor())
                .addInterceptor(new RequestInterceptor())
                .sslSocketFactory(createSslSocketFactory(), trustManager)
                .hostnameVerifier(new PlatformHostnameVerifier(0))
                .retryOnConnectionFailure(true)
                .build();
    }

    public static final class PlatformX509TrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requirePlatformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requirePlatformTrustManager().checkServerTrusted(chain, authType);
        }

        public PlatformX509TrustManager() {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager != null ? platformTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    }
}
