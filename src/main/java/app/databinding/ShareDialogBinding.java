/*
 * Holds the FrameLayout root of the share dialog layout and three LinearLayouts, kept in a fixed
 * first, second, third order.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_share_dialog (2131427457). */
public final class ShareDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;

    /**
     * The three layouts share one type, so only argument position keeps first, second and third in
     * their places; a misordered call still compiles.
     */
    public ShareDialogBinding(FrameLayout rootView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
