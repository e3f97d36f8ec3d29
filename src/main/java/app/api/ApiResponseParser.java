package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.VideoWatermarkResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Static parsers from a response body to a model object. Each BaseResponse parser returns a new
 * empty BaseResponse when the text lacks "rc", so that body never reaches Gson. Otherwise Gson
 * builds the object from the type in the matching holder class.
 */
public final class ApiResponseParser {
    public static final int SUCCESS_CODE = 0;

    /**
     * Target type is raw BaseResponse through BaseResponseTokenB; the guard and read path match
     * the other bodyToString parsers.
     */
    public static BaseResponse parseBaseResponseB(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        // Plain substring test, not a key lookup: "rc" anywhere in the text, as key or value, lets
        // the body through, and a body without it is never parsed.
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        // Gson throws JsonSyntaxException when text containing "rc" is not valid JSON for the
        // target type, and nothing in this class catches it. A new Gson is built per call, so no
        // parser state carries between calls.
        return new Gson().fromJson(payload, new BaseResponseTokenB().type);
    }

    public static BaseResponse parseUntypedResponseE(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackE().type);
    }

    public static BaseResponse parseCommissionRateResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CommissionRateCallback().type);
    }

    public static BaseResponse parseStringListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringListCallback().type);
    }

    public static BaseResponse parseCreateTypesResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreateTypesCallback().type);
    }

    public static BaseResponse parseCouponResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CouponCallback().type);
    }

    public static BaseResponse parseLoginRetryResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new LoginRetryCallback().type);
    }

    public static BaseResponse parseVipPricesResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new VipPricesCallback().type);
    }

    /**
     * Parsed as BaseResponse<List<AideResponse>>, so Gson builds each list element as an
     * AideResponse.
     */
    public static BaseResponse parseAideList(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AideListToken().type);
    }

    public static BaseResponse parseCreateChatResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreateChatCallback().type);
    }

    public static BaseResponse parseBillCashResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BillCashCallback().type);
    }

    public static BaseResponse parseUntypedResponseN(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackN().type);
    }

    public static BaseResponse parseCouponListAltResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CouponListAltCallback().type);
    }

    public static BaseResponse parseStringResultResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResultCallback().type);
    }

    public static BaseResponse parseNoticeInfoListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new NoticeInfoListCallback().type);
    }

    public static BaseResponse parseUntypedResponseI(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackI().type);
    }

    public static BaseResponse parseRandomTextResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new RandomTextCallback().type);
    }

    /**
     * Parsed as BaseResponse<CoverResponse>, the type fixed by CoverResponseToken.
     */
    public static BaseResponse parseCoverResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CoverResponseToken().type);
    }

    public static BaseResponse parseWithdrawResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new WithdrawCallback().type);
    }

    /**
     * Same raw BaseResponse target as parseBaseResponse; only the holder class differs.
     */
    public static BaseResponse parseBaseResponseC(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BaseResponseTokenC().type);
    }

    public static BaseResponse parseWorkInfoResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new WorkInfoCallback().type);
    }

    public static BaseResponse parseInterestListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new InterestListCallback().type);
    }

    /**
     * Unlike most parsers here, reads with responseBody.string(). That loads the whole body into
     * memory and consumes it, so the same body cannot be read again. Read failures surface as
     * IOException, and a null body throws NullPointerException.
     */
    public static VideoWatermarkResponse parseVideoWatermarkResponse(final ResponseBody responseBody) throws IOException {
        final String payload = responseBody.string();
        // Guard key is "code", not "rc", and the fallback is an empty VideoWatermarkResponse
        // rather than a BaseResponse.
        if (!payload.contains("code")) {
            return new VideoWatermarkResponse();
        }
        return new Gson().fromJson(payload, new VideoWatermarkCallback().type);
    }

    public static BaseResponse parseReportListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new ReportListCallback().type);
    }

    public static BaseResponse parseOrderStatusResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new OrderStatusCallback().type);
    }

    public static BaseResponse parseCreateWorksResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreateWorksCallback().type);
    }

    public static BaseResponse parseUserRichResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UserRichCallback().type);
    }

    public static BaseResponse parseUntypedObjectResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedObjectCallback().type);
    }

    public static BaseResponse parseCashOrderResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CashOrderCallback().type);
    }

    public static BaseResponse parseCreateDetailsResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreateDetailsCallback().type);
    }

    /**
     * BaseResponse<String> target, the same as parseStringResponse and parseStringResponseBody.
     */
    public static BaseResponse parseStringResponseC(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResponseTokenC().type);
    }

    public static BaseResponse parseNumStyleListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new NumStyleListCallback().type);
    }

    public static BaseResponse parseWriteConfigResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new WriteConfigCallback().type);
    }

    public static BaseResponse parseSensitiveCheckListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new SensitiveCheckListCallback().type);
    }

    public static BaseResponse parseAnswerListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AnswerListCallback().type);
    }

    public static BaseResponse parseCreativesListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CreativesListCallback().type);
    }

    public static BaseResponse parseUntypedResponseH(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackH().type);
    }

    /**
     * Same target type as parseAideFirstList, BaseResponse<List<AideFirstResponse>>, through a
     * separate holder.
     */
    public static BaseResponse parseAideFirstListB(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AideFirstListTokenB().type);
    }

    public static BaseResponse parseLoginAltResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new LoginAltCallback().type);
    }

    public static BaseResponse parseChatListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new ChatListCallback().type);
    }

    public static BaseResponse parseIncomeResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new IncomeCallback().type);
    }

    public static BaseResponse parseUntypedResponseR(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackR().type);
    }

    public static BaseResponse parseStringResultBetaResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResultBetaCallback().type);
    }

    public static BaseResponse parseInviteResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new InviteCallback().type);
    }

    public static BaseResponse parseBindPidResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BindPidCallback().type);
    }

    public static BaseResponse parseUntypedResponseP(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackP().type);
    }

    public static BaseResponse parseCouponListResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CouponListCallback().type);
    }

    public static BaseResponse parseChatInfoResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new ChatInfoCallback().type);
    }

    public static BaseResponse parseBaseResponseD(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BaseResponseTokenD().type);
    }

    /**
     * Typed as BaseResponse<List<CouponResponse>>; parseCouponListResponse uses a different
     * holder, CouponListCallback.
     */
    public static BaseResponse parseCouponList(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CouponListToken().type);
    }

    public static BaseResponse parseUntypedResponseG(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackG().type);
    }

    /**
     * Parsed as BaseResponse<LoginResponse>. parseLoginCallbackResponse, parseLoginAltResponse and
     * parseLoginRetryResponse each use their own holder.
     */
    public static BaseResponse parseLoginResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new LoginResponseToken().type);
    }

    public static BaseResponse parseAideFirstList(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AideFirstListToken().type);
    }

    public static BaseResponse parseIncomeDetailResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new IncomeDetailCallback().type);
    }

    public static BaseResponse parseAsyncProcessResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AsyncProcessCallback().type);
    }

    public static BaseResponse parseSmartInfoResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new SmartInfoCallback().type);
    }

    public static BaseResponse parseNuiResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new NuiResponseToken().type);
    }

    public static BaseResponse parseStringResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResponseToken().type);
    }

    /**
     * Uploads through the alt service, whose client comes from createClient rather than
     * createClientWithInterceptors.
     */
    public static operators.MappedObservable uploadImage(final String imagePath) {
        // The path is not checked here. File only names it, so a missing file shows up when the
        // request body is written, not at this line.
        final File imageFile = new File(imagePath);
        // Content type is always image/png, whatever format the file holds.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), imageFile);
        final reactive.AsyncSource uploadSource = RetrofitProvider.getAltService().uploadImage(requestBody);
        final mappers.ResultMapper resultMapper = android.support.v4.media.b_2.e(9, uploadSource);
        return new operators.MappingOperator<>(uploadSource, resultMapper)
                .runOn(background.BackgroundSchedulers.DEFAULT)
                .deliverOn(mainthread.MainSchedulers.mainThread());
    }

    public static BaseResponse parseDeviceInfoResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new DeviceInfoCallback().type);
    }

    /**
     * Reads with responseBody.string(), so it declares IOException and consumes the body. Unlike
     * the video parser, the guard here stays "rc".
     */
    public static BaseResponse parseUploadMp3Response(final ResponseBody responseBody) throws IOException {
        final String payload = responseBody.string();
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UploadMp3Callback().type);
    }

    public static BaseResponse parseLoginCallbackResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new LoginCallback().type);
    }

    public static BaseResponse parseCheckVersionResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new CheckVersionCallback().type);
    }

    /**
     * No type argument, so Gson gets only the raw BaseResponse type.
     */
    public static BaseResponse parseBaseResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new BaseResponseToken().type);
    }

    public static BaseResponse parseUntypedResponseQ(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new UntypedCallbackQ().type);
    }

    public static BaseResponse parseAppBootUpResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new AppBootUpCallback().type);
    }

    /**
     * Same BaseResponse<String> target as parseStringResponse, but read through
     * responseBody.string() with IOException declared.
     */
    public static BaseResponse parseStringResponseBody(final ResponseBody responseBody) throws IOException {
        final String payload = responseBody.string();
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResponseTokenB().type);
    }

    public static BaseResponse parseStringResultAltResponse(final ResponseBody responseBody) {
        final String payload = utils.ToastUtils.bodyToString(responseBody);
        if (!payload.contains("rc")) {
            return new BaseResponse();
        }
        return new Gson().fromJson(payload, new StringResultAltCallback().type);
    }
}
