/*
 * Holds a screen's root LinearLayout, a logo ImageView and two TextViews for the version label and
 * the update check, each assigned once in the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_version (2131427396). */
public final class ActivityVersionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView logoImage;
    public final TextView checkUpdateText;
    public final TextView versionText;

    /**
     * checkUpdateText precedes versionText here; both are TextView, so a swap of the two is not
     * caught at compile time.
     */
    public ActivityVersionBinding(LinearLayout rootView, ImageView logoImage, TextView checkUpdateText, TextView versionText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.checkUpdateText = checkUpdateText;
        this.versionText = versionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
