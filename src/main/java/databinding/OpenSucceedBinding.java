/*
 * Pairs a dialog's root LinearLayout with its single detail TextView, both stored by the
 * constructor; getRoot returns the root without a cast.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_open_succeed (2131427452). */
public final class OpenSucceedBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvDetail;

    public OpenSucceedBinding(LinearLayout rootView, TextView tvDetail) {
        this.rootView = rootView;
        this.tvDetail = tvDetail;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
