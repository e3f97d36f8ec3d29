/*
 * Confirm callback that clears one input box of the text-compare screen: mode 1 clears the left
 * box, and any other mode clears the right one.
 */
package app.callback;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;

import databinding.TextCompareBinding;
import app.dialog.ConfirmDialog;

public final class ClearContentCallback implements ConfirmDialog.ConfirmDialogListener {

    public final TextCompareActivity activity;
    public final int mode;

    public ClearContentCallback(TextCompareActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onConfirm() {
        int target = mode;
        // TextCompareClickListener passes 1 here, and any other value falls through to the right
        // box.
        if(target == 1) {
            BaseActivity activity = this.activity;
            ((TextCompareBinding) activity.binding).leftEdit.setText("");
        } else {
            BaseActivity activity1 = this.activity;
            ((TextCompareBinding) activity1.binding).rightEdit.setText("");
        }
    }

    /**
     * On cancel, both boxes stay unchanged.
     */
    @Override
    public final void onCancel() {
    }
}
