package k2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_popularize (2131427378). */
public final class ActivityPopularizeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutScrollBottom;
    public final LinearLayout llWithdrawRecord;
    public final LinearLayout llEnterAccount;
    public final LinearLayout llInvite;
    public final LinearLayout llIncome;
    public final NestedScrollView scrollView;
    public final TextView tv438;
    public final TextView tvAll;
    public final TextView tv451;
    public final TextView tvConsumeCount;
    public final TextView tvConsumeAmount;
    public final TextView tv492;
    public final TextView tvCommission;
    public final TextView tv512;
    public final TextView tvInviteCount;
    public final TextView tv530;
    public final TextView tvFirst;
    public final TextView tv539;
    public final TextView tv540;
    public final TextView tvPut;
    public final TextView tvTodayConsumeAmount;
    public final TextView tvTodayConsumeCount;
    public final TextView tvTodayCommission;
    public final TextView tvTodayInvite;
    public final TextView tv603;
    public final TextView tvSecond;
    public final TextView tv606;
    public final TextView tv607;
    public final TextView tvWithdraw;
    public final View indicatorAll;
    public final View indicatorFirst;
    public final View indicatorSecond;

    public ActivityPopularizeBinding(ConstraintLayout rootView, ConstraintLayout layoutScrollBottom, LinearLayout llWithdrawRecord, LinearLayout llEnterAccount, LinearLayout llInvite, LinearLayout llIncome, NestedScrollView scrollView, TextView tv438, TextView tvAll, TextView tv451, TextView tvConsumeCount, TextView tvConsumeAmount, TextView tv492, TextView tvCommission, TextView tv512, TextView tvInviteCount, TextView tv530, TextView tvFirst, TextView tv539, TextView tv540, TextView tvPut, TextView tvTodayConsumeAmount, TextView tvTodayConsumeCount, TextView tvTodayCommission, TextView tvTodayInvite, TextView tv603, TextView tvSecond, TextView tv606, TextView tv607, TextView tvWithdraw, View indicatorAll, View indicatorFirst, View indicatorSecond) {
        this.rootView = rootView;
        this.layoutScrollBottom = layoutScrollBottom;
        this.llWithdrawRecord = llWithdrawRecord;
        this.llEnterAccount = llEnterAccount;
        this.llInvite = llInvite;
        this.llIncome = llIncome;
        this.scrollView = scrollView;
        this.tv438 = tv438;
        this.tvAll = tvAll;
        this.tv451 = tv451;
        this.tvConsumeCount = tvConsumeCount;
        this.tvConsumeAmount = tvConsumeAmount;
        this.tv492 = tv492;
        this.tvCommission = tvCommission;
        this.tv512 = tv512;
        this.tvInviteCount = tvInviteCount;
        this.tv530 = tv530;
        this.tvFirst = tvFirst;
        this.tv539 = tv539;
        this.tv540 = tv540;
        this.tvPut = tvPut;
        this.tvTodayConsumeAmount = tvTodayConsumeAmount;
        this.tvTodayConsumeCount = tvTodayConsumeCount;
        this.tvTodayCommission = tvTodayCommission;
        this.tvTodayInvite = tvTodayInvite;
        this.tv603 = tv603;
        this.tvSecond = tvSecond;
        this.tv606 = tv606;
        this.tv607 = tv607;
        this.tvWithdraw = tvWithdraw;
        this.indicatorAll = indicatorAll;
        this.indicatorFirst = indicatorFirst;
        this.indicatorSecond = indicatorSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
