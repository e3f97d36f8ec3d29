/*
 * Keeps the LinearLayout root, a SlidingTabLayout and a ViewPager of one layout; getRoot returns
 * the root.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/** Views of layout activity_invite (2131427370). */
public final class ActivityInviteBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * Only stores the views. Linking the tab layout to the pager, such as through the library's
     * setViewPager, is not done here.
     */
    public ActivityInviteBinding(LinearLayout rootView, SlidingTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
