/*
 * Logs the user out when the profile page's confirm dialog is accepted; cancel does nothing.
 */
package app.callback;

import app.dialog.ConfirmDialog;
import app.util.PreferenceStore;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.activity.UserInfoActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人信息页面退出登录确认对话框监听器
 * 监听退出登录确认操作
 */
public final class UserInfoLogoffListener implements ConfirmDialog.ConfirmDialogListener {

    public final UserInfoActivity activity;

    public UserInfoLogoffListener(final UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Order: analytics sign-off, stored user info cleared, page closed, then
        // UpdateUserInfoEvent(false) posted, so the event goes out only after local login data is
        // gone.
        MobclickAgent.onProfileSignOff();
        PreferenceStore.clearUserInfo(activity.context);
        activity.closePage();
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent(false));
    }

    @Override
    public void onCancel() {
        // 取消操作
    }
}
