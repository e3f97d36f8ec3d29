/*
 * Keeps the coupon dialog's views: a close image, an amount text, a receive text and separate
 * texts for day, hour, minute and second.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_coupon_b (2131427446). */
public final class CouponBinding2 implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvAmount;
    public final TextView tvDay;
    public final TextView tvReceive;
    public final TextView tvHour;
    public final TextView tvMinute;
    public final TextView tvSecond;

    /**
     * Seven views arrive in fixed positions, and tvReceive sits between tvDay and tvHour, so a
     * caller that passes day, hour, minute and second in a run would misplace them.
     */
    public CouponBinding2(LinearLayout rootView, ImageView ivClose, TextView tvAmount, TextView tvDay, TextView tvReceive, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvAmount = tvAmount;
        this.tvDay = tvDay;
        this.tvReceive = tvReceive;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
