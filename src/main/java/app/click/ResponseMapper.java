/*
 * Packs several single-method callbacks into one kind-keyed class: ResponseBody parsers, an error
 * printer, a permission rationale, an ffmpeg-kit statistics sink and a delayed emitter.
 * ClickDispatcher builds kind 24 to map the video parsing response before it reaches the main
 * thread. As a Consumer it serves as an error handler that only prints stack traces. The subscribe
 * path sleeps on the subscribing thread before emitting.
 */
package app.click;

import android.content.Context;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import okhttp3.ResponseBody;

import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.api.ApiResponseParser;

/**
 * One class implements several single-method callback interfaces. kind selects the branch in apply
 * and a; the other methods ignore it. In apply, kinds 5 to 26 each have a parser and every other
 * kind uses parseCouponListResponse.
 */
public final class ResponseMapper implements Rationale, io.reactivex.functions.Consumer, ObservableOnSubscribe, StatisticsCallback, io.reactivex.functions.Function {
    /**
     * Set once at construction. showRationale also branches on it, but both of its branches do the
     * same thing.
     */
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }

    @Override
    public final Object apply(Object o) throws IOException {
        switch (kind) {
            case 5:
                return ApiResponseParser.parseReportListResponse((ResponseBody) o);
            case 6:
                return ApiResponseParser.parseUntypedResponseP((ResponseBody) o);
            case 7:
                return ApiResponseParser.parseBaseResponseC((ResponseBody) o);
            case 8:
                return ApiResponseParser.parseUntypedResponseH((ResponseBody) o);
            case 9:
                return ApiResponseParser.parseStringResponseBody((ResponseBody) o);
            case 10:
                return ApiResponseParser.parseWriteConfigResponse((ResponseBody) o);
            case 11:
                return ApiResponseParser.parseCreativesListResponse((ResponseBody) o);
            case 12:
                return ApiResponseParser.parseAnswerListResponse((ResponseBody) o);
            case 13:
                return ApiResponseParser.parseBaseResponseD((ResponseBody) o);
            case 14:
                return ApiResponseParser.parseIncomeResponse((ResponseBody) o);
            case 15:
                return ApiResponseParser.parseCouponList((ResponseBody) o);
            case 16:
                return ApiResponseParser.parseChatListResponse((ResponseBody) o);
            case 17:
                return ApiResponseParser.parseCreateWorksResponse((ResponseBody) o);
            case 18:
                return ApiResponseParser.parseWorkInfoResponse((ResponseBody) o);
            case 19:
                return ApiResponseParser.parseStringResponseC((ResponseBody) o);
            case 20:
                return ApiResponseParser.parseUploadMp3Response((ResponseBody) o);
            case 21:
                return ApiResponseParser.parseBindPidResponse((ResponseBody) o);
            case 22:
                return ApiResponseParser.parseUntypedResponseN((ResponseBody) o);
            case 23:
                return ApiResponseParser.parseStringListResponse((ResponseBody) o);
            case 24:
                return ApiResponseParser.parseVideoWatermarkResponse((ResponseBody) o);
            case 25:
                return ApiResponseParser.parseCreateTypesResponse((ResponseBody) o);
            case 26:
                return ApiResponseParser.parseStringResponse((ResponseBody) o);
            default:
                return ApiResponseParser.parseCouponListResponse((ResponseBody) o);
        }
    }

    @Override
    public final void showRationale(Context context, Object permissions, RequestExecutor executor) {
        switch (kind) {
            case 0:
                executor.execute();
                return;
            default:
                executor.execute();
                return;
        }
    }

    @Override
    public final void apply(Statistics event) {
        String str = AudioPickFragment.TAG;
        event.toString();
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String str = AudioFileFragment.TAG;
        try {
            Thread.sleep(5000L);
            emitter.onNext(Boolean.TRUE);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
