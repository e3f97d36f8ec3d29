/*
 * Holds final references to seventeen views of one layout: a ConstraintLayout root, a CheckBox,
 * two ConstraintLayouts, five ImageViews, two RecyclerViews and six TextViews. getRoot returns the
 * root.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_open_vip (2131427376). */
public final class ActivityOpenVipBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox agreeCheckBox;
    public final ConstraintLayout alipayLayout;
    public final ConstraintLayout wechatLayout;
    public final ImageView alipaySelectIcon;
    public final ImageView copyIdButton;
    public final ImageView iconImage;
    public final ImageView vipEquityImage;
    public final ImageView wechatSelectIcon;
    /**
     * Two RecyclerViews of the same type; neither gets an adapter or a layout manager here.
     */
    public final RecyclerView vipRecyclerView;
    public final RecyclerView couponRecyclerView;
    /**
     * Typed as TextView even though its name says button, so handlers attach to it as to any view.
     */
    public final TextView openVipButton;
    public final TextView infoText;
    public final TextView vipAgreementText;
    public final TextView protocolText;
    public final TextView feedbackText;
    public final TextView tipsText;

    /**
     * Takes all seventeen views in field order and stores each unchanged. With six TextView and
     * five ImageView parameters in a row, a swapped pair still compiles and binds the wrong view,
     * so this order must stay in step with the field list.
     */
    public ActivityOpenVipBinding(ConstraintLayout rootView, CheckBox agreeCheckBox, ConstraintLayout alipayLayout, ConstraintLayout wechatLayout, ImageView alipaySelectIcon, ImageView copyIdButton, ImageView iconImage, ImageView vipEquityImage, ImageView wechatSelectIcon, RecyclerView vipRecyclerView, RecyclerView couponRecyclerView, TextView openVipButton, TextView infoText, TextView vipAgreementText, TextView protocolText, TextView feedbackText, TextView tipsText) {
        this.rootView = rootView;
        this.agreeCheckBox = agreeCheckBox;
        this.alipayLayout = alipayLayout;
        this.wechatLayout = wechatLayout;
        this.alipaySelectIcon = alipaySelectIcon;
        this.copyIdButton = copyIdButton;
        this.iconImage = iconImage;
        this.vipEquityImage = vipEquityImage;
        this.wechatSelectIcon = wechatSelectIcon;
        this.vipRecyclerView = vipRecyclerView;
        this.couponRecyclerView = couponRecyclerView;
        this.openVipButton = openVipButton;
        this.infoText = infoText;
        this.vipAgreementText = vipAgreementText;
        this.protocolText = protocolText;
        this.feedbackText = feedbackText;
        this.tipsText = tipsText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
