/*
 * Answers a confirmation dialog on TextModifyActivity. Confirming clears the whole edit text in
 * the activity's binding, and cancelling leaves the text untouched.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;

import databinding.TextModifyBinding;
import app.dialog.ConfirmDialog;

public final class TextModifyCallback implements ConfirmDialog.ConfirmDialogListener {
    public final TextModifyActivity activity;

    public TextModifyCallback(TextModifyActivity textModifyActivity) {
        this.activity = textModifyActivity;
    }

    @Override
    public final void onCancel() { }

    @Override
    public final void onConfirm() {
        TextModifyActivity activity = this.activity;

        ((TextModifyBinding) activity.binding).editText.setText("");
    }
}
