/*
 * Bundles one screen's root LinearLayout, its three text inputs and a submit text view as final
 * fields, filled once by the constructor, so callers use fields instead of repeated view lookups.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_opinion (2131427377). */
public final class ActivityOpinionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etContact;
    public final EditText etContent;
    public final EditText etTitle;
    public final TextView tvSubmit;

    /**
     * Each argument is stored as given with no null check; the three EditTexts share a type, so
     * swapping them still compiles.
     */
    public ActivityOpinionBinding(LinearLayout rootView, EditText etContact, EditText etContent, EditText etTitle, TextView tvSubmit) {
        this.rootView = rootView;
        this.etContact = etContact;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
