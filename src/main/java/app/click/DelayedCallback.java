/*
 * Bundles several one-method callbacks for Rx, the permission library and ffmpeg-kit into one
 * class whose behaviour is chosen by kind. As an Rx Function it turns a ResponseBody into a parsed
 * result through ApiResponseParser. As an ObservableOnSubscribe it blocks the subscribing thread
 * for five seconds and then emits true once. The permission action and the ffmpeg-kit log callback
 * change no state.
 */
package app.click;


import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.yanzhenjie.permission.Action;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;
import app.api.ApiResponseParser;

/**
 * This class follows the same kind scheme as ResponseMapper. In apply, kinds 5 to 24 have their
 * own parser and every other kind uses parseStringResultBetaResponse.
 */
public final class DelayedCallback implements Action, ObservableOnSubscribe, LogCallback, io.reactivex.functions.Function {
    /**
     * Fixed at construction. apply(Object) and subscribe branch on it, and onAction switches on it
     * without acting on any case.
     */
    public final int kind;

    public DelayedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 5:
                return ApiResponseParser.parseBaseResponseB((ResponseBody) o);
            case 6:
                return ApiResponseParser.parseAideFirstList((ResponseBody) o);
            case 7:
                return ApiResponseParser.parseLoginAltResponse((ResponseBody) o);
            case 8:
                return ApiResponseParser.parseUntypedResponseQ((ResponseBody) o);
            case 9:
                return ApiResponseParser.parseCoverResponse((ResponseBody) o);
            case 10:
                return ApiResponseParser.parseIncomeDetailResponse((ResponseBody) o);
            case 11:
                return ApiResponseParser.parseInviteResponse((ResponseBody) o);
            case 12:
                return ApiResponseParser.parseWithdrawResponse((ResponseBody) o);
            case 13:
                return ApiResponseParser.parseBaseResponse((ResponseBody) o);
            case 14:
                return ApiResponseParser.parseNuiResponse((ResponseBody) o);
            case 15:
                return ApiResponseParser.parseCheckVersionResponse((ResponseBody) o);
            case 16:
                return ApiResponseParser.parseAideFirstListB((ResponseBody) o);
            case 17:
                return ApiResponseParser.parseBillCashResponse((ResponseBody) o);
            case 18:
                return ApiResponseParser.parseInterestListResponse((ResponseBody) o);
            case 19:
                return ApiResponseParser.parseStringResultResponse((ResponseBody) o);
            case 20:
                return ApiResponseParser.parseStringResultAltResponse((ResponseBody) o);
            case 21:
                return ApiResponseParser.parseUntypedResponseG((ResponseBody) o);
            case 22:
                return ApiResponseParser.parseUntypedResponseR((ResponseBody) o);
            case 23:
                return ApiResponseParser.parseLoginResponse((ResponseBody) o);
            case 24:
                return ApiResponseParser.parseUntypedResponseE((ResponseBody) o);
            default:
                return ApiResponseParser.parseStringResultBetaResponse((ResponseBody) o);
        }
    }

    @Override
    public final void onAction(Object t) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void apply(Log event) {
        String str = AudioTranscribeFragment.TAG;
        event.toString();
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            // Kind 2 and every other kind do the same thing: wait 5000 ms, then emit true.
            case 2:
                String str = AudioPickFragment.TAG;
                try {
                    Thread.sleep(5000L);
                    emitter.onNext(Boolean.TRUE);
                    return;
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early, prints the trace and emits nothing, so
                    // downstream waits without an item or an error.
                    e.printStackTrace();
                    return;
                }
            default:
                String str2 = AudioTranscribeFragment.TAG;
                try {
                    Thread.sleep(5000L);
                    emitter.onNext(Boolean.TRUE);
                    return;
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
