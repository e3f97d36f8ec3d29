/*
 * Holds one screen's root LinearLayout, a SlidingTabLayout and a ViewPager as final fields set by
 * the constructor; nothing here links the tabs to the pager.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/** Views of layout activity_text_extract (2131427390). */
public final class TextExtractBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    public TextExtractBinding(LinearLayout rootView, SlidingTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
