package app.callback;

import android.text.TextUtils;

import com.normeren.qswrite.mvvm.view.activity.SplashActivity;

import app.util.PreferenceStore;

/**
 * Posted to the UI thread with a target and a value. Kind 2 comes from ActionListener.onGetOaid:
 * target is the SplashActivity and value the OAID, which is stored under "oaid" (the key
 * SplashActivity.fetchOaid and the device report read). An empty OAID is not stored.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            default: {
                SplashActivity activity = (SplashActivity) target;
                String oaid = (String) value;
                if (!TextUtils.isEmpty(oaid)) {
                    PreferenceStore.putString(activity.context, "oaid", oaid);
                }
                break;
            }
        }
    }
}
