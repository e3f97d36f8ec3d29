package app.click;

import com.normeren.qswrite.base.BaseActivity;

import okhttp3.ResponseBody;

import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;
import app.api.ApiResponseParser;

/**
 * This class follows the same kind scheme as ResponseMapper. In apply, kinds 5 to 24 have their
 * own parser and every other kind uses parseL0Response.
 */
public final class DelayedCallback implements l7.a_2, c8.g_2, e2.e_2, h8.c_2 {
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
                return ApiResponseParser.parseA1Response((ResponseBody) o);
            case 8:
                return ApiResponseParser.parseG0Response((ResponseBody) o);
            case 9:
                return ApiResponseParser.parseCoverResponse((ResponseBody) o);
            case 10:
                return ApiResponseParser.parseG2Response((ResponseBody) o);
            case 11:
                return ApiResponseParser.parseL1Response((ResponseBody) o);
            case 12:
                return ApiResponseParser.parseS1Response((ResponseBody) o);
            case 13:
                return ApiResponseParser.parseBaseResponse((ResponseBody) o);
            case 14:
                return ApiResponseParser.parseNuiResponse((ResponseBody) o);
            case 15:
                return ApiResponseParser.parseR2Response((ResponseBody) o);
            case 16:
                return ApiResponseParser.parseAideFirstListB((ResponseBody) o);
            case 17:
                return ApiResponseParser.parseFResponse((ResponseBody) o);
            case 18:
                return ApiResponseParser.parseM1Response((ResponseBody) o);
            case 19:
                return ApiResponseParser.parseN0Response((ResponseBody) o);
            case 20:
                return ApiResponseParser.parseO1Response((ResponseBody) o);
            case 21:
                return ApiResponseParser.parseG1Response((ResponseBody) o);
            case 22:
                return ApiResponseParser.parseR1Response((ResponseBody) o);
            case 23:
                return ApiResponseParser.parseLoginResponse((ResponseBody) o);
            case 24:
                return ApiResponseParser.parseE1Response((ResponseBody) o);
            default:
                return ApiResponseParser.parseL0Response((ResponseBody) o);
        }
    }

    @Override
    public final void a(Object t) {
        switch (kind) {
            case 0:
                int i = BaseActivity.DEFAULT_FLAG;
                return;
            default:
                int i2 = PermissionFragment.requestCode;
                return;
        }
    }

    @Override
    public final void c(e2.d_2 event) {
        String str = AudioTranscribeFragment.TAG;
        event.toString();
    }

    @Override
    public final void d(o8.b_2.a_2 emitter) {
        switch (kind) {
            case 2:
                String str = AudioPickFragment.TAG;
                try {
                    Thread.sleep(5000L);
                    emitter.b(Boolean.TRUE);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                String str2 = AudioTranscribeFragment.TAG;
                try {
                    Thread.sleep(5000L);
                    emitter.b(Boolean.TRUE);
                    return;
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
