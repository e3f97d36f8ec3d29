/*
 * Click handler for the create-result screen. Action 0 moves forward through the writing history
 * from writingDao, loading the entry after the one flagged as currently shown into the editor. Any
 * other action hides the result layout.
 */
package app.callback;

import databinding.CreateResultBinding;
import android.view.View;

import app.ui.ToastUtils;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;

public final class CreateResultNavListener implements View.OnClickListener {
    public final int action;
    public final CreateResultActivity activity;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                activity.entityList = activity.writingDao.queryAll();
                if (activity.entityList.size() > 1) {
                    // currentIndex starts at 0, so with no flagged entry the step goes from the
                    // first entry to the second. Example: with four entries and index 1 flagged,
                    // entry 2 is loaded. With index 3 flagged, the last-entry toast shows instead.
                    int currentIndex = 0;
                    for (int i = 0; i < activity.entityList.size(); i++) {
                        if (activity.entityList.get(i).getIsCurrentShow()) {
                            currentIndex = i;
                            break;
                        }
                    }
                    if (currentIndex == activity.entityList.size() - 1) {
                        ToastUtils.showToast(activity, "无下一步文本"); // 提示已经是最后一条
                        return;
                    }
                    activity.currentEntity = activity.entityList.get(currentIndex + 1); // 获取下一条条目
                    if (activity.currentEntity != null) {
                        ((CreateResultBinding) activity.binding).etContent.setText(activity.currentEntity.getText());
                        ((CreateResultBinding) activity.binding).etContent.setSelection(((CreateResultBinding) activity.binding).etContent.getText().length()); // 将光标移到文本的最后
                        ((CreateResultBinding) activity.binding).etContent.requestFocus();
                    }
                } else {
                    ToastUtils.showToast(activity, "无下一步文本"); // 不足两条记录，无法再往下
                }
                break;
            }
            default:
                // Only the result layout is hidden; the editor text and currentEntity are left as
                // they are.
                activity.binding.resultLayout.setVisibility(View.GONE);
                break;
        }
    }

    public CreateResultNavListener(CreateResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
