package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;
import k2.TextModifyBinding;
import app.dialog.AnswerPickerFragment;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;
import app.ui.ToastUtils;

import java.util.List;

/**
 * Click handler for TextModifyActivity. Type 0 opens the answer picker; any other type starts the
 * rewrite checks.
 */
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
                List<AnswerResponse> answers = textModifyActivity.answers;
                // The picker is shown only when answers is non-empty, although it is built from
                // answerData.
                if (answers != null && answers.size() > 0) {
                    AnswerPickerFragment dialog = AnswerPickerFragment.newInstance(textModifyActivity.answerData);
                    dialog.setOnAnswerClickListener(new SwitchListener(7, textModifyActivity));
                    dialog.show(textModifyActivity.getSupportFragmentManager(), "AnswerDialogFragment");
                }
                break;
            }
            default: {
                TextModifyActivity activity = textModifyActivity;
                // Checks run in order: login, empty text, word limit, then the optional
                // sensitive-word check. content and wordCount are updated only when the earlier
                // checks pass.
                if (!PreferenceStore.isLoggedIn(activity)) {
                    activity.toLogin();
                } else if (TextUtils.isEmpty(activity.content =
                        ((TextModifyBinding) activity.binding).editText.getText().toString())) {
                    ToastUtils.showToast(activity, "请输入需要改写的文章");
                } else if ((activity.wordCount = AppInfoUtils.stripText(activity.content).length())
                        > activity.maxWordCount) {
                    ToastUtils.showToast(activity, String.format(activity.getResources().getString(2131755138),
                            Integer.valueOf(activity.maxWordCount)));
                } else if ("1".equals(activity.sensitiveCheck)) {
                    String content = activity.content;
                    ToastUtils.showLoading(activity, activity.getResources().getString(2131755235));
                    activity.viewModel.checkSensitiveWords(activity, content);
                } else {
                    activity.startModify();
                }
                break;
            }
        }
    }
}
