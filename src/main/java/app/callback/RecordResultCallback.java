/*
 * onRename stores the new name on the activity as wkName and asks its viewModel to rename the work
 * identified by wkId. accept, used as an Rx consumer, only hides the loading indicator and ignores
 * its value.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

import app.dialog.RenameDialogFragment;
import app.ui.ToastUtils;

public final class RecordResultCallback implements RenameDialogFragment.OnRenameListener, io.reactivex.functions.Consumer<Object> {

    public final RecordResultActivity activity;

    public RecordResultCallback(RecordResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRename(String string) {
        RecordResultActivity activity1 = this.activity;
        RecordResultActivity activity2 = activity1;
        // wkName is set before the rename request, so it holds the new name even if the request
        // later fails.
        activity1.wkName = string;
        String wkId1 = activity2.wkId;
        activity2.viewModel.renameWork(activity2, wkId1, string);
    }

    @Override
    public final void accept(Object object) {
        ToastUtils.dismissLoading();
    }
}
