/*
 * Keeps final references to a LinearLayout root, a RecyclerView and a SmartRefreshLayout of one
 * layout, with getRoot returning the root.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of layout activity_enter_account (2131427363). */
public final class ActivityEnterAccountBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Each view is stored as passed. Since the fields are final, a screen that needs other views
     * must build a new binding.
     */
    public ActivityEnterAccountBinding(LinearLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
