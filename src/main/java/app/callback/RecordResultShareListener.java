/*
 * Share dialog callback for the record result screen. Each of the three buttons sets
 * activity.exportSource to its own tag. It then makes the same RecordResultActivity.exportFile
 * call with the activity's extra and exportType.
 */
package app.callback;

import app.dialog.ShareDialog;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

public final class RecordResultShareListener implements ShareDialog.OnShareClickListener {
    public final RecordResultActivity activity;

    @Override
    public void onWechatShare() {
        activity.exportSource = "local";
        RecordResultActivity.exportFile(activity, activity.extra, activity.exportType);
    }

    @Override
    public void onMomentsShare() {
        activity.exportSource = "weChat";
        RecordResultActivity.exportFile(activity, activity.extra, activity.exportType);
    }

    @Override
    public void onCopyLink() {
        activity.exportSource = "QQ";
        RecordResultActivity.exportFile(activity, activity.extra, activity.exportType);
    }

    public RecordResultShareListener(RecordResultActivity activity) {
        this.activity = activity;
    }
}
