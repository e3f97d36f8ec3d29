/*
 * Fills the withdrawal record list from paged results for kind 0, showing the record title and
 * list only while a page has entries; any other kind only dismisses loading.
 */
package app.callback;

import android.view.View;

import com.normeren.qswrite.mvvm.model.WithdrawResponse;
import com.normeren.qswrite.mvvm.view.activity.WithdrawActivity;
import androidx.lifecycle.Observer;
import app.ui.ToastUtils;

import java.util.List;

/**
 * 提现页面LiveData观察者
 * 监听提现页面的数据变化
 */
public final class WithdrawLiveDataObserver implements Observer<Object> {

    public final int kind;
    public final WithdrawActivity activity;

    public WithdrawLiveDataObserver(final WithdrawActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(final Object obj) {
        switch (kind) {
            case 0 -> {
                final WithdrawResponse withdrawResponse = (WithdrawResponse) obj;
                // A null response and an empty or null list are handled alike: the title and the
                // list are hidden.
                if (withdrawResponse != null) {
                    final List<WithdrawResponse.WithdrawBean> list = withdrawResponse.getList();
                    if (list != null && list.size() > 0) {
                        activity.recordTitleView.setVisibility(View.VISIBLE);
                        activity.recordListView.setVisibility(View.VISIBLE);
                        // noMoreData changes only for a non-empty page, so a hidden empty result
                        // keeps the previous value.
                        activity.noMoreData = withdrawResponse.isLastPage();
                        // Page 1 replaces the adapter contents and later pages append, so
                        // pageIndex must already name the page this response answers.
                        if (activity.pageIndex == 1) {
                            activity.adapter.setNewInstance(withdrawResponse.getList());
                        }
                        else {
                            activity.adapter.addData(withdrawResponse.getList());
                        }
                    }
                    else {
                        // This runs for any empty page, including one after page 1, and hides rows
                        // already loaded.
                        activity.recordTitleView.setVisibility(View.GONE);
                        activity.recordListView.setVisibility(View.GONE);
                    }
                }
                else {
                    activity.recordTitleView.setVisibility(View.GONE);
                    activity.recordListView.setVisibility(View.GONE);
                }
            }
            default -> ToastUtils.dismissLoading();
        }
    }
}
