/*
 * Listens to the rename dialog and forwards the entered name, with the path captured when the
 * listener was built, to the export fragment's viewModel.renameWork. It adds no checks of its own,
 * so an empty name is passed on as given.
 */
package app.article;

import app.dialog.RenameDialogFragment;

public final class ResultForwarder implements RenameDialogFragment.OnRenameListener {
    public final RecordExportFragment fragment;
    public final String path;

    public ResultForwarder(RecordExportFragment recordExportFragment, String path) {
        this.fragment = recordExportFragment;
        this.path = path;
    }

    @Override
    public final void onRename(String value) {
        RecordExportFragment recordExportFragment = this.fragment;
        recordExportFragment.viewModel.renameWork(recordExportFragment, this.path, value);
    }
}
