/*
 * Reacts to LiveData changes for the OpenVipActivity, with mode picking the job. Mode 0 confirms a
 * claimed coupon, mode 1 reports an order's payment status, mode 2 refreshes the member card from
 * the user's membership data, and any other mode hides the loading indicator. A successful payment
 * asks the main view model to reload that data and opens the success dialog.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.model.OrderStatusResponse;
import com.normeren.qswrite.mvvm.model.UserRichResponse;
import com.normeren.qswrite.mvvm.model.event.CouponStatusEvent;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.util.MapUtils;
import databinding.ActivityOpenVipBinding;
import app.dialog.OpenSucceedDialogFragment;
import app.ui.ToastUtils;
import app.util.PreferenceStore;

public final class OpenVipStatusObserver implements Observer {
    public final int mode;
    public final OpenVipActivity activity;

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                ToastUtils.showToast(activity, "恭喜您，领取成功");
                // Besides the toast, a CouponStatusEvent tagged "get" goes out on the default
                // EventBus for any subscriber.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CouponStatusEvent("get"));
                break;
            case 1:
                final OrderStatusResponse statusResponse = (OrderStatusResponse) object;
                final String status = statusResponse.getStatus();
                // Status "0" means still processing and "1" means paid; any other value, including
                // null, is shown as a failure.
                if ("0".equals(status)) {
                    ToastUtils.showToast(activity, "正在处理中,请稍后进入查看");
                } else if ("1".equals(status)) {
                    ToastUtils.showToast(activity, "支付成功");

                    // Reloading membership data is skipped when no user is logged in.
                    if (PreferenceStore.isLoggedIn(activity)) {
                        activity.mainViewModel.loadUserRich(activity);
                    }

                    final OpenSucceedDialogFragment fragment = new OpenSucceedDialogFragment();
                    fragment.setArguments(new Bundle());
                    // The success dialog gets empty arguments and an OpenVipItemClickListener as
                    // its click handler.
                    fragment.setOnOpenSucceedClickListener(new OpenVipItemClickListener(activity));
                    fragment.show(activity.getSupportFragmentManager(), "OpenSucceedDialogFragment");

                    // The analytics event records which source opened this page, taken from
                    // analyticsSource.
                    final HashMap map = MapUtils.mapOf("source", activity.analyticsSource);
                    MobclickAgent.onEventObject(BaseApplication.appContext, "open_vip_succeed_source", map);
                } else {
                    ToastUtils.showToast(activity, "支付失败");
                }
                break;
            case 2:
                final UserRichResponse userRichResponse = (UserRichResponse) object;
                // The whole response is stored as JSON under "user_rich" in PreferenceStore before
                // the screen is updated.
                final String userRichString = new Gson().toJson(userRichResponse);
                if (!TextUtils.isEmpty(userRichString)) {
                    PreferenceStore.putString(activity.context, "user_rich", userRichString);
                }

                if (userRichResponse != null) {
                    // vipType "4" marks a permanent member, so the button and info text say so and
                    // never show an expiry.
                    activity.vipType = userRichResponse.getViptype();
                    String vipTime = userRichResponse.getViptime();
                    // Only the first 10 characters of the expiry time are shown, so a longer
                    // timestamp keeps just its leading part; a shorter one is used as is.
                    if (vipTime.length() > 10) {
                        vipTime = vipTime.substring(0, 10);
                    }

                    // Without a valid membership the button offers to open one and the info line
                    // says there is none, whatever vipType holds.
                    if (PreferenceStore.isVipValid(activity.context)) {
                        if ("4".equals(activity.vipType)) {
                            ((ActivityOpenVipBinding) activity.binding).openVipButton.setText("永久免费");
                            ((ActivityOpenVipBinding) activity.binding).infoText.setText("永久会员");
                        } else {
                            ((ActivityOpenVipBinding) activity.binding).openVipButton.setText("立即续费");
                            ((ActivityOpenVipBinding) activity.binding).infoText.setText("有效期至 " + vipTime);
                        }
                    } else {
                        ((ActivityOpenVipBinding) activity.binding).openVipButton.setText("立即开通");
                        ((ActivityOpenVipBinding) activity.binding).infoText.setText("暂无会员");
                    }
                    // The coupon answer may come first: a selected coupon keeps its price on the button.
                    if (activity.selectedCoupon != null && activity.selectedCoupon.isSelected() && !"4".equals(activity.vipType)) {
                        // With price 30, discount 5 and a valid membership this reads
                        // "以25元续费（优惠5元）"; the casts drop any fractions.
                        activity.setOrderIdText("以" + (int) (activity.price - activity.couponAmount) + (PreferenceStore.isVipValid(activity.context)
                                ? "元续费（优惠" : "元开通（优惠") + (int) activity.couponAmount + "元）");
                    }
                }

                // Login state, not the membership response, decides the avatar and ID line. When
                // logged in, the stored avatar loads with a circle crop and the default head as
                // placeholder and error image; when logged out, the avatar and both texts are
                // reset from resources.
                if (PreferenceStore.isLoggedIn(activity)) {
                    final LoginResponse.UserInfoBean userInfo = PreferenceStore.getUserInfo(activity.context);
                    if (userInfo != null) {
                        final String avatar = userInfo.getAvatar();
                        Glide.with(activity.context)
                                .load(avatar)
                                .placeholder(R.drawable.default_head)
                                .error(R.drawable.default_head)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(((ActivityOpenVipBinding) activity.binding).iconImage);

                        // copyId holds the user id as text and is shown as "ID：" followed by it.
                        activity.copyId = String.valueOf(userInfo.getId());
                        ((ActivityOpenVipBinding) activity.binding).tipsText.setText(new StringBuilder("ID：").append(activity.copyId).toString());
                    }
                } else {
                    ((ActivityOpenVipBinding) activity.binding).iconImage.setImageResource(R.drawable.default_head);
                    ((ActivityOpenVipBinding) activity.binding).tipsText.setText(activity.getResources().getString(R.string.open_vip_nickname));
                    ((ActivityOpenVipBinding) activity.binding).infoText.setText(activity.getResources().getString(R.string.open_vip_desc));
                }
                break;
            default:
                ToastUtils.dismissLoading();
                break;
        }
    }

    public OpenVipStatusObserver(OpenVipActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
