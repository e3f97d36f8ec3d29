/*
 * Reports withdrawal errors to the user. Every mode runs the same steps: the error code goes to
 * the activity's handleErrorCode first, and only when that returns false is the server message
 * shown as a toast.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.view.activity.WithdrawActivity;

import app.ui.ToastUtils;

public final class WithdrawErrorObserver implements Observer<Object> {
    public final int mode;
    public final WithdrawActivity activity;

    public WithdrawErrorObserver(WithdrawActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // Both branches are identical, so the mode value does not change the outcome.
        switch (this.mode) {
            case 0:
                WithdrawActivity p = this.activity;
                ErrorBean errorBean = (ErrorBean) o;
                // A true result means the activity handled the code itself, and no toast is shown.
                if (!p.handleErrorCode(errorBean.getErrorCode())) {
                    ToastUtils.showToast(p, errorBean.getErrorMsg());
                }
                break;
            default:
                WithdrawActivity w = this.activity;
                ErrorBean error = (ErrorBean) o;
                if (!w.handleErrorCode(error.getErrorCode())) {
                    ToastUtils.showToast(w, error.getErrorMsg());
                }
        }
    }
}
