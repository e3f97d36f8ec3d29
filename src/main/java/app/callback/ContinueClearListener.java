package app.callback;

import com.normeren.qswrite.mvvm.view.activity.TextContinueActivity;

import app.dialog.ConfirmDialog;
import databinding.TextContinueBinding;

/**
 * Confirm empties the continue screen's input. Cancelling leaves the text as it was.
 */
public final class ContinueClearListener implements ConfirmDialog.ConfirmDialogListener {
    public final TextContinueActivity activity;

    public ContinueClearListener(TextContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ((TextContinueBinding) this.activity.binding).contentEdit.setText("");
    }

    @Override
    public final void onCancel() {
    }
}
