/*
 * Keeps the LinearLayout root, a RecyclerView and a SmartRefreshLayout of one layout as final
 * fields; getRoot returns the root typed as LinearLayout.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of layout activity_consume_record (2131427359). */
public final class ActivityConsumeRecordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Assigns the three views in argument order with no null checks; the fields are final and
     * cannot be replaced afterwards.
     */
    public ActivityConsumeRecordBinding(LinearLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
