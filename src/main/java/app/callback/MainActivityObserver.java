/*
 * Observer for MainActivity whose constructor index picks the branch for each emitted value: 0
 * handles a version check response, 1 a login response, 2 a Boolean that only closes the loading
 * indicator, and any other index a list that triggers a claim-success toast and opens
 * OpenVipActivity. The login branch writes ids and user JSON to preferences before it tests login
 * state and may load coupons.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.CheckVersionResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.google.gson.Gson;

import java.util.List;

import androidx.lifecycle.Observer;
import app.ui.ToastUtils;
import app.util.PreferenceStore;

/**
 * MainActivity 的数据回调，按 index 区分
 */
public final class MainActivityObserver implements Observer {
    public final int index;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onChanged(Object obj) {
        switch (index){
            case 0:
                MainActivity mainActivity = activity;
                CheckVersionResponse checkVersionResponse = (CheckVersionResponse) obj;
                // The response is stored on the activity first; uptype "2" calls
                // showPopupDialog(true), "1" and "3" call it with false, and any other value, null
                // included, shows no dialog.
                mainActivity.versionResponse = checkVersionResponse;

                if ("1".equals(checkVersionResponse.getUptype())) {
                    mainActivity.showPopupDialog(false);
                } else if ("2".equals(checkVersionResponse.getUptype())) {
                    mainActivity.showPopupDialog(true);
                } else if ("3".equals(checkVersionResponse.getUptype())) {
                    mainActivity.showPopupDialog(false);
                }
                break;
            case 1:
                MainActivity activity = this.activity;
                LoginResponse response = (LoginResponse) obj;

                // user_active is set to "0" on every login response, whether or not the fields
                // below are empty.
                PreferenceStore.putString(activity.context, "user_active", "0");
                String uid = response.getUserinfo().getUid();
                String did = response.getUserinfo().getDid();
                // Gson turns both user objects into JSON; each id and JSON string is stored only
                // when non-empty, so an empty value keeps whatever was stored before.
                String userInfoGson = new Gson().toJson(response.getUserinfo());
                String userRichGson = new Gson().toJson(response.getUserrich());
                if (!TextUtils.isEmpty(uid)) PreferenceStore.putString(activity.context, "uid", uid);
                if (!TextUtils.isEmpty(did)) PreferenceStore.putString(activity.context, "did", did);
                if (!TextUtils.isEmpty(userInfoGson)) {
                    PreferenceStore.putString(activity.context, "user_info", userInfoGson);
                }
                if (!TextUtils.isEmpty(userRichGson)) {
                    PreferenceStore.putString(activity.context, "user_rich", userRichGson);
                }

                // loadAllCoupons runs only when isLoggedIn reports true after the writes above.
                if (PreferenceStore.isLoggedIn(activity)) {
                    activity.userViewModel.loadAllCoupons(activity);
                }
                break;
            case 2:
                MainActivity currentActivity = this.activity;
                Boolean bool = (Boolean) obj;
                ToastUtils.dismissLoading();
                break;
            default:
                BaseActivity baseActivity = this.activity;
                List resultList = (List) obj;
                // The toast text congratulates a successful claim; the bundle tags the opened
                // OpenVipActivity with an analytics_source value.
                ToastUtils.showToast(baseActivity, "恭喜您，领取成功");

                Bundle bundle = new Bundle();
                bundle.putString("analytics_source", "新人优惠券");
                baseActivity.openActivity(OpenVipActivity.class, bundle);
                break;
        }

    }
}
