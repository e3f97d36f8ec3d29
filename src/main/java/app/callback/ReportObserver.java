/*
 * LiveData observer for the report screen. Action 0 receives the report result and, only when it
 * is true, shows a toast and closes the page. Any other action dismisses the loading toast.
 */
package app.callback;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;
import com.normeren.qswrite.mvvm.view.activity.ReportActivity;

public final class ReportObserver implements Observer {
    public final int action;
    public final ReportActivity activity;

    @Override
    public void onChanged(Object t) {
        switch (action) {
            case 0:
                Boolean success = (Boolean) t;
                // A false result leaves the page open and shows no message.
                if (success) {
                    ToastUtils.showToast(activity, "举报成功");
                    activity.closePage();
                }
                break;
            default:
                Boolean loadingState = (Boolean) t;
                ToastUtils.dismissLoading();
                break;
        }
    }

    public ReportObserver(ReportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
