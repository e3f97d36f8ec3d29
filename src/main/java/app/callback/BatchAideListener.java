/*
 * Answers the two buttons of a BatchAideDialog for a BatchAideActivity. Cancel does nothing.
 * Confirm joins the chat ids of the activity's selected items into one comma-separated string,
 * shows a loading indicator, and hands the string to the activity's view model to delete.
 */
package app.callback;

import android.text.TextUtils;

import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;

import app.dialog.BatchAideDialog;
import app.ui.ToastUtils;

public final class BatchAideListener implements BatchAideDialog.BatchAideClickListener {
    public final BatchAideActivity activity;

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {
        // A null or empty selection does nothing: no loading indicator and no request.
        if (activity.selectedList != null && activity.selectedList.size() > 0) {
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < activity.selectedList.size(); i++) {
                final ChatListBean chatListBean = (ChatListBean) activity.selectedList.get(i);
                // Items with an empty or null id are skipped, and the comma goes in only after the
                // first kept id, so ids "a", "", "c" give "a,c".
                if (!TextUtils.isEmpty(chatListBean.getChatid())) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(chatListBean.getChatid());
                }
            }

            final String chatIds = builder.toString();
            ToastUtils.showLoading(activity, activity.getResources().getString(2131755243));
            activity.viewModel.deleteChat(activity, chatIds);
        }
    }

    public BatchAideListener(BatchAideActivity activity) {
        this.activity = activity;
    }

}
