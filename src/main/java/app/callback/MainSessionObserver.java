/*
 * Second MainActivity observer, again switched on the constructor index: 0 closes the loading
 * indicator, 1 reacts to a BaseResponse result code, 2 decides from a received list whether to
 * request coupons, and any other index toasts an ErrorBean message. Of the result codes, only "0"
 * leads to any action.
 */
package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;

import java.util.List;

import androidx.lifecycle.Observer;
import app.ui.ToastUtils;
import app.util.PreferenceStore;

/**
 * MainActivity 的数据回调，按 index 区分
 */
public final class MainSessionObserver implements Observer {
    public final int index;
    public final MainActivity activity;

    public MainSessionObserver(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onChanged(Object obj) {

        switch (index){
            case 0:
                MainActivity mainActivity = activity;
                Boolean bool = (Boolean) obj;
                ToastUtils.dismissLoading();
                break;
            case 1:
                BaseActivity baseConstraintActivity = this.activity;
                BaseResponse baseResponse = (BaseResponse) obj;

                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    // 清空剪贴板并清除上级 uid
                    ClipboardManager clipboardManager = (ClipboardManager) baseConstraintActivity.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // A missing clipboard service skips the clearing, but parent_uid is still
                    // blanked below.
                    if (clipboardManager != null) {
                        try{
                            // Setting an empty plain-text clip replaces whatever was copied;
                            // exceptions from the clipboard are caught and printed, so the
                            // preference write still runs.
                            ClipData clipData = ClipData.newPlainText(null, null);
                            clipboardManager.setPrimaryClip(clipData);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    PreferenceStore.putString(baseConstraintActivity.context, "parent_uid", "");
                }
                else if ("1501".equals(rc)) {
                } else if ("1502".equals(rc)) {
                } else if ("1503".equals(rc)) {
                } else if ("1504".equals(rc)) {

                }
                break;
            case 2:
                MainActivity couponActivity = activity;
                List list = (List) obj;

                // Only a null or empty list can lead to a coupon request; any non-empty list ends
                // this branch with no action.
                if (list == null || list.size() == 0) {
                    int coupon = PreferenceStore.getInt2(couponActivity.context, 0, "coupon_count");
                    //还未领取优惠券
                    if (coupon <= 0) {
                        // payType stays "0" unless isVipValid is true and user_rich can be read,
                        // in which case the stored viptype replaces it; e.g. a user without valid
                        // VIP requests coupons with "0".
                        String payType = "0";
                        if (PreferenceStore.isVipValid(couponActivity.context)) {
                            LoginResponse.UserRichBean userrich = PreferenceStore.getUserRich(couponActivity.context);
                            if (userrich != null) {
                                payType = userrich.getViptype();
                            }
                        }

                        // The stored create time is passed along with payType; when it is empty no
                        // request is made at all.
                        String couponTime = PreferenceStore.getCreateTime(couponActivity.context);
                        if (!TextUtils.isEmpty(couponTime)) {
                            couponActivity.userViewModel.loadCoupons(couponActivity, couponTime, payType);
                        }
                    }
                }

                break;
            default:
                MainActivity errorActivity = activity;
                ErrorBean errorBean = (ErrorBean) obj;
                // Any index other than 0, 1 and 2 lands here, so the emitted value must be an
                // ErrorBean.
                ToastUtils.showToast(errorActivity, errorBean.getErrorMsg());
                break;
        }
    }
}
