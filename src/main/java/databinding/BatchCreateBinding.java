/*
 * Holds one screen's root LinearLayout, a company block with its name text, the content editor, a
 * word-count label and back, paste and next text buttons, each stored once by the constructor.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_batch_create (2131427387). */
public final class BatchCreateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout companyLayout;
    public final EditText contentEdit;
    public final TextView backButton;
    public final TextView companyNameText;
    public final TextView pasteButton;
    public final TextView nextButton;
    public final TextView wordCountText;

    /**
     * Five TextView parameters run from backButton to wordCountText, so passing them out of order
     * still compiles but wires clicks and labels to the wrong views.
     */
    public BatchCreateBinding(LinearLayout rootView, ConstraintLayout companyLayout, EditText contentEdit, TextView backButton, TextView companyNameText, TextView pasteButton, TextView nextButton, TextView wordCountText) {
        this.rootView = rootView;
        this.companyLayout = companyLayout;
        this.contentEdit = contentEdit;
        this.backButton = backButton;
        this.companyNameText = companyNameText;
        this.pasteButton = pasteButton;
        this.nextButton = nextButton;
        this.wordCountText = wordCountText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
