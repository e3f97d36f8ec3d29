/*
 * Confirm-dialog callback that deletes the app's internal cache directory, and the external cache
 * directory when shared storage is mounted, then toasts a completion message on the settings
 * screen; cancelling does nothing.
 */
package app.callback;

import android.content.Context;
import android.os.Environment;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.view.activity.SettingsActivity;

import app.view.ViewFinder;
import app.dialog.ConfirmDialog;
import app.ui.ToastUtils;

/**
 * 缓存确认清除回调
 */
public final class CacheClearListener implements ConfirmDialog.ConfirmDialogListener {
    public final SettingsActivity settingsActivity;

    public CacheClearListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onConfirm() {
        // The directories come from the application context; the stored activity is only used for
        // the toast and its string resource.
        Context context = BaseApplication.appContext;
        //清除内部缓存
        ViewFinder.deleteDir(context.getCacheDir());
        //清除SD卡缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ViewFinder.deleteDir(context.getExternalCacheDir());
        }

        ToastUtils.showToast(settingsActivity, settingsActivity.getResources().getString(R.string.clear_done));
    }

    @Override
    public final void onCancel() {

    }
}
