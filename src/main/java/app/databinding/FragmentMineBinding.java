/*
 * Keeps the mine tab's views, from a rebound scroll root down to the notice bar, the VIP card, the
 * rows of menu entries and the profile texts. The constructor only stores what it is given, in a
 * 26-argument order that callers must follow exactly, since many neighbouring parameters share a
 * type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.widget.MarqueeText;
import com.normeren.qswrite.widget.ReboundScrollView;

/** Views of layout fragment_mine (2131427483). */
public final class FragmentMineBinding implements ViewBinding {
    public final ReboundScrollView rootView;
    public final ImageView ivCloseNotice;
    public final ImageView ivCopyId;
    public final ImageView ivAvatar;
    /**
     * Eleven LinearLayout rows follow in a run of the same type, from the bind-parent row to the
     * tutorial row, and callers tell them apart only by position.
     */
    public final LinearLayout llBindParent;
    public final LinearLayout llOpenVip;
    public final LinearLayout llExchangeVip;
    public final LinearLayout llFeedback;
    public final LinearLayout llPopularize;
    public final LinearLayout llConsumeRecord;
    public final LinearLayout llReport;
    public final LinearLayout llCustomerService;
    public final LinearLayout llSettings;
    public final LinearLayout llShare;
    public final LinearLayout llTutorial;
    /**
     * Kept as MarqueeText rather than TextView so its own methods are reachable without a cast.
     */
    public final MarqueeText tvNotice;
    public final RelativeLayout rlNotice;
    /**
     * Eight TextViews also come back to back, so a swapped pair such as nickname and points
     * compiles and points each field at the other's view.
     */
    public final TextView tvOpenVip;
    public final TextView tvRefresh;
    public final TextView tvNickname;
    public final TextView tvPoints;
    public final TextView tvUserId;
    public final TextView tvVersion;
    public final TextView tvVipDesc;
    public final TextView tvVipTime;
    /**
     * Typed only as View, so any subtype method needs a cast.
     */
    public final View vipCard;

    public FragmentMineBinding(ReboundScrollView rootView, ImageView ivCloseNotice, ImageView ivCopyId, ImageView ivAvatar, LinearLayout llBindParent, LinearLayout llOpenVip, LinearLayout llExchangeVip, LinearLayout llFeedback, LinearLayout llPopularize, LinearLayout llConsumeRecord, LinearLayout llReport, LinearLayout llCustomerService, LinearLayout llSettings, LinearLayout llShare, LinearLayout llTutorial, MarqueeText tvNotice, RelativeLayout rlNotice, TextView tvOpenVip, TextView tvRefresh, TextView tvNickname, TextView tvPoints, TextView tvUserId, TextView tvVersion, TextView tvVipDesc, TextView tvVipTime, View vipCard) {
        this.rootView = rootView;
        this.ivCloseNotice = ivCloseNotice;
        this.ivCopyId = ivCopyId;
        this.ivAvatar = ivAvatar;
        this.llBindParent = llBindParent;
        this.llOpenVip = llOpenVip;
        this.llExchangeVip = llExchangeVip;
        this.llFeedback = llFeedback;
        this.llPopularize = llPopularize;
        this.llConsumeRecord = llConsumeRecord;
        this.llReport = llReport;
        this.llCustomerService = llCustomerService;
        this.llSettings = llSettings;
        this.llShare = llShare;
        this.llTutorial = llTutorial;
        this.tvNotice = tvNotice;
        this.rlNotice = rlNotice;
        this.tvOpenVip = tvOpenVip;
        this.tvRefresh = tvRefresh;
        this.tvNickname = tvNickname;
        this.tvPoints = tvPoints;
        this.tvUserId = tvUserId;
        this.tvVersion = tvVersion;
        this.tvVipDesc = tvVipDesc;
        this.tvVipTime = tvVipTime;
        this.vipCard = vipCard;
    }

    /**
     * The covariant return type lets callers use the root as a ReboundScrollView without casting.
     */
    @Override
    public ReboundScrollView getRoot() {
        return rootView;
    }
}
