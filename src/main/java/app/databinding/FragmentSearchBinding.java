/*
 * Keeps the search tab's views: a status bar view, a search box with its button, and tabs over a
 * pager, plus an empty view found by id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/** Views of layout fragment_search (2131427475). */
public final class FragmentSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etSearch;
    public final LinearLayout llSearch;
    public final View statusBarView;
    public final SlidingTabLayout tabLayout;
    public final TextView tvSearch;
    public final ViewPager viewPager;
    /** Shown instead of the tabs when there are no categories: the layout's image353 (2131231073). */
    public final View emptyView;

    /**
     * Seven views come as parameters; the eighth field is filled from rootView, so rootView must
     * not be null.
     */
    public FragmentSearchBinding(LinearLayout rootView, EditText etSearch, LinearLayout llSearch, View statusBarView, SlidingTabLayout tabLayout, TextView tvSearch, ViewPager viewPager) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.llSearch = llSearch;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
        // Looked up here rather than passed in; findViewById returns null when no view in the
        // root's subtree carries that id, and nothing checks, so emptyView can be null.
        this.emptyView = rootView.findViewById(2131231073);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
