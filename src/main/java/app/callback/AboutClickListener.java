/*
 * Click handler for the about screen, with one instance per button chosen by action. Action 0
 * opens the privacy policy in a web view, using the title and URL from string resources. Any other
 * value shows a confirm dialog whose buttons go to AboutConfirmListener.
 */
package app.callback;

import android.view.View;

import app.dialog.ConfirmDialog;
import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.AboutActivity;
import com.normeren.qswrite.mvvm.view.activity.WebViewActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int action;
    public final AboutActivity activity;

    @Override
    public void onClick(View view) {
        // Only 0 is matched explicitly, so every other action value, not just 1, takes the dialog
        // branch.
        switch (action) {
            case 0:
                String titleText = activity.getResources().getString(R.string.privacy_policy);
                String urlText = activity.getResources().getString(R.string.privacy_policy_url);
                WebViewActivity.start(activity.context, urlText, titleText);
                break;
            default:
                ConfirmDialog beianDialog = new ConfirmDialog(activity.context);
                beianDialog.messageText = "复制备案信息并打开浏览器查询？";
                beianDialog.cancelText = activity.getResources().getString(R.string.cancel);
                beianDialog.confirmText = "复制并打开";
                beianDialog.setOnClickBottomListener(new AboutConfirmListener(activity));
                beianDialog.show();
                break;
        }
    }

    public AboutClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
