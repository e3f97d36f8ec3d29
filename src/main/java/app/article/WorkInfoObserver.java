/*
 * Handles RecordExportFragment's work-info LiveData results, branching on kind. For kind 0, the
 * fragment's current action decides what happens to the response's aftertext. copy puts it on the
 * clipboard and shows a success or failure toast, and export opens a ShareDialog whose
 * ShareTargetListener is given the text. Other kinds show an ErrorBean's message.
 */
package app.article;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.WorkInfoResponse;

import app.click.PermissionFragment;
import app.dialog.ShareDialog;
import app.util.AppInfoUtils;

public final class WorkInfoObserver implements Observer {

    public final int kind;// 0 作品内容 -> 复制或导出  其他 错误提示

    public final RecordExportFragment owner;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0 -> {
                RecordExportFragment fragment = this.owner;
                WorkInfoResponse workInfoResponse = (WorkInfoResponse) obj;
                // A null response is ignored. An action other than "copy" or "export" leaves
                // the text unused.
                if (workInfoResponse != null) {
                    String aftertext = workInfoResponse.getAftertext();
                    // action is read from the fragment when the data arrives, not when the request
                    // was made.
                    if ("copy".equals(fragment.action)) {
                        if (AppInfoUtils.copyText(fragment.activity, aftertext)) {
                            fragment.showToastOnFragment("复制文本成功");
                        } else {
                            fragment.showToastOnFragment("复制文本失败");
                        }
                    } else if ("export".equals(fragment.action)) {
                        ShareDialog shareDialog = new ShareDialog();
                        shareDialog.setArguments(new Bundle());
                        // The listener captures the text, so a later share choice can use it
                        // without fetching it again.
                        shareDialog.setOnShareClickListener(new ShareTargetListener(fragment, aftertext));
                        shareDialog.show(fragment.getChildFragmentManager(), "ShareDialogFragment");
                    }
                }
            }
            default -> {
                // Any kind other than 0 expects an ErrorBean, and any other payload fails the
                // cast.
                PermissionFragment permissionFragment = this.owner;
                ErrorBean errorBean = (ErrorBean) obj;
                permissionFragment.showToastOnFragment(errorBean.getErrorMsg());
            }
        }
    }

    public WorkInfoObserver(RecordExportFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }
}
