/*
 * Holds a login screen's views as final fields set by one constructor. These include phone,
 * SMS-code and image-code inputs, an agreement CheckBox, two ConstraintLayout Groups, and several
 * tappable texts and icons. getRoot returns the root typed as ConstraintLayout.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_login (2131427372). */
public final class LoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox cbAgree;
    public final EditText etImageCode;
    public final EditText etSmsCode;
    public final EditText etPhone;
    /**
     * A ConstraintLayout Group applies the visibility set on it to every view it references, so
     * toggling groupOneKey or groupLogin switches a whole set of views at once.
     */
    public final Group groupOneKey;
    public final Group groupLogin;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivImageCode;
    public final LinearLayout llWechat;
    public final TextView tvTips;
    public final TextView tvGetCode;
    public final TextView tvOneKeyLogin;
    public final TextView tvUserAgreement;
    public final TextView tvLogin;
    public final TextView tvTitle;
    public final TextView tvPrivacy;

    /**
     * Three EditTexts, two Groups, three ImageViews and seven TextViews come in same-type blocks,
     * so a swap inside a block compiles silently; callers must match this order.
     */
    public LoginBinding(ConstraintLayout rootView, CheckBox cbAgree, EditText etImageCode, EditText etSmsCode, EditText etPhone, Group groupOneKey, Group groupLogin, ImageView ivBack, ImageView ivClear, ImageView ivImageCode, LinearLayout llWechat, TextView tvTips, TextView tvGetCode, TextView tvOneKeyLogin, TextView tvUserAgreement, TextView tvLogin, TextView tvTitle, TextView tvPrivacy) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.etImageCode = etImageCode;
        this.etSmsCode = etSmsCode;
        this.etPhone = etPhone;
        this.groupOneKey = groupOneKey;
        this.groupLogin = groupLogin;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivImageCode = ivImageCode;
        this.llWechat = llWechat;
        this.tvTips = tvTips;
        this.tvGetCode = tvGetCode;
        this.tvOneKeyLogin = tvOneKeyLogin;
        this.tvUserAgreement = tvUserAgreement;
        this.tvLogin = tvLogin;
        this.tvTitle = tvTitle;
        this.tvPrivacy = tvPrivacy;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
