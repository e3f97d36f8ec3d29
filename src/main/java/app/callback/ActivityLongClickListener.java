package app.callback;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.normeren.qswrite.base.BaseActivity;

import app.ui.ToastUtils;
import app.util.AppInfoUtils;

/**
 * Long press on the app icon of About (kind 0) or the logo of Version (kind 1): shows the install
 * channel and the version name, for support. Both kinds do the same.
 */
public final class ActivityLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ActivityLongClickListener(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        String versionName = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ToastUtils.showToast(activity, "渠道：" + AppInfoUtils.getChannel(activity) + "  版本：" + versionName);
        return true;
    }
}
