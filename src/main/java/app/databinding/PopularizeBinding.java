/*
 * Holds the LinearLayout root, close image and two TextViews of the popularize dialog layout.
 * PopularizeDialogFragment.createBinding builds it only after finding all three children, and its
 * initListener reads ivClose and tvConfirm from here.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_popularize. */
public final class PopularizeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvContent;
    public final TextView tvConfirm;

    public PopularizeBinding(LinearLayout rootView, ImageView ivClose, TextView tvContent, TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
