package app.callback;

import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.AboutActivity;
import com.normeren.qswrite.mvvm.view.activity.FeedbackActivity;
import com.normeren.qswrite.mvvm.view.activity.VersionActivity;

/**
 * The About rows that open another screen: row 0 (first item) opens VersionActivity, row 1 (third
 * item) opens FeedbackActivity. The privacy, agreement and ICP rows use AboutClickListener and
 * ClickDispatcher.
 */
public final class AboutRowClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int row;

    public AboutRowClickListener(AboutActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (row == 0) {
            activity.openActivity(VersionActivity.class);
        } else {
            activity.openActivity(FeedbackActivity.class);
        }
    }
}
