/*
 * Observes results for the text-rewrite screen, picked by type. Type 0 treats a non-empty list as
 * found sensitive words and warns; a null or empty list opens the result page. Any other type only
 * dismisses the loading indicator.
 */
package app.callback;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;
import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;

import java.util.List;

public final class TextModifyObserver implements Observer {
    private final TextModifyActivity textModifyActivity;
    private final int type;

    public TextModifyObserver(TextModifyActivity textModifyActivity,
                              int type) {
        this.type = type;
        this.textModifyActivity = textModifyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                List list = (List) obj;
                if (list != null && list.size() > 0) {
                    ToastUtils.showToast(textModifyActivity, "文本包含敏感词，请修改后重试");
                    return;
                }
                // A null list counts as no sensitive words, so it also opens the result page.
                textModifyActivity.openResultPage();
                return;
            }
            default:
                ToastUtils.dismissLoading();
                return;
        }
    }
}
