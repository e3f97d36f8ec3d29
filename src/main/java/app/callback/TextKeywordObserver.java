/*
 * LiveData observer for the keyword extraction screen. Action 0 receives the sensitive words
 * found, and opens the result page only when the list is null or empty, otherwise it shows a
 * toast. Any other action dismisses the loading toast.
 */
package app.callback;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;

import java.util.List;

public final class TextKeywordObserver implements Observer {
    public final int action;
    public final TextKeywordActivity activity;

    @Override
    public void onChanged(Object t) {
        switch (action) {
            case 0:
                List<String> sensitiveWords = (List<String>) t;
                // Any returned word blocks the result page, so the user must edit the text and
                // submit again.
                if (sensitiveWords != null && sensitiveWords.size() > 0) {
                    ToastUtils.showToast(activity, "文本包含敏感词，请修改后重试");
                    return;
                }
                activity.openResultPage();
                break;
            default:
                Boolean loadingState = (Boolean) t;
                ToastUtils.dismissLoading();
                break;
        }
    }

    public TextKeywordObserver(TextKeywordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
