/*
 * Export option callback for the record result screen that holds the activity and declares no
 * methods of its own.
 */
package app.callback;

import app.dialog.ExportOptionsFragment;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

public final class RecordResultWritingListener implements ExportOptionsFragment.ExportClickListener {
    public final RecordResultActivity activity;

    public RecordResultWritingListener(RecordResultActivity activity) {
        this.activity = activity;
    }
}
