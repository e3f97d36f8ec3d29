/*
 * Receives LiveData values for RecordListFragment. kind 0 handles a page of the chat list, and any
 * other kind closes the loading dialog.
 */
package app.article;

import androidx.lifecycle.Observer;
import com.normeren.qswrite.mvvm.model.ChatListResponse;

public final class ChatListObserver implements Observer<Object> {

	public final int kind;
	public final RecordListFragment owner;

	public ChatListObserver(RecordListFragment owner, int i) {
		this.kind = i;
		this.owner = owner;
	}

	@Override
	public void onChanged(Object data) {
		switch (this.kind) {
			case 0: {
				RecordListFragment owner = this.owner;
				ChatListResponse response = (ChatListResponse) data;
				owner.isLastPage = response.isLastPage();
				// Page 1 replaces the adapter contents and later pages append. records gains the
				// rows in both cases, so callers must clear it before reloading page 1.
				if (owner.pageNum == 1) {
					owner.records.addAll(response.getList());
					owner.adapter.setNewInstance(response.getList());
				} else {
					owner.records.addAll(response.getList());
					owner.adapter.addData(response.getList());
				}
				// On the last page the footer is shown and load-more is disabled. Otherwise the
				// footer is removed and load-more is turned back on.
				if (owner.isLastPage) {
					owner.adapter.setFooterView(owner.footerView);
					owner.binding.refreshLayout.setEnableLoadMore(false);
				} else {
					owner.adapter.removeFooterView(owner.footerView);
					owner.binding.refreshLayout.setEnableLoadMore(true);
				}
				return;
			}
			default: {
				// The Boolean value is not read: any emission dismisses the loading dialog.
				Boolean response = (Boolean) data;
				app.ui.ToastUtils.dismissLoading();
				return;
			}
		}
	}
}
