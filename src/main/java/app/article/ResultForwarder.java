package app.article;

import app.dialog.SelectDialog;

/**
 * Passes the value chosen in the dialog, together with the stored path, to the view model's
 * updateWork.
 */
public final class ResultForwarder implements SelectDialog.OnSelectedListener {
    public final CreateWorksFragment fragment;
    public final String path;

    public ResultForwarder(CreateWorksFragment createWorksFragment, String path) {
        this.fragment = createWorksFragment;
        this.path = path;
    }

    @Override
    public final void onSelected(String value) {
        CreateWorksFragment createWorksFragment = this.fragment;
        createWorksFragment.viewModel.updateWork(createWorksFragment, this.path, value);
    }
}
