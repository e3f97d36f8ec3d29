/*
 * Reacts to LiveData changes for the TextPolishActivity. Mode 0 takes the sensitive-word hits for
 * the text and either warns or opens the result page, and any other mode hides the loading
 * indicator.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;

import java.util.List;

import app.ui.ToastUtils;

public final class TextPolishObserver implements Observer {
    public final int mode;
    public final TextPolishActivity activity;

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                final List responses = (List) object;
                // Any hit blocks the result page; a null or empty list counts as clean.
                if (responses != null && responses.size() > 0) {
                    ToastUtils.showToast(activity, "文本包含敏感词，请修改后重试");
                } else {
                    activity.openResultPage();
                }
                break;
            default:
                ToastUtils.dismissLoading();
                break;
        }
    }

    public TextPolishObserver(TextPolishActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
