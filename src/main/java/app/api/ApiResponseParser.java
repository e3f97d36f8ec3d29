/*
 * Turns OkHttp response bodies into Gson-built BaseResponse objects, with one parse method per
 * response shape, plus one image-upload helper that returns an Rx stream. All parsers but three
 * read the body through ToastUtils.bodyToString. Each of those parsers returns a new empty
 * BaseResponse when the text lacks the substring "rc", and otherwise hands the text to a fresh
 * Gson along with the generic Type captured by a TypeToken subclass. The other three read the body
 * with ResponseBody.string() and declare IOException; one of these checks for "code" and yields a
 * VideoWatermarkResponse. No method keeps state, so callers may use them in any order.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.VideoWatermarkResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import app.ui.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import app.click.ResponseMapper;

/**
 * All members are static and the parsers keep no fields, so each call stands alone and builds its
 * own Gson.
 */
public final class ApiResponseParser {
    public static final int SUCCESS_CODE = 0;

    /**
     * The guard is a plain substring test, not a JSON key lookup. {"msg":"timeout"} has no "rc"
     * and yields an empty default BaseResponse, while {"note":"source"} passes because "source"
     * contains "rc" and is then parsed with no rc field. BaseResponseTokenB captures the raw
     * BaseResponse, so Gson fills any type-parameter field with its generic maps, lists, strings
     * or doubles.
     */
    public static BaseResponse parseBaseResponseB(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        // Malformed JSON that still contains "rc" makes Gson throw JsonSyntaxException to the
        // caller; only the missing-"rc" case gets the fallback object.
        return new Gson().fromJson(payload, new BaseResponseTokenB().getType());
    }

    /**
     * Reads the body and applies the "rc" guard as above, then takes its target Type from
     * UntypedCallbackE.
     */
    public static BaseResponse parseUntypedResponseE(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackE().getType());
    }

    /**
     * Same guard, with CommissionRateCallback supplying the Type. The declared return is the raw
     * BaseResponse, so callers cast the payload themselves.
     */
    public static BaseResponse parseCommissionRateResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CommissionRateCallback().getType());
    }

    /**
     * StringListCallback supplies the Type. JSON that contains "rc" but does not fit that shape
     * makes Gson throw rather than fall back.
     */
    public static BaseResponse parseStringListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringListCallback().getType());
    }

    /**
     * CreateTypesCallback supplies the Type. Generic information ends at this raw return type, so
     * any cast at the call site is unchecked.
     */
    public static BaseResponse parseCreateTypesResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreateTypesCallback().getType());
    }

    /**
     * Deserializes with CouponCallback, a different token from the CouponListCallback and
     * CouponListToken used by the coupon-list parsers.
     */
    public static BaseResponse parseCouponResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CouponCallback().getType());
    }

    /**
     * One of four login parsers (with parseLoginAltResponse, parseLoginResponse and
     * parseLoginCallbackResponse) that differ only in the token passed to Gson; this one uses
     * LoginRetryCallback.
     */
    public static BaseResponse parseLoginRetryResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new LoginRetryCallback().getType());
    }

    /**
     * VipPricesCallback supplies the Type. An empty body also takes the fallback, since ""
     * contains no "rc".
     */
    public static BaseResponse parseVipPricesResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new VipPricesCallback().getType());
    }

    /**
     * AideListToken captures BaseResponse<List<AideResponse>>, so list elements come back as
     * AideResponse objects rather than maps.
     */
    public static BaseResponse parseAideList(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AideListToken().getType());
    }

    /**
     * CreateChatCallback supplies the Type. A new Gson is built on every call, so no adapter or
     * setting carries over from other parsers.
     */
    public static BaseResponse parseCreateChatResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreateChatCallback().getType());
    }

    /**
     * BillCashCallback supplies the Type. The fallback object is built by BaseResponse's
     * no-argument constructor, so its field values are whatever that constructor leaves.
     */
    public static BaseResponse parseBillCashResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BillCashCallback().getType());
    }

    /**
     * Same read, guard and parse path, varying only in the token class built to obtain the Type:
     * UntypedCallbackN.
     */
    public static BaseResponse parseUntypedResponseN(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackN().getType());
    }

    /**
     * The coupon-list variant deserialized with CouponListAltCallback; parseCouponListResponse and
     * parseCouponList use other tokens.
     */
    public static BaseResponse parseCouponListAltResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CouponListAltCallback().getType());
    }

    /**
     * StringResultCallback supplies the Type; the result is still declared as the raw
     * BaseResponse.
     */
    public static BaseResponse parseStringResultResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResultCallback().getType());
    }

    /**
     * NoticeInfoListCallback supplies the target Type for the "rc"-guarded parse.
     */
    public static BaseResponse parseNoticeInfoListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new NoticeInfoListCallback().getType());
    }

    /**
     * UntypedCallbackI supplies the Type; otherwise the same as the other "rc"-guarded parsers.
     */
    public static BaseResponse parseUntypedResponseI(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackI().getType());
    }

    /**
     * RandomTextCallback supplies the target Type after the body passes the "rc" substring test.
     */
    public static BaseResponse parseRandomTextResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new RandomTextCallback().getType());
    }

    /**
     * CoverResponseToken captures BaseResponse<CoverResponse>, so the payload is built as a single
     * CoverResponse object.
     */
    public static BaseResponse parseCoverResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CoverResponseToken().getType());
    }

    /**
     * WithdrawCallback supplies the Type. A non-matching body gets the empty fallback, and a
     * matching but malformed one throws.
     */
    public static BaseResponse parseWithdrawResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new WithdrawCallback().getType());
    }

    /**
     * BaseResponseTokenC also captures the raw BaseResponse. For the same body, this gives the
     * same result as parseBaseResponse, parseBaseResponseB and parseBaseResponseD.
     */
    public static BaseResponse parseBaseResponseC(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BaseResponseTokenC().getType());
    }

    /**
     * WorkInfoCallback supplies the target Type for Gson.
     */
    public static BaseResponse parseWorkInfoResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new WorkInfoCallback().getType());
    }

    /**
     * InterestListCallback supplies the target Type once the "rc" test passes.
     */
    public static BaseResponse parseInterestListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new InterestListCallback().getType());
    }

    /**
     * Differs from the "rc" parsers in three ways. It reads the body with ResponseBody.string(),
     * so read failures surface as IOException. It guards on the substring "code" instead of "rc".
     * It falls back to an empty VideoWatermarkResponse. string() consumes the body, so it cannot
     * be read a second time afterwards.
     */
    public static VideoWatermarkResponse parseVideoWatermarkResponse(final ResponseBody responseBody) throws IOException {
        final String payload = responseBody.string();
        if (!payload.contains("code")) {
            return new VideoWatermarkResponse();
        }
        return new Gson().fromJson(payload, new VideoWatermarkCallback().getType());
    }

    /**
     * ReportListCallback supplies the Type used to deserialize the guarded payload.
     */
    public static BaseResponse parseReportListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new ReportListCallback().getType());
    }

    /**
     * OrderStatusCallback supplies the Type; the body is consumed even when the fallback is
     * returned.
     */
    public static BaseResponse parseOrderStatusResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new OrderStatusCallback().getType());
    }

    /**
     * CreateWorksCallback supplies the target Type for the guarded parse.
     */
    public static BaseResponse parseCreateWorksResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreateWorksCallback().getType());
    }

    /**
     * UserRichCallback supplies the target Type for the guarded parse.
     */
    public static BaseResponse parseUserRichResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UserRichCallback().getType());
    }

    /**
     * UntypedObjectCallback supplies the Type, following the same "rc" fallback rule.
     */
    public static BaseResponse parseUntypedObjectResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedObjectCallback().getType());
    }

    /**
     * CashOrderCallback supplies the Type used by Gson after the substring check.
     */
    public static BaseResponse parseCashOrderResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CashOrderCallback().getType());
    }

    /**
     * CreateDetailsCallback supplies the target Type.
     */
    public static BaseResponse parseCreateDetailsResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreateDetailsCallback().getType());
    }

    /**
     * StringResponseTokenC captures BaseResponse<String>, the same type that parseStringResponse
     * and parseStringResponseBody use, so the payload field comes back as a String.
     */
    public static BaseResponse parseStringResponseC(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResponseTokenC().getType());
    }

    /**
     * NumStyleListCallback supplies the Type for the guarded parse.
     */
    public static BaseResponse parseNumStyleListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new NumStyleListCallback().getType());
    }

    /**
     * WriteConfigCallback supplies the Type for the guarded parse.
     */
    public static BaseResponse parseWriteConfigResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new WriteConfigCallback().getType());
    }

    /**
     * SensitiveCheckListCallback supplies the target Type.
     */
    public static BaseResponse parseSensitiveCheckListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new SensitiveCheckListCallback().getType());
    }

    /**
     * AnswerListCallback supplies the target Type.
     */
    public static BaseResponse parseAnswerListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AnswerListCallback().getType());
    }

    /**
     * CreativesListCallback supplies the target Type after the "rc" check.
     */
    public static BaseResponse parseCreativesListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreativesListCallback().getType());
    }

    /**
     * UntypedCallbackH supplies the Type; otherwise identical to the other guarded parsers.
     */
    public static BaseResponse parseUntypedResponseH(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackH().getType());
    }

    /**
     * AideFirstListTokenB captures BaseResponse<List<AideFirstResponse>>, the same type as
     * parseAideFirstList, so both return the same shape.
     */
    public static BaseResponse parseAideFirstListB(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AideFirstListTokenB().getType());
    }

    /**
     * Login variant deserialized with LoginAltCallback.
     */
    public static BaseResponse parseLoginAltResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new LoginAltCallback().getType());
    }

    /**
     * ChatListCallback supplies the target Type.
     */
    public static BaseResponse parseChatListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new ChatListCallback().getType());
    }

    /**
     * IncomeCallback supplies the Type; parseIncomeDetailResponse uses a separate token.
     */
    public static BaseResponse parseIncomeResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new IncomeCallback().getType());
    }

    /**
     * UntypedCallbackR supplies the Type for the "rc"-guarded parse.
     */
    public static BaseResponse parseUntypedResponseR(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackR().getType());
    }

    /**
     * StringResultBetaCallback supplies the Type; compare the other StringResult parsers, which
     * use their own tokens.
     */
    public static BaseResponse parseStringResultBetaResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResultBetaCallback().getType());
    }

    /**
     * InviteCallback supplies the target Type.
     */
    public static BaseResponse parseInviteResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new InviteCallback().getType());
    }

    /**
     * BindPidCallback supplies the target Type.
     */
    public static BaseResponse parseBindPidResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BindPidCallback().getType());
    }

    /**
     * UntypedCallbackP supplies the Type for the guarded parse.
     */
    public static BaseResponse parseUntypedResponseP(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackP().getType());
    }

    /**
     * Coupon-list variant that takes its Type from CouponListCallback.
     */
    public static BaseResponse parseCouponListResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CouponListCallback().getType());
    }

    /**
     * ChatInfoCallback supplies the target Type.
     */
    public static BaseResponse parseChatInfoResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new ChatInfoCallback().getType());
    }

    /**
     * BaseResponseTokenD captures the raw BaseResponse, so this parser is interchangeable in
     * result with the other three raw-BaseResponse parsers.
     */
    public static BaseResponse parseBaseResponseD(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BaseResponseTokenD().getType());
    }

    /**
     * CouponListToken captures BaseResponse<List<CouponResponse>>, so elements are built as
     * CouponResponse objects.
     */
    public static BaseResponse parseCouponList(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CouponListToken().getType());
    }

    /**
     * UntypedCallbackG supplies the Type for the guarded parse.
     */
    public static BaseResponse parseUntypedResponseG(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackG().getType());
    }

    /**
     * LoginResponseToken captures BaseResponse<LoginResponse>, so the payload is a LoginResponse.
     */
    public static BaseResponse parseLoginResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new LoginResponseToken().getType());
    }

    /**
     * AideFirstListToken gives BaseResponse<List<AideFirstResponse>>, the same shape as
     * parseAideFirstListB.
     */
    public static BaseResponse parseAideFirstList(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AideFirstListToken().getType());
    }

    /**
     * IncomeDetailCallback supplies the target Type.
     */
    public static BaseResponse parseIncomeDetailResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new IncomeDetailCallback().getType());
    }

    /**
     * AsyncProcessCallback supplies the target Type.
     */
    public static BaseResponse parseAsyncProcessResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AsyncProcessCallback().getType());
    }

    /**
     * SmartInfoCallback supplies the target Type.
     */
    public static BaseResponse parseSmartInfoResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new SmartInfoCallback().getType());
    }

    /**
     * NuiResponseToken captures BaseResponse<NuiResponse>, giving a single NuiResponse payload.
     */
    public static BaseResponse parseNuiResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new NuiResponseToken().getType());
    }

    /**
     * StringResponseToken captures BaseResponse<String>. This parser reads through ToastUtils,
     * whereas parseStringResponseBody reads the body directly.
     */
    public static BaseResponse parseStringResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResponseToken().getType());
    }

    /**
     * Builds a cold Observable: nothing is sent until a subscriber arrives, and each subscription
     * performs its own upload.
     */
    public static Observable<Object> uploadImage(final String imagePath) {
        final File imageFile = new File(imagePath);
        // The file at imagePath becomes the request body with media type image/png. OkHttp reads
        // the file when the body is written, not here.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), imageFile);
        // Goes through getAltService, whose client comes from createClient rather than
        // createClientWithInterceptors.
        final Observable<ResponseBody> uploadSource = RetrofitProvider.getAltService().uploadImage(requestBody);
        // Each upload response is mapped through a ResponseMapper constructed with 9; the mapped
        // value is what subscribers receive as Object.
        final Function<ResponseBody, Object> resultMapper = new ResponseMapper(9);
        // The request and the mapping run on the IO scheduler, and results are delivered on the
        // Android main thread. Without observeOn, subscribers would be called on an IO thread.
        return uploadSource.map(resultMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * DeviceInfoCallback supplies the target Type.
     */
    public static BaseResponse parseDeviceInfoResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new DeviceInfoCallback().getType());
    }

    /**
     * Reads with ResponseBody.string(), so read errors propagate as IOException, but it keeps the
     * "rc" guard. UploadMp3Callback supplies the Type.
     */
    public static BaseResponse parseUploadMp3Response(final ResponseBody responseBody) throws IOException {
        final String payload = responseBody.string();
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UploadMp3Callback().getType());
    }

    /**
     * Login variant that deserializes with LoginCallback.
     */
    public static BaseResponse parseLoginCallbackResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new LoginCallback().getType());
    }

    /**
     * CheckVersionCallback supplies the target Type.
     */
    public static BaseResponse parseCheckVersionResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CheckVersionCallback().getType());
    }

    /**
     * BaseResponseToken captures the raw BaseResponse, so any type-parameter field is filled with
     * Gson's generic values.
     */
    public static BaseResponse parseBaseResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BaseResponseToken().getType());
    }

    /**
     * UntypedCallbackQ supplies the Type for the guarded parse.
     */
    public static BaseResponse parseUntypedResponseQ(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackQ().getType());
    }

    /**
     * AppBootUpCallback supplies the target Type.
     */
    public static BaseResponse parseAppBootUpResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AppBootUpCallback().getType());
    }

    /**
     * Reads the body with ResponseBody.string() and parses into BaseResponse<String> via
     * StringResponseTokenB; read failures propagate as IOException.
     */
    public static BaseResponse parseStringResponseBody(final ResponseBody responseBody) throws IOException {
        final String payload = responseBody.string();
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResponseTokenB().getType());
    }

    /**
     * StringResultAltCallback supplies the Type for the final guarded parse.
     */
    public static BaseResponse parseStringResultAltResponse(final ResponseBody responseBody) {
        final String payload = ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResultAltCallback().getType());
    }
}
