/*
 * Declares the main API as Retrofit endpoints that each return an RxJava Observable of the raw
 * ResponseBody, so callers parse the JSON themselves. Every path is relative and is resolved
 * against the base URL of whichever Retrofit instance builds this interface. All but three calls
 * take a HashMap body, so keys and value types are not checked at compile time; uploadImage and
 * uploadMp3 take a prebuilt RequestBody and downloadFile takes a whole URL. Nothing is sent until
 * an Observable is subscribed, and each subscription sends the request again.
 */
package api;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's main API, served by RetrofitProvider.getService() (and getAltService() for the
 * uploads). Each call posts its parameter map as a JSON body; on the getService() client
 * app.interceptor.RequestInterceptor adds the common parameters and encodes the body.
 */
public interface ApiService {
    // Coupons and account

    @POST("v2app/coupon/all")
    Observable<ResponseBody> allCoupons(@Body HashMap<String, Object> params);

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's own path; a leading
     * slash would resolve them from the host root and drop that path.
     */
    @POST("v2app/coupon/list")
    Observable<ResponseBody> coupons(@Body HashMap<String, Object> params);

    /**
     * The map goes through the Retrofit converter; passing null instead of an empty map makes the
     * call fail with an error before anything is sent.
     */
    @POST("v2app/coupon/use")
    Observable<ResponseBody> useCoupon(@Body HashMap<String, Object> params);

    @POST("v2app/cash/withdrawals")
    Observable<ResponseBody> withdrawals(@Body HashMap<String, Object> params);

    @POST("v2app/user/invites")
    Observable<ResponseBody> invites(@Body HashMap<String, Object> params);

    /**
     * Because the return type is ResponseBody and not Response, an HTTP status outside 200 to 299
     * reaches the subscriber as an HttpException in onError, never as a body.
     */
    @POST("v2app/cash/cashout")
    Observable<ResponseBody> cashout(@Body HashMap<String, Object> params);

    @POST("v2app/cash/commission")
    Observable<ResponseBody> getCommissionRate(@Body HashMap<String, Object> params);

    @POST("v2app/cash/income")
    Observable<ResponseBody> getIncomeDetail(@Body HashMap<String, Object> params);

    @POST("v2app/cash/account")
    Observable<ResponseBody> getAccountDetail(@Body HashMap<String, Object> params);

    // Chat and aides

    @POST("v2app/gpt/chatinfo/list")
    Observable<ResponseBody> getChatInfoList(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/chatinfo/msgaction")
    Observable<ResponseBody> messageAction(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/chat/create")
    Observable<ResponseBody> createOppoChat(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/chat/list")
    Observable<ResponseBody> chatList(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/chat/delete")
    Observable<ResponseBody> deleteChat(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/smart/info")
    Observable<ResponseBody> getSmartInfo(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/smart/delete")
    Observable<ResponseBody> deleteAide(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/smart/source")
    Observable<ResponseBody> getAideSource(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/smart/firstlist")
    Observable<ResponseBody> queryAideList(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/smart/search")
    Observable<ResponseBody> searchAide(@Body HashMap<String, Object> params);

    /**
     * Each Observable emits one ResponseBody and then completes, or emits only an error; a network
     * failure arrives as an IOException in onError.
     */
    @POST("v2app/gpt/smart/create")
    Observable<ResponseBody> createAide(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/smart/covers")
    Observable<ResponseBody> getCoverList(@Body HashMap<String, Object> params);

    // Writing

    @POST("v2app/gpt/domain/list")
    Observable<ResponseBody> queryCreateList(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/domain/info")
    Observable<ResponseBody> getCreateInfo(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/domain/creatives")
    Observable<ResponseBody> getCreativesList(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/text/random")
    Observable<ResponseBody> getRandomText(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/text/compare")
    Observable<ResponseBody> compareText(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/text/examples")
    Observable<ResponseBody> findExamples(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/text/polish")
    Observable<ResponseBody> polish(@Body HashMap<String, Object> params);

    @POST("v2app/gpt/text/sensitive")
    Observable<ResponseBody> checkSensitive(@Body HashMap<String, Object> params);

    /**
     * HashMap values may be of any type; how a value such as a list or a nested map is written
     * depends on the converter the Retrofit instance was built with.
     */
    @POST("v2app/work/save")
    Observable<ResponseBody> saveWork(@Body HashMap<String, Object> params);

    @POST("v2app/work/delete")
    Observable<ResponseBody> deleteWorks(@Body HashMap<String, Object> params);

    @POST("v2app/work/rename")
    Observable<ResponseBody> renameWork(@Body HashMap<String, Object> params);

    @POST("v2app/work/info")
    Observable<ResponseBody> workInfo(@Body HashMap<String, Object> params);

    @POST("v2app/work/list")
    Observable<ResponseBody> worksList(@Body HashMap<String, Object> params);

    // Reports, interests, labels, feedback

    @POST("v2app/report/list")
    Observable<ResponseBody> getReportList(@Body HashMap<String, Object> params);

    @POST("v2app/report/submit")
    Observable<ResponseBody> submitReport(@Body HashMap<String, Object> params);

    @POST("v2app/user/interests")
    Observable<ResponseBody> queryInterestList(@Body HashMap<String, Object> params);

    @POST("v2app/user/labels")
    Observable<ResponseBody> saveLabels(@Body HashMap<String, Object> params);

    @POST("v2app/app/feedback")
    Observable<ResponseBody> submitFeedback(@Body HashMap<String, Object> params);

    // Orders and VIP

    @POST("v2app/order/create")
    Observable<ResponseBody> createOrder(@Body HashMap<String, Object> params);

    /**
     * Subscribing again to the same Observable, for example through retry, posts the same map a
     * second time.
     */
    @POST("v2app/order/check")
    Observable<ResponseBody> checkOrder(@Body HashMap<String, Object> params);

    @POST("v2app/order/status")
    Observable<ResponseBody> updateOrderStatus(@Body HashMap<String, Object> params);

    @POST("v2app/order/exchange")
    Observable<ResponseBody> exchangeVip(@Body HashMap<String, Object> params);

    @POST("v2app/order/records")
    Observable<ResponseBody> getConsumeRecords(@Body HashMap<String, Object> params);

    // App, device and user

    @POST("v2app/app/version")
    Observable<ResponseBody> checkVersion(@Body HashMap<String, Object> params);

    @POST("v2app/app/config")
    Observable<ResponseBody> fetchConfig(@Body HashMap<String, Object> params);

    @POST("v2app/app/nuiconfig")
    Observable<ResponseBody> getNuiConfig(@Body HashMap<String, Object> params);

    @POST("v2app/app/active")
    Observable<ResponseBody> reportActive(@Body HashMap<String, Object> params);

    @POST("v2app/app/device")
    Observable<ResponseBody> reportDevice(@Body HashMap<String, Object> params);

    @POST("v2app/user/login")
    Observable<ResponseBody> getLogin(@Body HashMap<String, Object> params);

    @POST("v2app/user/rich")
    Observable<ResponseBody> getUserRich(@Body HashMap<String, Object> params);

    @POST("v2app/user/children")
    Observable<ResponseBody> getChildren(@Body HashMap<String, Object> params);

    @POST("v2app/user/spacepower")
    Observable<ResponseBody> getUserSpacePower(@Body HashMap<String, Object> params);

    @POST("v2app/user/imgcode")
    Observable<ResponseBody> getImageCode(@Body HashMap<String, Object> params);

    @POST("v2app/user/smscode")
    Observable<ResponseBody> sendSmsCode(@Body HashMap<String, Object> params);

    @POST("v2app/user/smslogin")
    Observable<ResponseBody> loginBySms(@Body HashMap<String, Object> params);

    @POST("v2app/user/tokenlogin")
    Observable<ResponseBody> loginByAccessToken(@Body HashMap<String, Object> params);

    // Files (uploads go through getAltService(), whose client has no RequestInterceptor)

    @POST("v2app/file/uploadimg")
    Observable<ResponseBody> uploadImage(@Body RequestBody body);

    /**
     * As with uploadImage, the body is written to the request without conversion.
     */
    @POST("v2app/file/uploadmp3")
    Observable<ResponseBody> uploadMp3(@Body RequestBody body);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
}
