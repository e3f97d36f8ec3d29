/*
 * Handles two buttons on the text-rewrite screen, picked by type: 0 opens the answer picker, and
 * other values validate the input and start a rewrite. The submit path checks in order: login,
 * non-empty text, then stripped word count against maxWords. It then runs a sensitive-word check
 * with a loading indicator when userToken is "1", or otherwise opens the result page directly.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;
import databinding.TextModifyBinding;
import app.dialog.AnswerPickerFragment;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;
import app.ui.ToastUtils;

import java.util.List;

public final class TextModifyClickListener implements View.OnClickListener {
    private final TextModifyActivity textModifyActivity;
    private final int type;

    public TextModifyClickListener(TextModifyActivity textModifyActivity,
                                   int type) {
        this.type = type;
        this.textModifyActivity = textModifyActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                List<AnswerResponse> answers = textModifyActivity.answerList;
                // The picker is shown only when answerList is non-empty; it is built from
                // companyType.
                if (answers != null && answers.size() > 0) {
                    AnswerPickerFragment dialog = AnswerPickerFragment.newInstance(textModifyActivity.companyType);
                    // Answers picked in the dialog go through SwitchListener with code 7 back to
                    // this activity.
                    dialog.setOnAnswerClickListener(new SwitchListener(7, textModifyActivity));
                    dialog.show(textModifyActivity.getSupportFragmentManager(), "AnswerDialogFragment");
                }
                break;
            }
            default: {
                TextModifyActivity activity = textModifyActivity;
                if (!PreferenceStore.isLoggedIn(activity)) {
                    activity.toLogin();
                } else if (TextUtils.isEmpty(activity.inputText =
                        ((TextModifyBinding) activity.binding).editText.getText().toString())) {
                    ToastUtils.showToast(activity, "请输入需要改写的文章");
                } else if ((activity.wordCount = AppInfoUtils.stripText(activity.inputText).length())
                        > activity.maxWords) {
                    ToastUtils.showToast(activity, String.format(activity.getResources().getString(2131755138),
                            Integer.valueOf(activity.maxWords)));
                } else if ("1".equals(activity.userToken)) {
                    String content = activity.inputText;
                    ToastUtils.showLoading(activity, activity.getResources().getString(2131755235));
                    activity.viewModel.checkSensitive(activity, content);
                } else {
                    activity.openResultPage();
                }
                break;
            }
        }
    }
}
