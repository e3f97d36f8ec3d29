/*
 * Holds one screen's root LinearLayout, a company block with its name text, the content editor, a
 * word-count label and three text buttons, each assigned once by the constructor.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_text_continue (2131427389). */
public final class TextContinueBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout companyLayout;
    public final EditText contentEdit;
    public final TextView companyNameText;
    public final TextView firstButton;
    public final TextView backButton;
    public final TextView nextButton;
    public final TextView wordCountText;

    /**
     * The five TextView parameters run companyNameText, firstButton, backButton, nextButton,
     * wordCountText; since they share a type, a swap still compiles.
     */
    public TextContinueBinding(LinearLayout rootView, ConstraintLayout companyLayout, EditText contentEdit, TextView companyNameText, TextView firstButton, TextView backButton, TextView nextButton, TextView wordCountText) {
        this.rootView = rootView;
        this.companyLayout = companyLayout;
        this.contentEdit = contentEdit;
        this.companyNameText = companyNameText;
        this.firstButton = firstButton;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.wordCountText = wordCountText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
