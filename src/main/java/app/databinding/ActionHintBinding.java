/*
 * Holds the action hint dialog's views: a frame root with confirm and content texts, set once in
 * the constructor so later code reads them without lookups.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_action_hint (2131427442). */
public final class ActionHintBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvConfirm;
    public final TextView tvContent;

    public ActionHintBinding(FrameLayout rootView, TextView tvConfirm, TextView tvContent) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    /**
     * getRoot hands back the frame as the binding's top view.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
