/*
 * Keeps the aide screen's views: a search box inside its own layout, three lists (left, right and
 * search) and a plain top view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout fragment_aide (2131427474). */
public final class AideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText searchEdit;
    public final LinearLayout searchLayout;
    public final RecyclerView leftRecyclerView;
    public final RecyclerView rightRecyclerView;
    public final RecyclerView searchRecyclerView;
    public final View topView;

    /**
     * The three RecyclerView parameters share a type, so their order must match the field order; a
     * swap compiles but makes each field point at the wrong list.
     */
    public AideBinding(LinearLayout rootView, EditText searchEdit, LinearLayout searchLayout, RecyclerView leftRecyclerView, RecyclerView rightRecyclerView, RecyclerView searchRecyclerView, View topView) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.searchLayout = searchLayout;
        this.leftRecyclerView = leftRecyclerView;
        this.rightRecyclerView = rightRecyclerView;
        this.searchRecyclerView = searchRecyclerView;
        this.topView = topView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
