/*
 * Holds the LinearLayout root of the withdraw result dialog layout with one icon and three
 * TextViews.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_withdraw_result (2131427460). */
public final class WithdrawResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvConfirm;
    public final TextView tvTitle;
    public final TextView tvContent;

    /**
     * Confirm comes before title and content in the argument list; all three are TextViews, so
     * only their position tells them apart.
     */
    public WithdrawResultBinding(LinearLayout rootView, ImageView ivIcon, TextView tvConfirm, TextView tvTitle, TextView tvContent) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
