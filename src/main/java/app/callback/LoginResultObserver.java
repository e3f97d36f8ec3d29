/*
 * LiveData observer for the login screen. For kind 0 it handles a LoginResponse: it serializes the
 * user info and rich data with Gson, stores them along with uid and did in PreferenceStore, and
 * reports the sign-in to analytics unless in bind mode. It then closes the page and posts
 * UpdateUserInfoEvent(true). Every other kind shows the error message from an ErrorBean as a
 * toast.
 */
package app.callback;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.ui.ToastUtils;
import app.util.PreferenceStore;

public final class LoginResultObserver implements Observer {

    public final int kind;
    public final LoginActivity activity;

    public LoginResultObserver(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch(kind) {
            case 0: {
                LoginActivity activity1 = this.activity;
                LoginActivity t = activity1;
                LoginResponse response = (LoginResponse)obj;
                String userInfo1 = new Gson().toJson(response.getUserinfo());
                String userRich1 = new Gson().toJson(response.getUserrich());
                // getUserinfo() must not be null, since uid and did are read straight from it.
                String uid2 = response.getUserinfo().getUid();
                String did1 = response.getUserinfo().getDid();
                // Each value is written only when non-empty, so an empty uid or did leaves any
                // value stored earlier in place.
                if(!TextUtils.isEmpty(userInfo1)) {
                    PreferenceStore.putString(t.context, "user_info", userInfo1);
                }

                if(!TextUtils.isEmpty(userRich1)) {
                    PreferenceStore.putString(t.context, "user_rich", userRich1);
                }

                if(!TextUtils.isEmpty(uid2)) {
                    PreferenceStore.putString(t.context, "uid", uid2);
                }

                if(!TextUtils.isEmpty(did1)) {
                    PreferenceStore.putString(t.context, "did", did1);
                }

                // In bind mode only the analytics sign-in is skipped; storage, closing and the
                // event all still happen.
                if(!t.bindMode) {
                    MobclickAgent.onProfileSignIn(uid2);
                }

                t.closePage();
                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                break;
            }
            default: {
                LoginActivity activity1 = this.activity;
                LoginActivity t = activity1;
                ErrorBean errorBean = (ErrorBean)obj;
                // The server's error text is shown exactly as received.
                String errorMsg2 = errorBean.getErrorMsg();
                ToastUtils.showToast(t, errorMsg2);
                break;
            }
        }
    }
}
