/*
 * Updates the open-VIP screen from three kinds of LiveData results, chosen by kind. Kinds 0 and 1
 * toast an error message. Kind 2 parses the plan list from a JSON string, preselects the first
 * plan and, for a logged-in user, asks for coupons. Any other kind takes a coupon list, picks its
 * first coupon and rewrites the order button text and the price adapters around it. The coupon
 * branch reads activity.price, which kind 2 sets from the first plan.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import app.util.PreferenceStore;
import databinding.ActivityOpenVipBinding;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.model.VipPriceModel;
import com.normeren.qswrite.mvvm.model.VipPricesResponse;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.normeren.qswrite.mvvm.view.adapter.VipCenterAdapter;
import com.google.gson.Gson;
import app.ui.ToastUtils;

import androidx.lifecycle.Observer;
import java.util.ArrayList;
import java.util.List;

/**
 * 开通VIP页面LiveData观察者
 * 监听开通VIP页面的数据变化
 */
public final class OpenVipLiveDataObserver implements Observer<Object> {

    public final int kind;
    public final OpenVipActivity activity;

    public OpenVipLiveDataObserver(final OpenVipActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(final Object obj) {
        switch (kind) {
            case 0, 1 -> {
                final ErrorBean errorBean = (ErrorBean) obj;
                ToastUtils.showToast(activity, errorBean.getErrorMsg());
            }
            case 2 -> {
                final VipPricesResponse vipPricesResponse = (VipPricesResponse) obj;
                final String jbviplist = vipPricesResponse.getJbviplist();
                if (!TextUtils.isEmpty(jbviplist)) {
                    // jbviplist holds a JSON array of plans, turned into an ArrayList of
                    // VipPriceModel through the VipPriceListType token.
                    final List list = (List) new Gson().fromJson(jbviplist, new VipPriceListType().getType());
                    activity.vipPrices = list;
                    if (list != null && list.size() > 0) {
                        // 默认选中第一个价格
                        final VipPriceModel model = activity.vipPrices.get(0);
                        model.setSelected(true);
                        activity.time = model.getTime();
                        activity.viptype = model.getViptype();
                        activity.price = Double.parseDouble(model.getRmb());
                        model.getRmb();
                        activity.vipAdapter.setNewInstance(activity.vipPrices);
                    }
                }
                // Coupons are requested even when the plan string is empty, as long as the user is
                // logged in.
                if (PreferenceStore.isLoggedIn(activity)) {
                    activity.couponViewModel.loadAllCoupons(activity);
                }
            }
            default -> {
                final List couponList = (List) obj;
                if (couponList != null && couponList.size() > 0) {
                    activity.hasCoupon = true;
                    activity.couponList = new ArrayList<>();
                    // Only the first coupon of the result is used; couponList is rebuilt to hold
                    // just that one.
                    activity.selectedCoupon = (CouponResponse) couponList.get(0);
                    activity.couponThreshold = Double.parseDouble(activity.selectedCoupon.getRmbtj());
                    activity.couponAmount = Double.parseDouble(activity.selectedCoupon.getRmb());
                    final double price = activity.price;
                    // 价格满足优惠券使用条件时才选中优惠券
                    if (price >= activity.couponThreshold && price >= activity.couponAmount) {
                        activity.selectedCoupon.setSelected(true);
                        // The cast truncates toward zero, so 99.9 minus 10 gives 89, and the
                        // button reads 以89元开通（优惠10元） for a user without valid VIP.
                        final int payAmount = (int) (activity.price - activity.couponAmount);
                        if (PreferenceStore.isVipValid(activity.context)) {
                            // A valid VIP whose vipType is "4" sees 永久会员 instead of a renewal
                            // price.
                            if ("4".equals(activity.vipType)) {
                                activity.setOrderIdText("永久会员");
                            }
                            else {
                                activity.setOrderIdText(new StringBuilder("以").append(payAmount)
                                        .append("元续费（优惠").append((int) activity.couponAmount)
                                        .append("元）").toString());
                            }
                        }
                        else {
                            activity.setOrderIdText(new StringBuilder("以").append(payAmount)
                                    .append("元开通（优惠").append((int) activity.couponAmount)
                                    .append("元）").toString());
                        }
                    }
                    else {
                        // An unusable coupon stays listed but unselected, and the button text then
                        // depends only on the stored isvalidsvip flag being "1".
                        activity.selectedCoupon.setSelected(false);
                        final LoginResponse.UserRichBean userRichBean = PreferenceStore.getUserRich(activity.context);
                        if (userRichBean != null && "1".equals(userRichBean.getIsvalidsvip())) {
                            activity.setOrderIdText("立即续费");
                        }
                        else {
                            activity.setOrderIdText("立即开通");
                        }
                    }
                    activity.couponList.add(activity.selectedCoupon);
                    ((ActivityOpenVipBinding) activity.binding).couponRecyclerView.setVisibility(View.VISIBLE);
                    activity.couponAdapter.setNewInstance(activity.couponList);
                    // startTime is stamped with the current wall-clock time each time the coupon
                    // list is set.
                    activity.couponAdapter.startTime = System.currentTimeMillis();
                    // The plan prices show the deduction of the selected coupon.
                    activity.vipAdapter.coupon = activity.selectedCoupon;
                    activity.vipAdapter.notifyDataSetChanged();
                    // Returns so the no-coupon reset below runs only for a null or empty list.
                    return;
                }
                // With no coupon, the selection and the coupon shown in plan prices are cleared
                // and the coupon list is hidden.
                activity.hasCoupon = false;
                activity.couponList.clear();
                activity.selectedCoupon = null;
                final VipCenterAdapter adapter = activity.vipAdapter;
                adapter.coupon = null;
                adapter.notifyDataSetChanged();
                ((ActivityOpenVipBinding) activity.binding).couponRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
