/*
 * Keeps one screen's root ConstraintLayout and two TextViews, tvCopy and tvWechat, as final fields
 * set by the constructor, with getRoot narrowed to ConstraintLayout.
 */
package databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_service (2131427382). */
public final class ServiceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvCopy;
    public final TextView tvWechat;

    /**
     * The two TextViews share a type, so only argument order tells them apart.
     */
    public ServiceBinding(ConstraintLayout rootView, TextView tvCopy, TextView tvWechat) {
        this.rootView = rootView;
        this.tvCopy = tvCopy;
        this.tvWechat = tvWechat;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
