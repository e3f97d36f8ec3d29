/*
 * Keeps a LinearLayout root and one TextView of the notice dialog layout; the constructor stores
 * both unchecked, and getRoot returns the root typed as LinearLayout.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_notice (2131427444). */
public final class NoticeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvConfirm;

    public NoticeBinding(LinearLayout rootView, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
