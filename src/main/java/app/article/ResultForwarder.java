package app.article;

import app.dialog.SelectDialog;

/**
 * Passes the value chosen in the dialog, together with the stored path, to the view model's
 * updateWork.
 */
public final class ResultForwarder implements SelectDialog.OnSelectedListener {
    public final RecordExportFragment fragment;
    public final String path;

    public ResultForwarder(RecordExportFragment recordExportFragment, String path) {
        this.fragment = recordExportFragment;
        this.path = path;
    }

    @Override
    public final void onSelected(String value) {
        RecordExportFragment recordExportFragment = this.fragment;
        recordExportFragment.viewModel.updateWork(recordExportFragment, this.path, value);
    }
}
