package app.click;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.api.ApiResponseParser;

/**
 * One class implements several single-method callback interfaces. kind selects the branch in apply
 * and a; the other methods ignore it. In apply, kinds 5 to 26 each have a parser and every other
 * kind uses parseB0Response.
 */
public final class ResponseMapper implements l7.c_2, h8.b_2, c8.g_2, e2.k_2, h8.c_2 {
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is always treated as a Throwable and only its stack trace is printed. Any other
     * object throws ClassCastException.
     */
    @Override
    public final void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }

    @Override
    public final Object apply(Object o) throws IOException {
        switch (kind) {
            case 5:
                return ApiResponseParser.parseF0Response((ResponseBody) o);
            case 6:
                return ApiResponseParser.parseP0Response((ResponseBody) o);
            case 7:
                return ApiResponseParser.parseP1Response((ResponseBody) o);
            case 8:
                return ApiResponseParser.parseH0Response((ResponseBody) o);
            case 9:
                return ApiResponseParser.parseStringResponseBody((ResponseBody) o);
            case 10:
                return ApiResponseParser.parseD0Response((ResponseBody) o);
            case 11:
                return ApiResponseParser.parseI0Response((ResponseBody) o);
            case 12:
                return ApiResponseParser.parseE0Response((ResponseBody) o);
            case 13:
                return ApiResponseParser.parseBaseResponseD((ResponseBody) o);
            case 14:
                return ApiResponseParser.parseK2Response((ResponseBody) o);
            case 15:
                return ApiResponseParser.parseCouponList((ResponseBody) o);
            case 16:
                return ApiResponseParser.parseJ1Response((ResponseBody) o);
            case 17:
                return ApiResponseParser.parseF1Response((ResponseBody) o);
            case 18:
                return ApiResponseParser.parseH1Response((ResponseBody) o);
            case 19:
                return ApiResponseParser.parseZ0Response((ResponseBody) o);
            case 20:
                return ApiResponseParser.parseC0Response((ResponseBody) o);
            case 21:
                return ApiResponseParser.parseE2Response((ResponseBody) o);
            case 22:
                return ApiResponseParser.parseL2Response((ResponseBody) o);
            case 23:
                return ApiResponseParser.parseMResponse((ResponseBody) o);
            case 24:
                return ApiResponseParser.parseVideoWatermarkResponse((ResponseBody) o);
            case 25:
                return ApiResponseParser.parseJ0Response((ResponseBody) o);
            case 26:
                return ApiResponseParser.parseStringResponse((ResponseBody) o);
            default:
                return ApiResponseParser.parseB0Response((ResponseBody) o);
        }
    }

    @Override
    public final void a(ArrayList arrayList, l7.d_2 subscriber) {
        switch (kind) {
            case 0:
                ((p7.c_2) subscriber).e();
                return;
            default:
                ((p7.c_2) subscriber).e();
                return;
        }
    }

    @Override
    public final void b(e2.j_2 event) {
        String str = AudioPickFragment.TAG;
        event.toString();
    }

    @Override
    public final void d(o8.b_2.a_2 emitter) {
        String str = AudioFileFragment.TAG;
        try {
            Thread.sleep(5000L);
            emitter.b(Boolean.TRUE);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
