/*
 * Reacts to LiveData changes for a BatchCreateActivity, with mode picking the job. Mode 0 takes a
 * page of created works and feeds it to the list, and any other mode just hides the loading
 * indicator.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.CreateWorksResponse;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;

import databinding.BatchAideBinding;
import app.ui.ToastUtils;

public final class BatchCreateObserver implements Observer {
    public final int mode;
    public final BatchCreateActivity activity;

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                final CreateWorksResponse response = (CreateWorksResponse) object;
                activity.noMoreData = response.isLastPage();
                // Page 1 replaces the adapter's items while later pages are appended; dataList is
                // appended to in both branches.
                if (activity.pageNum == 1) {
                    activity.dataList.addAll(response.getList());
                    activity.adapter.setNewInstance(response.getList());
                } else {
                    activity.dataList.addAll(response.getList());
                    activity.adapter.addData(response.getList());
                }

                // On the last page the empty view becomes the footer and load-more is turned off;
                // otherwise the footer is removed so paging can go on.
                if (activity.noMoreData) {
                    activity.adapter.setFooterView(activity.emptyView);
                    ((BatchAideBinding) activity.binding).refreshLayout.setEnableLoadMore(false);
                } else {
                    activity.adapter.removeFooterView(activity.emptyView);
                    ((BatchAideBinding) activity.binding).refreshLayout.setEnableLoadMore(true);
                }
                break;
            default:
                ToastUtils.dismissLoading();
                break;
        }
    }

    public BatchCreateObserver(BatchCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
