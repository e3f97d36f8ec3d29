/*
 * Wraps only the income screen's root LinearLayout; getRoot returns the same instance the
 * constructor received.
 */
package binding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_income (2131427368). */
public final class IncomeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public IncomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
