/*
 * Kind 0 handles a successful work deletion: it shows a toast, closes the page and posts
 * RefreshRecordEvent("create"). Any other kind hides loading. The Boolean payload is cast but
 * never read.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

import app.ui.ToastUtils;

public final class RecordResultObserver2 implements Observer {

    public final int kind;
    public final RecordResultActivity activity;

    public RecordResultObserver2(RecordResultActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch(kind) {
            case 0: {
                RecordResultActivity activity = this.activity;
                Boolean aBoolean = (Boolean) object;
                ToastUtils.showToast(activity, "删除作品成功");
                activity.closePage();
                // Receivers of RefreshRecordEvent get the string "create" to tell them which list
                // to reload.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
                break;
            }
            default: {
                RecordResultActivity activity = this.activity;
                Boolean aBoolean = (Boolean) object;
                ToastUtils.dismissLoading();
                break;
            }
        }
    }
}
