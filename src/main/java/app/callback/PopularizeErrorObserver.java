/*
 * Reports an ErrorBean from the popularize screen. The activity first gets a chance to handle the
 * error code, and a toast with the message is shown only if it declines.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;

import app.ui.ToastUtils;

public final class PopularizeErrorObserver implements Observer {
    /**
     * Both type branches behave identically, so any value gives the same result.
     */
    private final int type;
    private final PopularizeActivity activity;

    public PopularizeErrorObserver(PopularizeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                  BaseActivity activity = this.activity;
                  ErrorBean error = (ErrorBean) o;
                  // handleErrorCode returning true means the activity dealt with the code and no
                  // toast is shown. A null error throws NullPointerException here.
                  if (!activity.handleErrorCode(error.getErrorCode())) {
                      ToastUtils.showToast(activity, error.getErrorMsg());
                  }
                  break;
            }
            default: {
                  BaseActivity activity = this.activity;
                  ErrorBean error = (ErrorBean) o;
                  // This repeats case 0 for any other type.
                  if (!activity.handleErrorCode(error.getErrorCode())) {
                      ToastUtils.showToast(activity, error.getErrorMsg());
                  }
            }
        }
    }
}
