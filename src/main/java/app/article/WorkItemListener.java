/*
 * Handles child-view taps on RecordExportFragment's work list, and also acts as a consumer that
 * dismisses the loading dialog. A tap within range stores the tapped work and its id and name on
 * the fragment. Only a tap on iv_more then opens the ToolsFragment menu, with a MoreClickListener
 * carrying that id and name.
 */
package app.article;

import android.os.Bundle;
import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.dialog.ToolsFragment;

import app.ui.ToastUtils;
import io.reactivex.functions.Consumer;

public final class WorkItemListener implements OnItemChildClickListener, Consumer<Object> {
    public final RecordExportFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RecordExportFragment fragment = this.fragment;
        // An empty list or an out-of-range position does nothing.
        if (fragment.records.size() != 0 && position >= 0 && position < fragment.records.size()) {
            fragment.currentWorks = (CreateWorksBean) baseQuickAdapter.getData().get(position);
            // currentId receives the work id and exportTitle receives the work name.
            fragment.currentId = fragment.currentWorks.getWkid();
            fragment.exportTitle = fragment.currentWorks.getWkname();
            // Any registered child view updates the current work first, even when it is not
            // iv_more.
            if (view.getId() == R.id.iv_more) {
                String workId = fragment.currentId;
                String workName = fragment.exportTitle;
                ToolsFragment toolsFragment = new ToolsFragment();
                toolsFragment.setArguments(new Bundle());
                toolsFragment.setOnMoreClickListener(new MoreClickListener(fragment, workId, workName));
                toolsFragment.show(fragment.getChildFragmentManager(), "MoreDialogFragment");
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        // The incoming value is ignored; the only effect is dismissing the loading dialog.
        ToastUtils.dismissLoading();
    }

    public WorkItemListener(RecordExportFragment recordExportFragment) {
        this.fragment = recordExportFragment;
    }
}
