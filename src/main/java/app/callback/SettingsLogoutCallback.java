/*
 * Confirms logout from the settings screen. Confirm ends the analytics profile session, clears
 * stored user info, closes the page and posts UpdateUserInfoEvent(false) on the default EventBus;
 * cancel does nothing.
 */
package app.callback;

import app.dialog.ConfirmDialog;
import app.util.PreferenceStore;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.activity.SettingsActivity;
import com.umeng.analytics.MobclickAgent;

public final class SettingsLogoutCallback implements ConfirmDialog.ConfirmDialogListener {
    private final SettingsActivity settingsActivity;

    public SettingsLogoutCallback(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    /**
     * Declining leaves the stored user info and the page untouched.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        MobclickAgent.onProfileSignOff();
        PreferenceStore.clearUserInfo(settingsActivity.context);
        settingsActivity.closePage();
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent(false));
    }
}
