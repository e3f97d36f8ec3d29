/*
 * Holds the views of an input panel under a ConstraintLayout root: one EditText and two TextViews
 * used as submit and cancel buttons. Nothing is looked up here; the constructor stores the views
 * it receives and getRoot returns the root.
 */
package app.binding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout content_input. */
public final class ContinueInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText etInput;
    public final TextView submitButton;
    public final TextView cancelButton;

    public ContinueInputBinding(ConstraintLayout rootView, EditText etInput, TextView submitButton, TextView cancelButton) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
