/*
 * Holds the FrameLayout root of the withdraw order dialog layout with two ImageViews and five
 * TextViews, all final and set once.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_withdraw_order (2131427461). */
public final class WithdrawOrderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivStatus;
    public final TextView tvHint;
    public final TextView tvDesc;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final TextView tvTime;

    /**
     * Arguments follow the order close, status image, hint, desc, amount, status text, time. The
     * five TextViews share a type, so a misordered call still compiles and puts text in the wrong
     * view.
     */
    public WithdrawOrderBinding(FrameLayout rootView, ImageView ivClose, ImageView ivStatus, TextView tvHint, TextView tvDesc, TextView tvAmount, TextView tvStatus, TextView tvTime) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivStatus = ivStatus;
        this.tvHint = tvHint;
        this.tvDesc = tvDesc;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
