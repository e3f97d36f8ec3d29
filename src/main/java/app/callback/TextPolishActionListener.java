package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;

import app.databinding.ActivityTextPolishBinding;
import app.dialog.AnswerPickerFragment;
import app.tip.TipUtils;
import app.util.SpUtils;
import app.util.StringUtils;

/**
 * Mode 0 opens the answer picker. Any other mode validates the input and starts polishing.
 */
public final class TextPolishActionListener implements View.OnClickListener {
    public final int mode;
    public final TextPolishActivity activity;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The picker opens only when answers are loaded.
                if (activity.answerList != null && activity.answerList.size() > 0) {
                    final AnswerPickerFragment answerPickerFragment = AnswerPickerFragment.newInstance(activity.companyType);
                    answerPickerFragment.setOnAnswerClickListener(new ChoiceListener(8, activity));
                    answerPickerFragment.show(activity.getSupportFragmentManager(), "AnswerDialogFragment");
                }
                break;
            default:
                // Polishing requires login. Otherwise the user is sent to log in.
                if (!SpUtils.isLoggedIn(activity)) {
                    activity.goToLogin();
                    return;
                }

                // The input is stored on the activity before validation, so it holds the latest
                // text even when validation fails.
                activity.inputText = ((ActivityTextPolishBinding) activity.binding).inputEdit.getText().toString();
                if (TextUtils.isEmpty(activity.inputText)) {
                    TipUtils.showToast(activity, "请输入需要润色的文章");
                    return;
                }

                // Length comes from countWords and must not exceed maxWords.
                activity.wordCount = StringUtils.countWords(activity.inputText).length();
                if (activity.wordCount > activity.maxWords) {
                    TipUtils.showToast(activity, String.format(activity.getResources().getString(2131755138), activity.maxWords));
                    return;
                }

                // When userToken is "1", the sensitive check must pass before the result page
                // opens.
                if ("1".equals(activity.userToken)) {
                    TipUtils.showLoading(activity, activity.getResources().getString(2131755235));
                    activity.sensitiveViewModel.checkSensitiveWords(activity, activity.inputText);
                } else {
                    activity.openResultPage();
                }
                break;
        }
    }

    public TextPolishActionListener(TextPolishActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
