/*
 * Keeps the feedback screen's eight views in final fields set once by the constructor, in argument
 * order; nothing is checked here, so a null argument stays null.
 */
package binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.widget.FeedbackGridView;

/** Views of layout activity_feedback (2131427365). */
public final class FeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText phoneInput;
    public final EditText nameInput;
    /**
     * Typed as the app's own FeedbackGridView widget rather than a platform view.
     */
    public final FeedbackGridView imageGrid;
    public final TextView typeFirst;
    public final TextView typeSecond;
    public final TextView typeThird;
    public final TextView submitButton;

    public FeedbackBinding(LinearLayout rootView, EditText phoneInput, EditText nameInput, FeedbackGridView imageGrid, TextView typeFirst, TextView typeSecond, TextView typeThird, TextView submitButton) {
        this.rootView = rootView;
        this.phoneInput = phoneInput;
        this.nameInput = nameInput;
        this.imageGrid = imageGrid;
        this.typeFirst = typeFirst;
        this.typeSecond = typeSecond;
        this.typeThird = typeThird;
        this.submitButton = submitButton;
    }

    /**
     * Uses the same covariant LinearLayout return as the other bindings, which spares the caller a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
