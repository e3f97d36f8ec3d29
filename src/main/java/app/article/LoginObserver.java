/*
 * Handles a login result for MineFragment. Kind 0 stores the returned user data in preferences and
 * then asks the fragment to refresh its user info; any other kind shows the error message as a
 * toast.
 */
package app.article;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.google.gson.Gson;

import app.util.PreferenceStore;

public final  class LoginObserver implements Observer {
    /**
     * Only 0 is treated as success; every other value expects the LiveData to carry an ErrorBean.
     */
    public final int kind;
    public final MineFragment target;

    public LoginObserver(MineFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                MineFragment fragment = this.target;
                LoginResponse response = (LoginResponse) value;
                // user_active is written as "0" on every successful login, before any other value.
                PreferenceStore.putString(BaseApplication.appContext, "user_active", "0");
                String uid = response.getUserinfo().getUid();
                String did = response.getUserinfo().getDid();
                // Gson turns a null userrich into the text "null", which is not empty and so gets
                // stored.
                String userInfo = new Gson().toJson(response.getUserinfo());
                String userRich = new Gson().toJson(response.getUserrich());
                // Each value is written only when non-empty, so an empty uid or did leaves the
                // previously stored value in place.
                if (!TextUtils.isEmpty(uid)) {
                    PreferenceStore.putString(BaseApplication.appContext, "uid", uid);
                }
                if (!TextUtils.isEmpty(did)) {
                    PreferenceStore.putString(BaseApplication.appContext, "did", did);
                }
                if (!TextUtils.isEmpty(userInfo)) {
                    PreferenceStore.putString(BaseApplication.appContext, "user_info", userInfo);
                }
                if (!TextUtils.isEmpty(userRich)) {
                    PreferenceStore.putString(BaseApplication.appContext, "user_rich", userRich);
                }
                // updateUserInfo runs after all writes, so it sees the new values.
                fragment.updateUserInfo();
                return;
            }
            default: {
                ErrorBean bean = (ErrorBean) value;
                this.target.showToastOnFragment(bean.getErrorMsg());
                return;
            }
        }
    }
}
