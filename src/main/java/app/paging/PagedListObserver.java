package app.paging;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.ErrorBean;

import app.click.PermissionFragment;

/**
 * The error stream of a paged list screen (LevelListFragment2 uses kind 1): the message is shown
 * unless handleAuthCode has handled the code.
 */
public final class PagedListObserver implements Observer<Object> {
    public final int kind;
    public final PermissionFragment fragment;

    public PagedListObserver(int kind, PermissionFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ErrorBean error = (ErrorBean) o;
        if (!fragment.handleAuthCode(error.getErrorCode())) {
            fragment.showToastOnFragment(error.getErrorMsg());
        }
    }
}
