/*
 * Keeps the FrameLayout root and the single confirm TextView of the simple notice dialog layout;
 * both references are final and set once by the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_simple_notice (2131427443). */
public final class SimpleNoticeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvConfirm;

    public SimpleNoticeBinding(FrameLayout rootView, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
