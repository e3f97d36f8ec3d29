/*
 * Inflates or binds the level list layout and holds its refresh layout and list. Each inflate
 * overload ends in bind, which checks the refresh layout first and the list second and throws on
 * the first one missing, naming its resource, so a built binding never has a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of layout fragment_level_list. */
public final class LevelListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public LevelListBinding(LinearLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LevelListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LevelListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false gives the view layout params from that
        // parent while returning the layout's own root; addView then attaches it, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_level_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LevelListBinding bind(View root) {
        SmartRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.refreshLayout));
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerView));
        }
        // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
        // here.
        return new LevelListBinding((LinearLayout) root, refreshLayout, recyclerView);
    }
}
