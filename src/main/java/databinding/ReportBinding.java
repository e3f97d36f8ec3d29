/*
 * Holds a report form's views: root LinearLayout, description and phone inputs, a FeedbackGridView
 * for images, a RecyclerView of tags, and count, reason and submit texts. Each is assigned once by
 * the constructor.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.widget.FeedbackGridView;

/** Views of layout activity_report (2131427380). */
public final class ReportBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etDescription;
    public final EditText etPhone;
    public final FeedbackGridView gvImages;
    public final RecyclerView rvTags;
    public final TextView tvCount;
    public final TextView tvReason;
    public final TextView tvReport;

    /**
     * etDescription comes before etPhone and both are EditText, so a swap of the two inputs is not
     * caught at compile time.
     */
    public ReportBinding(LinearLayout rootView, EditText etDescription, EditText etPhone, FeedbackGridView gvImages, RecyclerView rvTags, TextView tvCount, TextView tvReason, TextView tvReport) {
        this.rootView = rootView;
        this.etDescription = etDescription;
        this.etPhone = etPhone;
        this.gvImages = gvImages;
        this.rvTags = rvTags;
        this.tvCount = tvCount;
        this.tvReason = tvReason;
        this.tvReport = tvReport;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
