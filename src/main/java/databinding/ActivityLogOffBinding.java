/*
 * Keeps the LinearLayout root of one layout and one further LinearLayout, submitLayout; getRoot
 * returns the root.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_log_off (2131427371). */
public final class ActivityLogOffBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout submitLayout;

    /**
     * Both parameters are LinearLayouts, so only the argument order tells root from submitLayout.
     */
    public ActivityLogOffBinding(LinearLayout rootView, LinearLayout submitLayout) {
        this.rootView = rootView;
        this.submitLayout = submitLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
