/*
 * Click handler for the text-compare screen. Kind 0 clears the left input, asking for confirmation
 * through a dialog with ClearContentCallback mode 1, and only when the box has text. Every other
 * kind resets the whole screen without asking.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;

import databinding.TextCompareBinding;
import app.dialog.ConfirmDialog;

public final class TextCompareClickListener implements View.OnClickListener {

    public final int kind;
    public final TextCompareActivity activity;

    public TextCompareClickListener(TextCompareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                TextCompareActivity t = this.activity;
                TextCompareActivity v = t;
                String content2 = ((TextCompareBinding) v.binding).leftEdit.getText().toString();
                // An empty left box shows no dialog, since there is nothing to clear.
                if(!TextUtils.isEmpty(content2)) {
                    ConfirmDialog confirmDialog1 = new ConfirmDialog(v.context);
                    confirmDialog1.titleText = "提示";
                    confirmDialog1.messageText = "确定清空内容？";
                    // Mode 1 makes ClearContentCallback clear the left box when the user confirms.
                    confirmDialog1.setOnClickBottomListener(new ClearContentCallback(v, 1));
                    confirmDialog1.show();
                }
                break;
            }
            default: {
                // This branch empties both inputs and both result texts, then hides contentLayout
                // with GONE so it takes no layout space.
                TextCompareActivity activity1 = this.activity;
                ((TextCompareBinding) activity1.binding).leftEdit.setText("");
                ((TextCompareBinding) activity1.binding).rightEdit.setText("");
                ((TextCompareBinding) activity1.binding).firstText.setText("");
                ((TextCompareBinding) activity1.binding).secondText.setText("");
                ((TextCompareBinding) activity1.binding).contentLayout.setVisibility(View.GONE);
                break;
            }
        }
    }
}
