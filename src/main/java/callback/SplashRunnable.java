package callback;

import android.content.Intent;

import com.normeren.qswrite.mvvm.view.activity.InterestActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.SplashActivity;

import app.util.PreferenceStore;

/**
 * Leaves the splash screen: to the interest screen until the user has picked interests
 * (config_interest), else to MainActivity.
 */
public final class SplashRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashRunnable(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean interestChosen = PreferenceStore.getBoolean2(activity.context, "config_interest", false);
        activity.startActivity(new Intent(activity, interestChosen ? MainActivity.class : InterestActivity.class));
        activity.finish();
    }
}
