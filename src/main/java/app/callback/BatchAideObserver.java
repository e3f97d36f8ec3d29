/*
 * LiveData observer for the batch aide screen, where action selects the stream. Action 0 receives
 * a ChatListResponse page and merges it into the activity's dataList and adapter. Any other action
 * receives a loading flag and only dismisses the loading toast. The activity must set pageNum
 * before the response arrives, because that value decides whether the adapter is reset or appended
 * to.
 */
package app.callback;

import databinding.BatchAideBinding;
import androidx.lifecycle.Observer;

import app.ui.ToastUtils;
import com.normeren.qswrite.mvvm.model.ChatListResponse;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;

public final class BatchAideObserver implements Observer {
    public final int action;
    public final BatchAideActivity activity;

    @Override
    public void onChanged(Object t) {
        switch (action) {
            case 0:
                ChatListResponse chatListResponse = (ChatListResponse) t;
                // noMoreData is stored on the activity so it outlives this callback, and it drives
                // the footer choice below.
                activity.noMoreData = chatListResponse.isLastPage();
                // Page 1 resets the adapter with setNewInstance, and any other page number appends
                // with addData, so items accumulate across pages; dataList is appended to in both
                // cases.
                if (activity.pageNum == 1) {
                    activity.dataList.addAll(chatListResponse.getList());
                    activity.adapter.setNewInstance(chatListResponse.getList());
                } else {
                    activity.dataList.addAll(chatListResponse.getList());
                    activity.adapter.addData(chatListResponse.getList());
                }
                // On the last page the empty view becomes the footer and setEnableLoadMore gets
                // false. Otherwise the footer is removed and it gets true.
                if (activity.noMoreData) {
                    activity.adapter.setFooterView(activity.emptyView);
                    ((BatchAideBinding) activity.binding).refreshLayout.setEnableLoadMore(false);
                } else {
                    activity.adapter.removeFooterView(activity.emptyView);
                    ((BatchAideBinding) activity.binding).refreshLayout.setEnableLoadMore(true);
                }
                break;
            default:
                Boolean loadingState = (Boolean) t;
                ToastUtils.dismissLoading();
                break;
        }
    }

    public BatchAideObserver(BatchAideActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
