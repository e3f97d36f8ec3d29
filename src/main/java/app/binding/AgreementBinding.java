/*
 * Holds the agreement dialog's views for typed access: a FrameLayout root with a close icon, a
 * content text and a confirm text. The constructor stores them as given, with no inflate or bind
 * helper here, and getRoot returns the root.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_agreement (2131427440). */
public final class AgreementBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivClose;
    public final TextView tvContent;
    public final TextView tvConfirm;

    public AgreementBinding(FrameLayout rootView, ImageView ivClose, TextView tvContent, TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
