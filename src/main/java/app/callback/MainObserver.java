/*
 * One observer class serves three LiveData streams for the main screen, picked by the type given
 * at construction. Type 0 stores a non-empty device id in preferences under did. Type 1 shows an
 * error message as a toast. Any other value scans a coupon list and shows the dialog for the first
 * active coupon of subtype 1001 or 1002.
 */
package app.callback;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.model.DeviceInfoResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import app.util.PreferenceStore;
import app.ui.ToastUtils;

import java.util.List;

public final class MainObserver implements Observer {
    private final MainActivity mainActivity;
    private final int type;

    public MainObserver(MainActivity mainActivity, int type) {
        this.type = type;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The type decides how obj is cast, so each instance must observe a stream that emits the
        // matching class or the cast throws ClassCastException.
        switch (type) {
            case 0: {
                DeviceInfoResponse response = (DeviceInfoResponse) obj;
                String did = response.getDid();
                // A null or empty id leaves any stored did as it was.
                if (!TextUtils.isEmpty(did)) {
                    PreferenceStore.putString(mainActivity.context, "did", did);
                }
                return;
            }
            case 1: {
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(mainActivity, bean.getErrorMsg());
                return;
            }
            default: {
                List list = (List) obj;
                if (list != null && list.size() > 0) {
                    for (CouponResponse response : (List<CouponResponse>) list) {
                        // Only status "1" coupons qualify, and the method returns on the first
                        // match, so at most one dialog is shown per emitted list.
                        if ("1".equals(response.getStatus())) {
                            if ("1001".equals(response.getCjsubtype())) {
                                mainActivity.showCouponDialog(response);
                                return;
                            }
                            if ("1002".equals(response.getCjsubtype())) {
                                mainActivity.showCouponDialog(response);
                                return;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
