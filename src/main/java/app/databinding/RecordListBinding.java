/*
 * Holds the LinearLayout root of the record list fragment layout with its RecyclerView and a
 * SmartRefreshLayout. The constructor keeps the references as given, and getRoot returns the root
 * typed as LinearLayout, so callers need no cast.
 */
package app.databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of layout fragment_record_list (2131427485). */
public final class RecordListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public RecordListBinding(LinearLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
