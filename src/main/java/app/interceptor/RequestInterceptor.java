package app.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import app.request.WriteViewModel;
import app.ui.ToastUtils;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Application interceptor of the main client (HttpClientFactory.createClientWithInterceptors).
 * A JSON body, as GsonConverterFactory writes the request map, gets the common parameters
 * (WriteViewModel.commonParams, the same ones the event streams send) under the call's own
 * keys, and is then sent as ToastUtils.encode(json), form-urlencoded like the streams.
 * Requests without a JSON body (downloads, uploads) pass unchanged.
 */
public final class RequestInterceptor implements Interceptor {
    private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body == null || body.contentType() == null || !"json".equals(body.contentType().subtype())) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        String json = buffer.readUtf8();
        Gson gson = new Gson();
        JsonObject merged = gson.toJsonTree(WriteViewModel.commonParams()).getAsJsonObject();
        JsonElement params = JsonParser.parseString(json);
        if (params.isJsonObject()) {
            // The call's own keys win over the common ones.
            for (Map.Entry<String, JsonElement> entry : params.getAsJsonObject().entrySet()) {
                merged.add(entry.getKey(), entry.getValue());
            }
        }
        RequestBody encoded = RequestBody.create(FORM_TYPE, ToastUtils.encode(gson.toJson(merged)));
        return chain.proceed(request.newBuilder().method(request.method(), encoded).build());
    }
}
