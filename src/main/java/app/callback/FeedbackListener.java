/*
 * Observes values for FeedbackActivity, with the type given at construction choosing the handling.
 * Type 0 expects a Boolean upload result: on true it shows the success message and calls submit,
 * and on false it does nothing. Any other type only dismisses the loading indicator, whatever the
 * value.
 */
package app.callback;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.FeedbackActivity;

public final class FeedbackListener implements Observer {
    public final int type;
    public final FeedbackActivity activity;

    public FeedbackListener(FeedbackActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                FeedbackActivity activity = this.activity;
                Boolean success = (Boolean) value;

                if (success) {
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.upload_success));
                    activity.submit();
                }

                return;
            default:
                ToastUtils.dismissLoading();
        }
    }
}
