/*
 * Holds a side-by-side text screen's views: left and right editors with their count labels, a
 * content ConstraintLayout, two plain texts and four text buttons. Each is set once by the
 * constructor and read through final fields.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_text_compare (2131427388). */
public final class TextCompareBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText rightEdit;
    public final EditText leftEdit;
    public final ConstraintLayout contentLayout;
    public final TextView secondButton;
    public final TextView firstButton;
    public final TextView thirdButton;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView rightCount;
    public final TextView leftCount;
    public final TextView fourthButton;

    /**
     * Parameter order is not reading order. rightEdit precedes leftEdit, rightCount precedes
     * leftCount, and the buttons run second, first, third, with fourthButton last, so callers must
     * copy this exact sequence.
     */
    public TextCompareBinding(LinearLayout rootView, EditText rightEdit, EditText leftEdit, ConstraintLayout contentLayout, TextView secondButton, TextView firstButton, TextView thirdButton, TextView firstText, TextView secondText, TextView rightCount, TextView leftCount, TextView fourthButton) {
        this.rootView = rootView;
        this.rightEdit = rightEdit;
        this.leftEdit = leftEdit;
        this.contentLayout = contentLayout;
        this.secondButton = secondButton;
        this.firstButton = firstButton;
        this.thirdButton = thirdButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.rightCount = rightCount;
        this.leftCount = leftCount;
        this.fourthButton = fourthButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
