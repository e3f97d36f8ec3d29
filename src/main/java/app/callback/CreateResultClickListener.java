/*
 * Click handler for the create-result screen, one instance per button chosen by action. Action 0
 * steps back through the writing history from writingDao: it finds the entry flagged as currently
 * shown and loads the entry before it into the editor. Action 1 asks the activity to polish the
 * text. Any other action finishes the typing animation, checks the text, validates or generates a
 * title, and opens a TitleInputDialog whose buttons go to ActionDispatcher action 3.
 */
package app.callback;

import databinding.CreateResultBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.click.ActionDispatcher;
import app.dialog.TitleInputDialog;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;

public final class CreateResultClickListener implements View.OnClickListener {
    public final int action;
    public final CreateResultActivity activity;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // The history is read again from the DAO on every click, so each step works on the
                // latest stored entries.
                activity.entityList = activity.writingDao.queryAll();
                if (activity.entityList.size() > 1) {
                    // If no entry is flagged, currentIndex stays 0 and the click counts as being
                    // at the first entry. Example: with three entries and index 2 flagged, entry 1
                    // is loaded.
                    int currentIndex = 0;
                    for (int i = 0; i < activity.entityList.size(); i++) {
                        if (activity.entityList.get(i).getIsCurrentShow()) {
                            currentIndex = i;
                            break;
                        }
                    }
                    if (currentIndex == 0) {
                        ToastUtils.showToast(activity, "无上一步文本"); // 提示已经是第一条
                        return;
                    }
                    activity.currentEntity = activity.entityList.get(currentIndex - 1); // 获取上一条条目
                    // The loaded text replaces the editor contents and the cursor moves to its
                    // end, so further typing appends to it.
                    if (activity.currentEntity != null) {
                        ((CreateResultBinding) activity.binding).etContent.setText(activity.currentEntity.getText());
                        ((CreateResultBinding) activity.binding).etContent.setSelection(((CreateResultBinding) activity.binding).etContent.getText().length()); // 将光标移到文本的最后
                        ((CreateResultBinding) activity.binding).etContent.requestFocus();
                    }
                } else  {
                    ToastUtils.showToast(activity, "无上一步文本"); // 不足两条记录，无法再往上
                }
                break;
            }
            case 1:
                activity.requestPolish("1");
                break;
            default:
                // The editor may still be typing the answer out: the save takes all of it.
                ((CreateResultBinding) activity.binding).etContent.finishPrinting();
                // unusedText holds the complete editor text. An empty editor stops here with a
                // toast, before any title work.
                activity.unusedText = ((CreateResultBinding) activity.binding).etContent.getText().toString();
                if (TextUtils.isEmpty(activity.unusedText)) {
                    ToastUtils.showToast(activity, "创作结果为空");
                    return;
                }
                activity.wkName = ((CreateResultBinding) activity.binding).etName.getText().toString();
                // A typed title must pass AppInfoUtils.isValidTitle. An empty title is generated
                // from the text instead, and that generated title skips the validity check.
                if (!TextUtils.isEmpty(activity.wkName)) {
                    boolean isValidTitle = AppInfoUtils.isValidTitle(activity.wkName);
                    if (!isValidTitle) {
                        ToastUtils.showToast(activity, "文章标题不能包含特殊字符");
                        return;
                    }
                } else {
                    activity.wkName = AppInfoUtils.generateTitle(activity.unusedText);
                    // Generated titles keep only their first 12 characters; a 20-character result
                    // keeps characters 0 to 11.
                    if (activity.wkName.length() > 12) {
                        activity.wkName = activity.wkName.substring(0, 12);
                    }
                }
                showSaveDialog(activity.wkName);
                break;
        }
    }

    /**
     * Passes the title to the dialog under the key "title" and routes the dialog's buttons to
     * ActionDispatcher action 3 with this activity.
     */
    private void showSaveDialog(String title) {
        TitleInputDialog dialogFragment = new TitleInputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnClickBottomListener(new ActionDispatcher(3, activity));
        dialogFragment.show(activity.getSupportFragmentManager(), "ExtractDialogFragment");
    }

    public CreateResultClickListener(CreateResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
