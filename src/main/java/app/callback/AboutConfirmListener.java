/*
 * Confirm callback for the about screen's record dialog: confirm copies the record_content string
 * to the clipboard, then opens the beian_url resource with an ACTION_VIEW intent, and cancel does
 * nothing.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

import app.dialog.ConfirmDialog;
import app.util.AppInfoUtils;
import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.AboutActivity;

public final class AboutConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final AboutActivity activity;

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        String recordNumber = activity.getResources().getString(R.string.record_content);
        AppInfoUtils.copyToClipboard(activity.context, recordNumber);
        Uri uri = Uri.parse(activity.getResources().getString(R.string.beian_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task instead of stacking it on the
        // about activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public AboutConfirmListener(AboutActivity activity) {
        this.activity = activity;
    }
}
