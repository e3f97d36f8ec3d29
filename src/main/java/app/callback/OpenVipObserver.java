/*
 * Reacts to LiveData changes for the OpenVipActivity, with mode picking the job. Mode 0 starts
 * payment for a freshly created order, modes 1 and 2 hide the loading indicator, mode 3 reports an
 * error, and any other mode receives the coupon list. From that list it shows at most one coupon
 * dialog, and it closes the page when needsRefresh is set and no dialog was shown.
 */
package app.callback;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.CashOrderResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;

import java.util.Iterator;
import java.util.List;

import app.dialog.CouponFragment;
import app.pay.PayManager;
import app.ui.ToastUtils;

public final class OpenVipObserver implements Observer {
    public final int mode;
    public final OpenVipActivity activity;

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                final CashOrderResponse cashOrderResponse = (CashOrderResponse) object;
                // "1": Alipay, "2": WeChat Pay
                if ("1".equals(activity.payType)) {
                    if (cashOrderResponse != null) {
                        final String param = cashOrderResponse.getOrderstr4alipay();
                        activity.orderId = cashOrderResponse.getCrgid();

                        final BaseActivity alipayContext = activity.activity;
                        // PayManager is set up through static fields. The singleton is made on
                        // first use, and its activity and listener are pointed at this screen's
                        // BaseActivity right before pay is called, so the call sees the current
                        // screen.
                        if (PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                        }
                        PayManager.activity = alipayContext;
                        PayManager.listener = alipayContext;
                        // Alipay is sent with code 2 and the Alipay order string; the WeChat
                        // branch below uses code 1 with the text of its params bean.
                        PayManager.pay(2, param);
                    }
                } else if ("2".equals(activity.payType) && cashOrderResponse != null) {
                    activity.orderId = cashOrderResponse.getCrgid();
                    final CashOrderResponse.Orderparams4webchatBean bean = cashOrderResponse.getOrderparams4webchat();
                    bean.toString();

                    final BaseActivity wechatContext = activity.activity;
                    if (PayManager.instance == null) {
                        PayManager.instance = new PayManager();
                    }
                    PayManager.activity = wechatContext;
                    PayManager.listener = wechatContext;
                    PayManager.pay(1, bean.toString());
                }
                break;
            case 1:
                ToastUtils.dismissLoading();
                break;
            case 2:
                ToastUtils.dismissLoading();
                break;
            case 3:
                final ErrorBean errorBean = (ErrorBean) object;
                // handleErrorCode returning true means the code was dealt with; only otherwise is
                // the server's message shown as a toast.
                if (!activity.handleErrorCode(errorBean.getErrorCode())) {
                    ToastUtils.showToast(activity, errorBean.getErrorMsg());
                }
                break;
            default:
                final List coupons = (List) object;
                if (coupons != null && coupons.size() > 0) {
                    boolean shown = false;
                    final Iterator iterator = coupons.iterator();
                    while (iterator.hasNext()) {
                        final CouponResponse couponResponse = (CouponResponse) iterator.next();
                        // Only a coupon with status "1" and subtype "1101" qualifies, and the loop
                        // stops at the first match, so a list with two such coupons shows one
                        // dialog.
                        if (!"1".equals(couponResponse.getStatus()) || !"1101".equals(couponResponse.getCjsubtype())) {
                            continue;
                        }
                        final String couponId = couponResponse.getYhqid();
                        final CouponFragment couponFragment = new CouponFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putParcelable("coupon", couponResponse);
                        couponFragment.setArguments(bundle);
                        // The coupon id goes to OpenVipCallback, so the dialog's button acts on
                        // this coupon.
                        couponFragment.setOnClickBottomListener(new OpenVipCallback(activity, couponId));
                        couponFragment.show(activity.getSupportFragmentManager(), "FullCouponFragment");
                        shown = true;
                        break;
                    }

                    // The page closes only when needsRefresh is set and no dialog was shown; a
                    // shown dialog leaves the page open.
                    if (!shown && activity.needsRefresh) {
                        activity.closePage();
                    }
                    break;
                }

                // A null or empty list follows the same rule as a list with no qualifying coupon.
                if (activity.needsRefresh) {
                    activity.closePage();
                }
                break;
        }
    }

    public OpenVipObserver(OpenVipActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
