/*
 * Holds the views of the text-polish screen as typed fields: an input box with a word-count label,
 * a company row, and the clear, start and paste views. It has no seek bar, unlike
 * TextModifyBinding. getRoot returns rootView, declared as a LinearLayout.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_text_polish (2131427393): startText is the screen's own start view, exampleText the paste view shared by the text screens. */
public final class TextPolishBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout companyLayout;
    public final EditText editText;
    public final TextView companyNameText;
    public final TextView clearText;
    public final TextView startText;
    public final TextView exampleText;
    public final TextView wordCountText;

    /**
     * exampleText comes before startText here, which is the opposite of TextModifyBinding. Each
     * argument lands in the field of the same name, so swapping them at a call site would swap the
     * two views.
     */
    public TextPolishBinding(LinearLayout rootView, ConstraintLayout companyLayout, EditText editText, TextView companyNameText, TextView clearText, TextView exampleText, TextView startText, TextView wordCountText) {
        this.rootView = rootView;
        this.companyLayout = companyLayout;
        this.editText = editText;
        this.companyNameText = companyNameText;
        this.clearText = clearText;
        this.startText = startText;
        this.exampleText = exampleText;
        this.wordCountText = wordCountText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
