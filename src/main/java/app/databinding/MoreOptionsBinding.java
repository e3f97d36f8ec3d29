/*
 * Holds the FrameLayout root of the more-options dialog layout and its two LinearLayout rows. The
 * constructor stores each reference with no null checks, so whoever builds it must pass views
 * already found.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_more_options (2131427448). */
public final class MoreOptionsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout llAuthor;
    public final LinearLayout llSetting;

    public MoreOptionsBinding(FrameLayout rootView, LinearLayout llAuthor, LinearLayout llSetting) {
        this.rootView = rootView;
        this.llAuthor = llAuthor;
        this.llSetting = llSetting;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
