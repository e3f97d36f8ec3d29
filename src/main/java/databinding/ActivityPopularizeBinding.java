/*
 * Holds the root ConstraintLayout of one screen and the views under it as final fields, all filled
 * by a single constructor call. Two fields are second names rather than extra views: firstRateText
 * and secondRateText point at the very same objects as tvFirst and tvSecond. Text or visibility
 * set through either name therefore lands on one view. getRoot returns the root already typed as
 * ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout activity_popularize (2131427378). The text fields read by PopularizeRateObserver
 * are named by their place in createBinding's lookup order: the two after each level tab carry that
 * level's rate hint and value (2131231539/540, 2131231606/607), and the tabs themselves
 * (tvFirst / tvSecond) carry the "一级X%" / "二级X%" labels. The layout holds no texts to confirm
 * the remaining order (summary, balances, sonnum, total).
 */
public final class ActivityPopularizeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutScrollBottom;
    public final LinearLayout llWithdrawRecord;
    public final LinearLayout llEnterAccount;
    public final LinearLayout llInvite;
    public final LinearLayout llIncome;
    public final NestedScrollView scrollView;
    public final TextView rateSummary;
    public final TextView tvAll;
    public final TextView cashRmbText;
    public final TextView tvConsumeCount;
    public final TextView tvConsumeAmount;
    public final TextView cashingRmbText;
    public final TextView tvCommission;
    public final TextView sonNumText;
    public final TextView tvInviteCount;
    public final TextView cashedRmbText;
    /**
     * Same object as firstRateText, because the constructor assigns this one parameter to both
     * fields; there is no second view to keep in step.
     */
    public final TextView tvFirst;
    /** The first-level tab, also labelled with the first-level rate by PopularizeRateObserver. */
    public final TextView firstRateText;
    public final TextView firstRateHint;
    public final TextView firstRateValue;
    public final TextView tvPut;
    public final TextView tvTodayConsumeAmount;
    public final TextView tvTodayConsumeCount;
    public final TextView tvTodayCommission;
    public final TextView tvTodayInvite;
    public final TextView totalRmbText;
    /**
     * Same object as secondRateText, filled from the same tvSecond parameter.
     */
    public final TextView tvSecond;
    /** The second-level tab, also labelled with the second-level rate. */
    public final TextView secondRateText;
    public final TextView secondRateHint;
    public final TextView secondRateValue;
    public final TextView tvWithdraw;
    /**
     * The three indicator fields are plain View, so only base View properties such as visibility
     * or background are reachable without a cast.
     */
    public final View indicatorAll;
    public final View indicatorFirst;
    public final View indicatorSecond;

    /**
     * Takes every view except the two alias fields, which it derives from tvFirst and tvSecond.
     * The long runs of TextView parameters mean a swapped pair still compiles, so call sites must
     * follow this exact order.
     */
    public ActivityPopularizeBinding(ConstraintLayout rootView, ConstraintLayout layoutScrollBottom, LinearLayout llWithdrawRecord, LinearLayout llEnterAccount, LinearLayout llInvite, LinearLayout llIncome, NestedScrollView scrollView, TextView rateSummary, TextView tvAll, TextView cashRmbText, TextView tvConsumeCount, TextView tvConsumeAmount, TextView cashingRmbText, TextView tvCommission, TextView sonNumText, TextView tvInviteCount, TextView cashedRmbText, TextView tvFirst, TextView firstRateHint, TextView firstRateValue, TextView tvPut, TextView tvTodayConsumeAmount, TextView tvTodayConsumeCount, TextView tvTodayCommission, TextView tvTodayInvite, TextView totalRmbText, TextView tvSecond, TextView secondRateHint, TextView secondRateValue, TextView tvWithdraw, View indicatorAll, View indicatorFirst, View indicatorSecond) {
        this.rootView = rootView;
        this.layoutScrollBottom = layoutScrollBottom;
        this.llWithdrawRecord = llWithdrawRecord;
        this.llEnterAccount = llEnterAccount;
        this.llInvite = llInvite;
        this.llIncome = llIncome;
        this.scrollView = scrollView;
        this.rateSummary = rateSummary;
        this.tvAll = tvAll;
        this.cashRmbText = cashRmbText;
        this.tvConsumeCount = tvConsumeCount;
        this.tvConsumeAmount = tvConsumeAmount;
        this.cashingRmbText = cashingRmbText;
        this.tvCommission = tvCommission;
        this.sonNumText = sonNumText;
        this.tvInviteCount = tvInviteCount;
        this.cashedRmbText = cashedRmbText;
        this.tvFirst = tvFirst;
        // An alias, not a copy: a label written through firstRateText replaces whatever tvFirst
        // showed, and the reverse.
        this.firstRateText = tvFirst;
        this.firstRateHint = firstRateHint;
        this.firstRateValue = firstRateValue;
        this.tvPut = tvPut;
        this.tvTodayConsumeAmount = tvTodayConsumeAmount;
        this.tvTodayConsumeCount = tvTodayConsumeCount;
        this.tvTodayCommission = tvTodayCommission;
        this.tvTodayInvite = tvTodayInvite;
        this.totalRmbText = totalRmbText;
        this.tvSecond = tvSecond;
        // The same aliasing for the second tab; pointing this at a separate view would split the
        // rate label from the tab.
        this.secondRateText = tvSecond;
        this.secondRateHint = secondRateHint;
        this.secondRateValue = secondRateValue;
        this.tvWithdraw = tvWithdraw;
        this.indicatorAll = indicatorAll;
        this.indicatorFirst = indicatorFirst;
        this.indicatorSecond = indicatorSecond;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
