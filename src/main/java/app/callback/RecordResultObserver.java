/*
 * Shows a saved work's result, or an error toast, depending on the constructor's type. Type 0
 * copies the name, update day, text and character count of a WorkInfoResponse into the activity's
 * fields and views. Any other type shows the ErrorBean message.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.WorkInfoResponse;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

import app.util.AppInfoUtils;
import app.util.DateUtils;
import databinding.RecordResultBinding;
import app.ui.ToastUtils;

public final class RecordResultObserver implements Observer {
    private final int type;
    private final RecordResultActivity activity;

    public RecordResultObserver(RecordResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                    RecordResultActivity activity = this.activity;
                    WorkInfoResponse response = (WorkInfoResponse) o;
                    if (response != null) {
                        // wkName, extra and status are stored on the activity as well as
                        // displayed, so other activity code can read them after this runs.
                        activity.wkName = response.getWkname();
                        ((RecordResultBinding) activity.binding).tvTitle.setText(activity.wkName);
                        ((RecordResultBinding) activity.binding).tvInfo.setText(DateUtils.format(response.getUtime(), DateUtils.Pattern.ONLY_DAY));
                        activity.extra = response.getAftertext();
                        // status holds the character count of extra after
                        // AppInfoUtils.stripWhitespace, and it is shown with the "字" suffix.
                        activity.status = AppInfoUtils.stripWhitespace(activity.extra).length();
                        ((RecordResultBinding) activity.binding).tvDetail.setText(activity.status + "字");
                        ((RecordResultBinding) activity.binding).tvContent.setText(activity.extra);
                    }
                    break;
            }
            default: {
                  RecordResultActivity activity = this.activity;
                  ErrorBean error = (ErrorBean) o;
                  // Unlike the popularize screen's error handling, every error goes straight to a
                  // toast with no error-code check.
                  ToastUtils.showToast(activity, error.getErrorMsg());
            }
        }
    }
}
