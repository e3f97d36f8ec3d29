/*
 * Lazily builds and caches Retrofit instances rooted at one configurable server, and hands out API
 * interface implementations from them. First-time construction in each getter happens under the
 * class lock. Every getter uses Gson conversion and RxJava2 call adapters. getService and
 * getApiService use the OkHttp client from createClientWithInterceptors, while getAltService uses
 * the one from createClient. The base URL is read only when an instance is first built, so setting
 * "qswrite.server" later does not move instances that already exist.
 */
package app.api;

import com.google.gson.Gson;

import java.util.Objects;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {
    /**
     * Root used when no override property is set. Retrofit parses the chosen root at build time,
     * so an unparseable value fails on the first getter call.
     */
    private static final String API_ROOT = "https://api.example";

    /**
     * The server root: system property "qswrite.server" when set, otherwise API_ROOT.
     */
    public static String apiRoot() {
        return serverRoot(API_ROOT);
    }

    /**
     * The one server setting: when "qswrite.server" is set, every host the app calls (the API,
     * the chat stream, the video parser) is that server; otherwise each keeps the code's own.
     */
    public static String serverRoot(String codeDefault) {
        return System.getProperty("qswrite.server", codeDefault);
    }

    /**
     * Cached instances, each null until its getter first runs; the getters assign them only inside
     * the class lock.
     */
    public static Retrofit retrofitService = null;
    public static Retrofit retrofitApi = null;
    public static Retrofit retrofitAlt = null;
    public static Retrofit retrofitExtra = null;

    public static api.ApiService getService() {
        // Double-checked: the outer test avoids locking once the instance exists, and the inner
        // test stops a thread that waited on the lock from building a second instance.
        if (retrofitService == null) {
            synchronized (RetrofitProvider.class) {
                if (retrofitService == null) {
                    final Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(apiRoot());
                    final Gson gson = new Gson();
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    final OkHttpClient client = HttpClientFactory.createClientWithInterceptors();
                    // Fails with the message "client == null" before the builder is touched if the
                    // factory returns null.
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    retrofitService = builder.build();
                }
            }
        }
        // Each call asks the cached Retrofit for a new ApiService proxy; the expensive setup above
        // is done once.
        return retrofitService.create(api.ApiService.class);
    }

    public static api.ApiService getAltService() {
        if (retrofitAlt == null) {
            synchronized (RetrofitProvider.class) {
                if (retrofitAlt == null) {
                    final Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(apiRoot());
                    final Gson gson = new Gson();
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    // The only getter using createClient, so its requests do not use the client
                    // built by createClientWithInterceptors; uploadImage goes through here.
                    final OkHttpClient client = HttpClientFactory.createClient();
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    retrofitAlt = builder.build();
                }
            }
        }
        return retrofitAlt.create(api.ApiService.class);
    }

    public static api.UserApi getApiService() {
        if (retrofitApi == null) {
            synchronized (RetrofitProvider.class) {
                if (retrofitApi == null) {
                    final Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(apiRoot());
                    final Gson gson = new Gson();
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    final OkHttpClient client = HttpClientFactory.createClientWithInterceptors();
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    retrofitApi = builder.build();
                }
            }
        }
        // Same root, converter and adapter as getService, but it exposes UserApi from its own
        // cached instance.
        return retrofitApi.create(api.UserApi.class);
    }
}
