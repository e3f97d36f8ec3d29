/*
 * Keeps four views of one layout: a ConstraintLayout root, a RecyclerView and two TextViews,
 * tvPrevious and tvSubmit. getRoot returns the root.
 */
package databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_interest (2131427369). */
public final class ActivityInterestBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView tvPrevious;
    public final TextView tvSubmit;

    /**
     * tvPrevious and tvSubmit share a type, so passing them in the wrong order compiles and
     * silently swaps the two.
     */
    public ActivityInterestBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView tvPrevious, TextView tvSubmit) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvPrevious = tvPrevious;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
