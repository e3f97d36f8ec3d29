/*
 * Confirm handler for a batch dialog. It shows a toast, then asks the view model to delete the
 * chat identified by key.
 */
package app.article;

import app.dialog.BatchAideDialog;

public final class ClearChatCallback implements BatchAideDialog.BatchAideClickListener {

	public final RecordListFragment owner;
	public final String key;

	public ClearChatCallback(RecordListFragment owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	/**
	 * Cancelling does nothing.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		RecordListFragment owner = this.owner;
		String key = this.key;
		owner.showToastOnActivity(owner.requireContext().getString(2131755243));
		owner.viewModel.deleteChat(owner, key);
	}
}
