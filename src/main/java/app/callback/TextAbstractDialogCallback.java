/*
 * Clears the text-abstract input when the confirm dialog is accepted, and does nothing on cancel.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity;

import app.dialog.ConfirmDialog;
import databinding.BatchCreateBinding;

public final class TextAbstractDialogCallback implements ConfirmDialog.ConfirmDialogListener {
    private final TextAbstractActivity activity;

    public TextAbstractDialogCallback(TextAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ((BatchCreateBinding) activity.binding).contentEdit.setText("");
    }

    @Override
    public final void onCancel() {

    }
}
