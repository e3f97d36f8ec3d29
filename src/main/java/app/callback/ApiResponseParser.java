/*
 * A single class implements several unrelated callback interfaces, and only one of them depends on
 * kind. As an Rx map Function, apply(ResponseBody) sends the body to one static parser in
 * app.api.ApiResponseParser chosen by kind, so the constructor argument fixes the parsed type for
 * a stream. The other callbacks ignore kind. The timer callback posts a coupon timeout event, the
 * Rx consumer prints a Throwable, the FFmpegKit log and statistics callbacks build and discard a
 * string, and the auth click does nothing.
 */
package app.callback;

import android.content.Context;

import com.normeren.qswrite.mvvm.model.event.CouponStatusEvent;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import app.util.DurationCountdownTimer;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

public final class ApiResponseParser implements AuthUIControlClickListener, DurationCountdownTimer.OnTimerFinishListener, io.reactivex.functions.Consumer<Object>, LogCallback, StatisticsCallback, io.reactivex.functions.Function<ResponseBody, Object> {

    /**
     * Set once in the constructor and read only by apply(ResponseBody), so every other callback
     * behaves the same for every kind.
     */
    public final int kind;

    public ApiResponseParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onTimerFinish() {
        // Every instance, whatever its kind, posts the same CouponStatusEvent with "timeout" on
        // the default EventBus.
        EventBus.getDefault().post(new CouponStatusEvent("timeout"));
    }

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

    @Override
    public final Object apply(ResponseBody responseBody) throws Exception {
        // Kinds 5 to 26 each pick their own parser. Any other kind, including 0 to 4 and anything
        // above 26, uses parseBaseResponseC (raw).
        switch(kind) {
            case 5: {
                return app.api.ApiResponseParser.parseChatInfoResponse(responseBody);
            }
            case 6: {
                return app.api.ApiResponseParser.parseNoticeInfoListResponse(responseBody);
            }
            case 7: {
                return app.api.ApiResponseParser.parseLoginCallbackResponse(responseBody);
            }
            case 8: {
                return app.api.ApiResponseParser.parseUserRichResponse(responseBody);
            }
            case 9: {
                return app.api.ApiResponseParser.parseCreateDetailsResponse(responseBody);
            }
            case 10: {
                return app.api.ApiResponseParser.parseVipPricesResponse(responseBody);
            }
            case 11: {
                return app.api.ApiResponseParser.parseSmartInfoResponse(responseBody);
            }
            case 12: {
                return app.api.ApiResponseParser.parseCouponListResponse(responseBody);
            }
            case 13: {
                return app.api.ApiResponseParser.parseDeviceInfoResponse(responseBody);
            }
            case 14: {
                return app.api.ApiResponseParser.parseNumStyleListResponse(responseBody);
            }
            case 15: {
                return app.api.ApiResponseParser.parseCommissionRateResponse(responseBody);
            }
            case 16: {
                return app.api.ApiResponseParser.parseAppBootUpResponse(responseBody);
            }
            case 17: {
                return app.api.ApiResponseParser.parseOrderStatusResponse(responseBody);
            }
            case 18: {
                return app.api.ApiResponseParser.parseCashOrderResponse(responseBody);
            }
            case 19: {
                return app.api.ApiResponseParser.parseSensitiveCheckListResponse(responseBody);
            }
            case 20: {
                return app.api.ApiResponseParser.parseAsyncProcessResponse(responseBody);
            }
            case 21: {
                return app.api.ApiResponseParser.parseRandomTextResponse(responseBody);
            }
            case 22: {
                return app.api.ApiResponseParser.parseAideList(responseBody);
            }
            case 23: {
                return app.api.ApiResponseParser.parseUntypedResponseP(responseBody);
            }
            case 24: {
                return app.api.ApiResponseParser.parseCreateChatResponse(responseBody);
            }
            case 25: {
                return app.api.ApiResponseParser.parseUntypedResponseQ(responseBody);
            }
            case 26: {
                return app.api.ApiResponseParser.parseUntypedResponseR(responseBody);
            }
            default: {
                return app.api.ApiResponseParser.parseBaseResponseC(responseBody);
            }
        }
    }

    @Override
    public final void apply(Statistics stateEvent) {
        // The string is built and dropped, so statistics have no effect.
        stateEvent.toString();
    }

    @Override
    public final void apply(Log sessionEvent) {
        // Likewise, the log entry is turned into a string and discarded.
        sessionEvent.toString();
    }

    @Override
    public final void onClick(String string, Context context1, String string2) {
        // Auth UI clicks need no handling
    }

}
