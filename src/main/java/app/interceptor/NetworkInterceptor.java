package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor shared by every app client and the event-stream client. Bodies are
 * encoded by RequestInterceptor (or by the stream callers) and decoded by the parsers, so this
 * one passes each network attempt through unchanged.
 */
public final class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
