/*
 * Handles two buttons of the SmartCreateActivity, with mode picking which. Mode 0 pastes the
 * clipboard into the input box, and any other mode validates the input and starts generation.
 * Starting needs a logged-in user, non-empty text and a whitespace-stripped length within
 * maxWords. It then builds the prompt in activity.template from the text plus the chosen word
 * count and tone.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;

import app.view.ViewFinder;
import binding.SmartCreateBinding;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;

public final class SmartCreateActionListener implements View.OnClickListener {
    public final int mode;
    public final SmartCreateActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                final String clipboardText = AppInfoUtils.getClipboardText(activity.context);
                // Empty clipboard text leaves the box unchanged; otherwise the box is replaced and
                // the cursor moved to the end.
                if (!TextUtils.isEmpty(clipboardText)) {
                    ((SmartCreateBinding) activity.binding).etInput.setText(clipboardText);
                    ((SmartCreateBinding) activity.binding).etInput.setSelection(((SmartCreateBinding) activity.binding).etInput.getText().length());
                }

                // The paste event is tracked even when nothing was pasted.
                ViewFinder.trackEvent("一键粘贴");
                break;
            default:
                if (!PreferenceStore.isLoggedIn(activity)) {
                    activity.toLogin();
                    return;
                }

                final String text = ((SmartCreateBinding) activity.binding).etInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.smart_create_empty));
                    return;
                }

                // Length is taken from the output of stripWhitespace, not from the raw text, and is
                // kept on the activity.
                activity.currentWordCount = AppInfoUtils.stripWhitespace(text).length();
                if (activity.currentWordCount > activity.maxWords) {
                    // The limit message is filled in with maxWords, and nothing else happens for
                    // over-long text.
                    ToastUtils.showToast(activity, String.format(activity.getResources().getString(R.string.smart_create_max), activity.maxWords));
                    return;
                }

                // Each set option adds its own line, so text "abc" with word count "500" and tone
                // "X" gives "abc\n字数为500字\n风格为X"; an empty option adds nothing.
                final StringBuilder builder = new StringBuilder(text);
                if (!TextUtils.isEmpty(activity.selectedWordCountText)) {
                    builder.append("\n字数为");
                    builder.append(activity.selectedWordCountText);
                    builder.append("字");
                }

                if (!TextUtils.isEmpty(activity.selectedTone)) {
                    builder.append("\n风格为");
                    builder.append(activity.selectedTone);
                }

                activity.template = builder.toString();
                // A userToken of "1" sends the prompt through the view model's sensitive-word
                // check behind a loading indicator; any other value goes straight to
                // jumpToCreateResult.
                if ("1".equals(activity.userToken)) {
                    ToastUtils.showLoading(activity, activity.getResources().getString(2131755235));
                    activity.viewModel.checkSensitive(activity, activity.template);
                } else {
                    activity.jumpToCreateResult();
                }

                ViewFinder.trackEvent("开始生成");
                break;
        }
    }

    public SmartCreateActionListener(SmartCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
