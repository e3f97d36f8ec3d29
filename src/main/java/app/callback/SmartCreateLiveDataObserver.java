/*
 * Reacts to smart-create results. Kind 0 receives the list of sensitive words found and either
 * blocks with a toast or proceeds to the create result page; any other kind only dismisses
 * loading.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;
import androidx.lifecycle.Observer;
import app.ui.ToastUtils;

import java.util.List;

/**
 * 智能创作页面LiveData观察者
 * 监听智能创作页面的数据变化
 */
public final class SmartCreateLiveDataObserver implements Observer<Object> {

    public final int kind;
    public final SmartCreateActivity activity;

    public SmartCreateLiveDataObserver(final SmartCreateActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(final Object obj) {
        switch (kind) {
            case 0 -> {
                final List result = (List) obj;
                // 包含敏感词时提示，否则继续创作
                if (result != null && result.size() > 0) {
                    ToastUtils.showToast(activity, "文本包含敏感词，请修改后重试");
                    return;
                }
                activity.jumpToCreateResult();
            }
            default -> ToastUtils.dismissLoading();
        }
    }
}
