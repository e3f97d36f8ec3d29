/*
 * Wraps one screen's root LinearLayout and the RecyclerView rvReport; the constructor stores both,
 * and getRoot returns the root without a cast.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_report_list (2131427381). */
public final class ReportListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvReport;

    public ReportListBinding(LinearLayout rootView, RecyclerView rvReport) {
        this.rootView = rootView;
        this.rvReport = rvReport;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
