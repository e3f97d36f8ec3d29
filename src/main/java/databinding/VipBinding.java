/*
 * Holds the two controls of the membership dialog, a close image and a go text, under a
 * LinearLayout root that getRoot returns.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_vip (2131427453). */
public final class VipBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvGo;

    public VipBinding(LinearLayout rootView, ImageView ivClose, TextView tvGo) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvGo = tvGo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
