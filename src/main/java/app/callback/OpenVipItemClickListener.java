/*
 * Handles a tap on a coupon row in the OpenVipActivity. The tapped coupon becomes the selected
 * one, its threshold and discount are read, and the purchase button text is rewritten. The new
 * text depends on whether the coupon is now on or off and whether the user already has a valid
 * membership. The same object also serves as the payment-success dialog's click listener.
 */
package app.callback;

import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.dialog.OpenSucceedDialogFragment;
import app.ui.ToastUtils;
import app.util.PreferenceStore;

public final class OpenVipItemClickListener implements OnItemChildClickListener, OpenSucceedDialogFragment.OpenSucceedClickListener {
    public final OpenVipActivity activity;

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        activity.selectedCoupon = (CouponResponse) baseQuickAdapter.getData().get(position);
        // Both values are parsed for any child view clicked, before the id check; a non-numeric
        // value throws NumberFormatException.
        activity.couponThreshold = Double.parseDouble(activity.selectedCoupon.getRmbtj());
        activity.couponAmount = Double.parseDouble(activity.selectedCoupon.getRmb());

        if (view.getId() == R.id.item_view) {
            if (activity.selectedCoupon.isSelected()) {
                activity.selectedCoupon.setSelected(false);

                if (PreferenceStore.isVipValid(activity.context)) {
                    if ("4".equals(activity.vipType)) {
                        activity.setOrderIdText("永久会员");
                    } else {
                        activity.setOrderIdText("立即续费");
                    }
                } else {
                    activity.setOrderIdText("立即开通");
                }
            } else {
                // A coupon can be turned on only if the price reaches both the threshold and the
                // discount. For price 30, threshold 20 and discount 5 it is selected and balance
                // is 25, giving "以25元开通（优惠5元）" for a non-member.
                if (activity.price >= activity.couponThreshold && activity.price >= activity.couponAmount) {
                    activity.selectedCoupon.setSelected(true);

                    // The cast truncates, so price 29.9 less a discount of 5 shows 24.
                    int balance = (int) (activity.price - activity.couponAmount);
                    if (PreferenceStore.isVipValid(activity.context)) {
                        if ("4".equals(activity.vipType)) {
                            activity.setOrderIdText("永久会员");
                        } else {
                            activity.setOrderIdText(new StringBuilder("以").append(balance)
                                    .append("元续费（优惠").append((int) activity.couponAmount).append("元）").toString());
                        }
                    } else {
                        activity.setOrderIdText(new StringBuilder("以").append(balance)
                                .append("元开通（优惠").append((int) activity.couponAmount).append("元）").toString());
                    }
                } else {
                    ToastUtils.showToast(activity, new StringBuilder("优惠券需要满").append((int) activity.couponThreshold).append("元才能使用").toString());
                }
            }

            // The list is redrawn after every item_view tap, including a refused one, so the
            // selection marks match the coupon flags.
            activity.couponAdapter.notifyDataSetChanged();
        }
    }

    public OpenVipItemClickListener(OpenVipActivity activity) {
        this.activity = activity;
    }

}
