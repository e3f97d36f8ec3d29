package android.support.v4.media;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * The app's own outlined helpers (see a_2): the ResponseMapper factory and string building.
 * Not a support-library class, despite the package.
 */
public final class b_2 {

    private b_2() {
    }

    /** The mapper for kind: an app.click.ResponseMapper. source is not used. */
    @SuppressWarnings("unchecked")
    public static Function<ResponseBody, Object> e(int kind, Object source) {
        return new app.click.ResponseMapper(kind);
    }

    /** A new StringBuilder holding first then second. */
    public static StringBuilder t(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** first, second and third joined. */
    public static String j(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends first and second to builder and returns the builder's whole text. */
    public static String o(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
