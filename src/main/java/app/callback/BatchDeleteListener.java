/*
 * Handles the confirm button of the batch delete dialog by sending the selected works' ids to the
 * view model for deletion; cancel does nothing.
 */
package app.callback;

import android.text.TextUtils;

import app.dialog.BatchAideDialog;
import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;
import app.ui.ToastUtils;

/**
 * 批量创作页面删除监听器
 * 监听批量删除操作
 */
public final class BatchDeleteListener implements BatchAideDialog.BatchAideClickListener {

    public final BatchCreateActivity activity;

    public BatchDeleteListener(final BatchCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // A null or empty selection makes confirm a no-op, with no toast and no request.
        if (activity.selectedList != null && activity.selectedList.size() > 0) {
            // 拼接以逗号分隔的作品 id
            final StringBuilder sbWkId = new StringBuilder();
            for (int i = 0; i < activity.selectedList.size(); i++) {
                // Each selected item must be a CreateWorksBean. Empty ids are skipped and commas
                // go only between appended ids, so ids "a", "" and "c" give "a,c".
                final CreateWorksBean createWorksResponse = (CreateWorksBean) activity.selectedList.get(i);
                final String wkid = createWorksResponse.getWkid();
                if (!TextUtils.isEmpty(wkid)) {
                    if (sbWkId.length() > 0) {
                        sbWkId.append(",");
                    }
                    sbWkId.append(wkid);
                }
            }
            final String wkids = sbWkId.toString();
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.delete_waiting));
            // Every id goes in one request as the comma-joined string.
            activity.viewModel.deleteWorks(activity, wkids);
        }
    }

    @Override
    public void onCancel() {
        // 取消操作
    }
}
