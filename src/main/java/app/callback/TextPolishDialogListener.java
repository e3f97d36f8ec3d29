/*
 * Empties the text-polish edit box when the confirmation dialog is accepted; cancelling changes
 * nothing.
 */
package app.callback;

import app.dialog.ConfirmDialog;
import databinding.TextPolishBinding;
import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;

/**
 * 文本润色页面确认对话框监听器
 * 确认后清空输入框
 */
public final class TextPolishDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final TextPolishActivity activity;

    public TextPolishDialogListener(final TextPolishActivity activity) {
        this.activity = activity;
    }

    /**
     * Setting an empty string removes all the text the user entered before confirming.
     */
    @Override
    public void onConfirm() {
        ((TextPolishBinding) activity.binding).editText.setText("");
    }

    @Override
    public void onCancel() {
        // 取消操作
    }
}
