/*
 * Declares a second Retrofit interface with five POST calls taking a HashMap body and one
 * streaming GET, all emitting the raw ResponseBody. Its relative paths resolve against the base
 * URL of the Retrofit instance that builds it.
 */
package api;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * User and audio calls, served by RetrofitProvider.getApiService(). request is the video-parsing
 * call made on RetrofitProvider.retrofitExtra (host api-sv.videoparse.cn, plain client).
 */
public interface UserApi {
    @POST("v2app/audio/convert")
    Observable<ResponseBody> convertAudio(@Body HashMap<String, Object> params);

    @POST("v2app/audio/asyncresult")
    Observable<ResponseBody> getAsyncResult(@Body HashMap<String, Object> params);

    @POST("v2app/user/logoff")
    Observable<ResponseBody> logOff(@Body HashMap<String, Object> params);

    @POST("v2app/user/update")
    Observable<ResponseBody> updateUserInfo(@Body HashMap<String, Object> params);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Its path lacks the v2app prefix the other calls share, so it reaches only a service that
     * exposes video/parse under the base URL in use.
     */
    @POST("video/parse")
    Observable<ResponseBody> request(@Body HashMap<String, Object> params);
}
