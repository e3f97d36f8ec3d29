package app.callback;

import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

import app.dialog.ConfirmDialog;
import app.ui.ToastUtils;

/**
 * Confirm deletes the shown work (deleteWorks); the result arrives as operationDone. Cancel only
 * closes the dialog.
 */
public final class DeleteCallback implements ConfirmDialog.ConfirmDialogListener {

    public final RecordResultActivity activity;

    public DeleteCallback(RecordResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ToastUtils.showLoading(activity);
        activity.viewModel.deleteWorks(activity, activity.wkId);
    }

    @Override
    public final void onCancel() {
    }
}
