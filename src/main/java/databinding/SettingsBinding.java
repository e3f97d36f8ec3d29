/*
 * Holds a settings screen's root LinearLayout, four LinearLayout rows for about, clearing the
 * cache, log-off and version, and a logout text, each stored once by the constructor.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_settings (2131427383). */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llAbout;
    public final LinearLayout llClearCache;
    public final LinearLayout llLogOff;
    public final LinearLayout llVersion;
    public final TextView btnLogout;

    /**
     * All four row arguments are LinearLayout like the root, so root and rows must be passed in
     * exactly this order.
     */
    public SettingsBinding(LinearLayout rootView, LinearLayout llAbout, LinearLayout llClearCache, LinearLayout llLogOff, LinearLayout llVersion, TextView btnLogout) {
        this.rootView = rootView;
        this.llAbout = llAbout;
        this.llClearCache = llClearCache;
        this.llLogOff = llLogOff;
        this.llVersion = llVersion;
        this.btnLogout = btnLogout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
