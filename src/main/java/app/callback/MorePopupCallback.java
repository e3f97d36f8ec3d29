package app.callback;

import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;
import com.normeren.qswrite.mvvm.view.popup.ResultMoreWindow;

/**
 * The more popup's listener on the record screen. ResultMoreWindow reaches the activity through
 * this object's field.
 */
public final class MorePopupCallback implements ResultMoreWindow.OnMorePopupListener {

    public final RecordResultActivity activity;

    public MorePopupCallback(RecordResultActivity activity) {
        this.activity = activity;
    }
}
