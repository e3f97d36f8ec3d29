/*
 * Routes RecordExportFragment's LiveData by kind. kind 0 shows a page of created works, and any
 * other kind handles a finished update by reloading from page 1.
 */
package app.article;

import androidx.lifecycle.Observer;
import app.databinding.CreateWorksBinding;
import com.normeren.qswrite.mvvm.model.CreateWorksResponse;

public final class CreateWorksObserver implements Observer<Object> {

	public final int kind;
	public final RecordExportFragment owner;

	public CreateWorksObserver(RecordExportFragment owner, int i) {
		this.kind = i;
		this.owner = owner;
	}

	@Override
	public void onChanged(Object data) {
		switch (this.kind) {
			case 0: {
				RecordExportFragment owner = this.owner;
				CreateWorksResponse response = (CreateWorksResponse) data;
				owner.noMoreData = response.isLastPage();
				// Page 1 replaces the adapter data and later pages append, while records collects
				// both.
				if (owner.page == 1) {
					owner.records.addAll(response.getList());
					owner.adapter.setNewInstance(response.getList());
				} else {
					owner.records.addAll(response.getList());
					owner.adapter.addData(response.getList());
				}
				// When noMoreData is set, the footer is shown and load-more is turned off.
				// Otherwise the footer is removed so more pages can load.
				if (owner.noMoreData) {
					owner.adapter.setFooterView(owner.footerView);
					((CreateWorksBinding) owner.binding).refreshLayout.setEnableLoadMore(false);
				} else {
					owner.adapter.removeFooterView(owner.footerView);
					((CreateWorksBinding) owner.binding).refreshLayout.setEnableLoadMore(true);
				}
				return;
			}
			default: {
				// After an update the list restarts: page goes back to 1 and records is emptied
				// before loadRecords. That makes the first-page branch above replace the adapter
				// contents.
				RecordExportFragment owner = this.owner;
				Boolean response = (Boolean) data;
				owner.showToastOnFragment("更新成功");
				owner.page = 1;
				owner.records.clear();
				owner.loadRecords();
				return;
			}
		}
	}
}
