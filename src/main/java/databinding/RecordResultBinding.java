/*
 * Holds one screen's root LinearLayout, six TextViews for its title, content, answer, info, detail
 * and action, and an ivMore view, all assigned once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_record_result (2131427379). */
public final class RecordResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvContent;
    public final TextView tvAction;
    public final TextView tvAnswer;
    public final TextView tvInfo;
    public final TextView tvTitle;
    public final TextView tvDetail;
    /**
     * Typed as plain View, so any ImageView-specific call needs a cast.
     */
    public final View ivMore;

    /**
     * The six TextView arguments share a type, so only their order tells them apart.
     */
    public RecordResultBinding(LinearLayout rootView, TextView tvContent, TextView tvAction, TextView tvAnswer, TextView tvInfo, TextView tvTitle, TextView tvDetail, View ivMore) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvAction = tvAction;
        this.tvAnswer = tvAnswer;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
        this.tvDetail = tvDetail;
        this.ivMore = ivMore;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
