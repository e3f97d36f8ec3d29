/*
 * Confirm-dialog callback for the keyword screen: confirming sets the keyword editor's text to the
 * empty string, and cancelling leaves the text as it is.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;

import databinding.TextKeywordBinding;
import app.dialog.ConfirmDialog;

/**
 * 清除关键词回调
 */
public final class KeywordClearListener implements ConfirmDialog.ConfirmDialogListener{
    public final TextKeywordActivity activity;

    public KeywordClearListener(TextKeywordActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm() {
        TextKeywordActivity textKeywordActivity = this.activity;
        ((TextKeywordBinding) textKeywordActivity.binding).editText.setText("");

    }

    @Override
    public final void onCancel() {

    }
}
