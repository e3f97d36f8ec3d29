// Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize.utils), which the registry
// does not serve. Written from the app's callers: dp2px(context, dp), converting with the
// context's DisplayMetrics the way TypedValue does, rounded to the nearest pixel.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
