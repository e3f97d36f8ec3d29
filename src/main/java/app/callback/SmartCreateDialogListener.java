/*
 * Clears the smart-create input box when the user confirms the dialog, by setting etInput to an
 * empty string; cancelling leaves the text unchanged.
 */
package app.callback;

import app.dialog.ConfirmDialog;
import binding.SmartCreateBinding;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;

/**
 * 智能创作页面确认对话框监听器
 * 确认后清空输入框
 */
public final class SmartCreateDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final SmartCreateActivity activity;

    public SmartCreateDialogListener(final SmartCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 清空输入框
        ((SmartCreateBinding) activity.binding).etInput.setText("");
    }

    @Override
    public void onCancel() {
        // 取消操作
    }
}
