package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;

import java.util.List;

import app.ui.ToastUtils;

/**
 * Type 0 receives the sensitive-word check: a non-empty list blocks generation with a toast,
 * otherwise the result screen opens. Any other type only dismisses the loading dialog.
 */
public final class DetailsObserver implements Observer<Object> {
    public final CreateDetailsActivity activity;
    public final int type;

    public DetailsObserver(CreateDetailsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(Object o) {
        if (type == 0) {
            List list = (List) o;
            if (list != null && list.size() > 0) {
                ToastUtils.showToast(activity, "文本包含敏感词，请修改后重试");
            } else {
                activity.jumpToResult();
            }
            return;
        }
        ToastUtils.dismissLoading();
    }
}
