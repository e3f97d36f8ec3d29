/*
 * Handles two buttons of the TextPolishActivity, with mode picking which. Mode 0 opens the answer
 * picker for the activity's companyType when answerList has entries. Any other mode checks the
 * text to polish and moves on to the result. Text passes only for a logged-in user, when
 * non-empty, and when its whitespace-stripped length is within maxWords.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;

import databinding.TextPolishBinding;
import app.dialog.AnswerPickerFragment;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;

public final class TextPolishActionListener implements View.OnClickListener {
    public final int mode;
    public final TextPolishActivity activity;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (activity.answerList != null && activity.answerList.size() > 0) {
                    final AnswerPickerFragment answerPickerFragment = AnswerPickerFragment.newInstance(activity.companyType);
                    // Picks in the dialog go to SwitchListener with mode 8.
                    answerPickerFragment.setOnAnswerClickListener(new SwitchListener(8, activity));
                    answerPickerFragment.show(activity.getSupportFragmentManager(), "AnswerDialogFragment");
                }
                break;
            default:
                if (!PreferenceStore.isLoggedIn(activity)) {
                    activity.toLogin();
                    return;
                }

                // The text is stored on the activity before it is checked, so even rejected text
                // replaces the previous inputText.
                activity.inputText = ((TextPolishBinding) activity.binding).editText.getText().toString();
                if (TextUtils.isEmpty(activity.inputText)) {
                    ToastUtils.showToast(activity, "请输入需要润色的文章");
                    return;
                }

                // Length comes from stripWhitespace and must not exceed maxWords.
                activity.wordCount = AppInfoUtils.stripWhitespace(activity.inputText).length();
                if (activity.wordCount > activity.maxWords) {
                    ToastUtils.showToast(activity, String.format(activity.getResources().getString(2131755138), activity.maxWords));
                    return;
                }

                // A userToken of "1" first runs the view model's sensitive-word check behind a
                // loading indicator. TextPolishObserver in mode 0 opens the same result page only
                // when that check returns no hits. Any other value opens the result page at once.
                if ("1".equals(activity.userToken)) {
                    ToastUtils.showLoading(activity, activity.getResources().getString(2131755235));
                    activity.viewModel.checkSensitive(activity, activity.inputText);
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
