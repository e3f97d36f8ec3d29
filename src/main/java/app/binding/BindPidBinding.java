/*
 * Holds a dialog's views: a FrameLayout root, an EditText for input, a close icon and a submit
 * text. The constructor keeps the views as passed, and getRoot returns the root so the dialog can
 * use it as its content.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_bind_pid (2131427441). */
public final class BindPidBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EditText etInput;
    public final ImageView ivClose;
    public final TextView tvSubmit;

    public BindPidBinding(FrameLayout rootView, EditText etInput, ImageView ivClose, TextView tvSubmit) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivClose = ivClose;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
