/*
 * Click handler for the keyword extraction screen. Action 0 opens an AnswerPickerFragment for the
 * activity's companyType when answerList has entries, and picks go to SwitchListener 6. Any other
 * action submits: it checks login, then rejects empty text, then applies the word limit. Finally
 * it either starts a sensitive-word check through the view model or opens the result page.
 */
package app.callback;

import databinding.TextKeywordBinding;
import android.text.TextUtils;
import android.view.View;

import app.dialog.AnswerPickerFragment;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;
import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;

public final class TextKeywordClickListener implements View.OnClickListener {
    public final int action;
    public final TextKeywordActivity activity;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // A null or empty answerList makes the click do nothing.
                if (activity.answerList != null && activity.answerList.size() > 0) {
                    AnswerPickerFragment dialogFragment = AnswerPickerFragment.newInstance(activity.companyType);
                    dialogFragment.setOnAnswerClickListener(new SwitchListener(6, activity));
                    dialogFragment.show(activity.getSupportFragmentManager(), "AnswerDialogFragment");
                }
                break;
            }
            default:
                if (!PreferenceStore.isLoggedIn(activity)) {
                    activity.toLogin();
                } else {
                    activity.inputText = ((TextKeywordBinding) activity.binding).editText.getText().toString();
                    if (TextUtils.isEmpty(activity.inputText)) {
                        ToastUtils.showToast(activity, "请输入需要提取关键字的文章");
                        return;
                    }
                    // The limit counts the cleaned text, not the raw input. Example: if cleaning
                    // leaves 1200 characters and maxWords is 1000, the max_word_count toast shows
                    // 1000 and nothing is submitted.
                    String cleanArticle = AppInfoUtils.cleanText(activity.inputText);
                    activity.wordCount = cleanArticle.length();
                    if (activity.wordCount > activity.maxWords) {
                        ToastUtils.showToast(activity, String.format(activity.getResources()
                                .getString(R.string.max_word_count), activity.maxWords));
                        return;
                    }
                    // Only when userToken equals "1" does the text go through checkSensitive with
                    // a loading toast. Any other value opens the result page at once.
                    if ("1".equals(activity.userToken)) {
                        String content = activity.inputText;
                        ToastUtils.showLoading(activity, activity.getResources().getString(R.string.check_content));
                        activity.viewModel.checkSensitive(activity, content);
                    } else {
                        activity.openResultPage();
                    }
                }
                break;
        }
    }

    public TextKeywordClickListener(TextKeywordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
