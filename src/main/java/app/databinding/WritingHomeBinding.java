/*
 * Holds the ConstraintLayout root of the writing home fragment layout. With it are four
 * ConstraintLayout and four LinearLayout entries, a plain View, a SlidingTabLayout from
 * com.flyco.tablayout and a ViewPager. The constructor stores all eleven children as given, with
 * no null checks.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/** Views of layout fragment_writing_home (2131427477). */
public final class WritingHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout ctlContinue;
    public final ConstraintLayout ctlExtend;
    public final ConstraintLayout ctlModify;
    public final ConstraintLayout ctlPolish;
    public final LinearLayout llAbstract;
    public final LinearLayout llCompare;
    public final LinearLayout llExtract;
    public final LinearLayout llKeyword;
    /**
     * Typed as a plain View, so only View members such as visibility or layout parameters are
     * usable on it without a cast.
     */
    public final View placeholderView;
    /**
     * The tab strip and pager are only held side by side; nothing in this class links the tabs to
     * the pager's pages.
     */
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    public WritingHomeBinding(ConstraintLayout rootView, ConstraintLayout ctlContinue, ConstraintLayout ctlExtend, ConstraintLayout ctlModify, ConstraintLayout ctlPolish, LinearLayout llAbstract, LinearLayout llCompare, LinearLayout llExtract, LinearLayout llKeyword, View placeholderView, SlidingTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.ctlContinue = ctlContinue;
        this.ctlExtend = ctlExtend;
        this.ctlModify = ctlModify;
        this.ctlPolish = ctlPolish;
        this.llAbstract = llAbstract;
        this.llCompare = llCompare;
        this.llExtract = llExtract;
        this.llKeyword = llKeyword;
        this.placeholderView = placeholderView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
