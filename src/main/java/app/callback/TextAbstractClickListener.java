/*
 * Handles two buttons on the text-abstract screen. Type 0 opens an answer picker when answers
 * exist. Any other type validates the article before generation. The user must be logged in, the
 * text must be non-empty, and the word count must not exceed maxWords. Then the text either goes
 * to a sensitivity check or generation starts directly.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity;

import app.dialog.AnswerPickerFragment;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;
import databinding.BatchCreateBinding;
import app.ui.ToastUtils;

public final class TextAbstractClickListener implements View.OnClickListener {
    private final int type;
    private final TextAbstractActivity activity;

    public TextAbstractClickListener(TextAbstractActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                    TextAbstractActivity activity = this.activity;
                    // With a null or empty answerList, the click does nothing.
                    if (activity.answerList != null && activity.answerList.size() > 0) {
                        AnswerPickerFragment dialogFragment = AnswerPickerFragment.newInstance(activity.companyType);
                        // Answer clicks from the picker go to a SwitchListener built with 4 and
                        // this activity.
                        dialogFragment.setOnAnswerClickListener(new SwitchListener(4, activity));
                        dialogFragment.show(activity.getSupportFragmentManager(), "AnswerDialogFragment");
                    }
                    break;
            }
            default: {
                  TextAbstractActivity activity = this.activity;

                  // A logged-out user is sent to login, and the edit text is not read.
                  if (!PreferenceStore.isLoggedIn(activity)) {
                      activity.toLogin();
                  } else {
                      // The text is copied onto activity.content, so later steps read it from
                      // there rather than from the view.
                      activity.content = ((BatchCreateBinding) activity.binding).contentEdit.getText().toString();
                      if (TextUtils.isEmpty(activity.content)) {
                          ToastUtils.showToast(activity, "请输入需要生成摘要的文章");
                      } else {
                          // wordCount is the length after AppInfoUtils.stripWhitespace and is also
                          // stored on the activity.
                          activity.wordCount = AppInfoUtils.stripWhitespace(activity.content).length();
                          // The limit is inclusive: with maxWords at 3000, a count of 3000 passes
                          // and 3001 shows the limit toast.
                          if (activity.wordCount > activity.maxWords) {
                              ToastUtils.showToast(activity, String.format(activity.getResources().getString(R.string.words_lenth_limit), activity.maxWords));
                          } else {
                              // A userInfo of "1" sends the content through checkSensitive with
                              // loading shown. Any other value starts generation directly.
                              if ("1".equals(activity.userInfo)) {
                                  String content = activity.content;
                                  ToastUtils.showLoading(activity, activity.getResources().getString(R.string.check_content_security));
                                  // Generation does not start here on this path; it waits on
                                  // whatever handles the view model's check result.
                                  activity.viewModel.checkSensitive(activity, content);
                              } else {
                                  activity.startCreateResult();
                              }
                          }
                      }
                  }
            }
        }
    }
}
