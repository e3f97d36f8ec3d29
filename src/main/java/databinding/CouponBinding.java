/*
 * Holds a dialog's root, its close icon and three texts for a coupon's condition, amount and use
 * action, each set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_coupon (2131427449). */
public final class CouponBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ivClose;
    public final TextView tvCondition;
    public final TextView tvUse;
    public final TextView tvAmount;

    public CouponBinding(View rootView, ImageView ivClose, TextView tvCondition, TextView tvUse, TextView tvAmount) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCondition = tvCondition;
        this.tvUse = tvUse;
        this.tvAmount = tvAmount;
    }

    /**
     * Returns plain View because rootView is typed as View, so callers needing layout methods must
     * cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
