/*
 * Holds a FrameLayout root and three TextViews from the notice dialog layout, each final and set
 * once by the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_notice_dialog (2131427458). */
public final class NoticeDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView cancelText;
    public final TextView contentText;
    public final TextView confirmText;

    /**
     * The argument order is cancel, content, confirm; all three share the TextView type, so
     * swapped arguments still compile and wire the wrong view.
     */
    public NoticeDialogBinding(FrameLayout rootView, TextView cancelText, TextView contentText, TextView confirmText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.contentText = contentText;
        this.confirmText = confirmText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
