/*
 * Holds the views of the text-modify screen as typed fields, so its activity can use them without
 * looking them up. The fields cover an input box with a word-count label, a seek bar with a
 * strength label, a company row, and the clear, start and paste views. getRoot returns rootView,
 * which is declared as a LinearLayout instead of a plain View.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_text_modify (2131427392): startText is the screen's own start view, exampleText the paste view shared by the text screens. */
public final class TextModifyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout companyLayout;
    public final EditText editText;
    public final SeekBar strengthSeekBar;
    public final TextView companyNameText;
    public final TextView clearText;
    public final TextView exampleText;
    public final TextView startText;
    public final TextView strengthText;
    public final TextView wordCountText;

    /**
     * Arguments are assigned by name. Here startText comes before exampleText, which is the
     * reverse of TextPolishBinding's constructor, so a positional caller must follow each class's
     * own order.
     */
    public TextModifyBinding(LinearLayout rootView, ConstraintLayout companyLayout, EditText editText, SeekBar strengthSeekBar, TextView companyNameText, TextView clearText, TextView startText, TextView exampleText, TextView strengthText, TextView wordCountText) {
        this.rootView = rootView;
        this.companyLayout = companyLayout;
        this.editText = editText;
        this.strengthSeekBar = strengthSeekBar;
        this.companyNameText = companyNameText;
        this.clearText = clearText;
        this.exampleText = exampleText;
        this.startText = startText;
        this.strengthText = strengthText;
        this.wordCountText = wordCountText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
