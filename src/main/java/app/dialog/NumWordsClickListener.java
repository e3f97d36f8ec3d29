/*
 * Closes the word-count dialog, or confirms it. On confirm, a typed number must fall in
 * 1..maxWords; if it does, it replaces selectedNum, the dialog closes and the value is written to
 * the activity held by the listener.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.callback.SmartCreateItemClickListener;

import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;

import databinding.KeywordInputBinding;
import binding.SmartCreateBinding;

// Mode 0 closes the dialog; any other mode confirms the entered word count.
public final class NumWordsClickListener implements View.OnClickListener {
    public final int mode;
    public final NumWordsDialogFragment fragment;

    public NumWordsClickListener(NumWordsDialogFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Mode 0 only dismisses; selectedNum is left as it is and the listener is not
                // called.
                this.fragment.dismiss();
                break;
            default:
                NumWordsDialogFragment fragment = this.fragment;
                String s = ((KeywordInputBinding) fragment.binding).etInput.getText().toString().trim();
                // Empty input keeps whatever selectedNum already holds, so confirming without
                // typing still closes the dialog and reports that value, empty included.
                if (!TextUtils.isEmpty(s)) {
                    // parseInt throws NumberFormatException for text that is not an integer or is
                    // outside the int range; nothing here catches it.
                    int number = Integer.parseInt(s);
                    // With maxWords 5000, "0" or "6000" shows the formatted toast and returns with
                    // the dialog still open. "0800" passes and is stored as "800".
                    if (number <= 0 || number > fragment.maxWords) {
                        fragment.showToast(String.format(fragment.requireContext().getString(2131755152), fragment.maxWords));
                        return;
                    }
                    fragment.selectedNum = String.valueOf(number);
                }
                fragment.dismiss();
                NumWordsDialogFragment.NumWordsSelectListener listener = fragment.numWordsListener;
                if (listener != null) {
                    String selectedNum = fragment.selectedNum;
                    // The listener is cast to SmartCreateItemClickListener, so any other
                    // implementation throws ClassCastException.
                    SmartCreateActivity activity = ((SmartCreateItemClickListener) listener).activity;
                    activity.selectedWordCountText = selectedNum;
                    // An empty selection is shown as automatic.
                    ((SmartCreateBinding) activity.binding).tvNumWords.setText(TextUtils.isEmpty(selectedNum) ? "\u81ea\u52a8" : activity.selectedWordCountText);
                }
                break;
        }
    }
}
