package app.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status-bar spacer for the screens that draw under a transparent status bar: the given view (an
 * empty view at the top of the layout) is made exactly as tall as the status bar.
 */
public final class RecyclerUtils {

    private RecyclerUtils() {
    }

    public static void fitStatusBar(View view) {
        if (view == null) {
            return;
        }
        int height = getStatusBarHeight(view.getResources());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * The platform's status_bar_height dimension in pixels, or 0 when the platform has none.
     */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
