package android.support.v4.media;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * The app's own outlined helpers (one shared body for code repeated at many call sites):
 * response mapper factories, dialog window setup and string building. Not a support-library
 * class, despite the package.
 */
public final class a_2 {

    private a_2() {
    }

    /** The mapper for kind: an app.callback.ApiResponseParser. source is not used. */
    @SuppressWarnings("unchecked")
    public static Function<ResponseBody, Object> w(int kind, Object source) {
        return new app.callback.ApiResponseParser(kind);
    }

    /** The mapper for kind: an app.click.DelayedCallback. source is not used. */
    @SuppressWarnings("unchecked")
    public static Function<ResponseBody, Object> j(int kind, Object source) {
        return new app.click.DelayedCallback(kind);
    }

    /** Applies lp to window and gives it a transparent background (ColorDrawable(color)). */
    public static void z(Window window, WindowManager.LayoutParams lp, int color) {
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /** A new StringBuilder holding text. */
    public static StringBuilder t(String text) {
        return new StringBuilder(text);
    }

    /** A new StringBuilder holding first, number and last in that order. */
    public static StringBuilder u(String first, int number, String last) {
        return new StringBuilder(first).append(number).append(last);
    }

    /** first followed by second. */
    public static String o(String first, String second) {
        return first + second;
    }
}
