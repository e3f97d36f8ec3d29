/*
 * Reacts to the result of the text-abstract sensitivity check, or hides loading, depending on the
 * constructor's type.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity;

import java.util.List;

import app.ui.ToastUtils;

public final class TextAbstractObserver implements Observer {
    private final int type;
    private final TextAbstractActivity activity;

    public TextAbstractObserver(TextAbstractActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                    TextAbstractActivity activity = this.activity;
                    // The value is the list of flagged items from the check.
                    List response = (List) o;
                    // Any flagged item blocks generation with a toast. A null or empty list counts
                    // as clean and starts generation.
                    if (response != null && response.size() > 0) {
                        ToastUtils.showToast(activity, "文本包含敏感词，请修改后重试");
                    } else {
                        activity.startCreateResult();
                    }
                    break;
            }
            default: {
                  // Every other type ignores the value and only dismisses loading.
                  ToastUtils.dismissLoading();
            }
        }
    }
}
