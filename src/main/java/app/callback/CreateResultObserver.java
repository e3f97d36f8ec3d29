/*
 * LiveData observer for the create-result screen, chosen by action. Action 0 reacts to a finished
 * save, action 1 to a loading flag, and any other action to an ErrorBean from a failed request.
 */
package app.callback;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;
import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import org.greenrobot.eventbus.EventBus;

public final class CreateResultObserver implements Observer {
    public final int action;
    public final CreateResultActivity activity;

    @Override
    public void onChanged(Object t) {
        switch (action) {
            case 0:
                String content = (String) t;
                ToastUtils.showToast(activity, "保存成功");
                // After a save, MainActivity opens with position 0 in its bundle. A
                // RefreshRecordEvent tagged "create" is then posted on the default EventBus, so
                // subscribers reload their records.
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                activity.openActivity(MainActivity.class, bundle); // 跳转到MainActivity
                EventBus.getDefault().post(new RefreshRecordEvent("create")); // 发送事件通知数据更新
                break;
            case 1:
                Boolean retrySuccess = (Boolean) t;
                ToastUtils.dismissLoading();
                break;
            default:
                ErrorBean errorBean = (ErrorBean) t;
                // On error the generate controls are enabled and restyled before the message
                // toast, the same reset that CreateResultFeedbackObserver does on a response.
                activity.binding.generateButton.setEnabled(true);
                activity.binding.generateButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.binding.generateContainer.setEnabled(true);
                activity.binding.generateContainer.setBackgroundResource(R.drawable.creation_bg_button_purple);
                ToastUtils.showToast(activity, errorBean.getErrorMsg());
                break;
        }
    }

    public CreateResultObserver(CreateResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
