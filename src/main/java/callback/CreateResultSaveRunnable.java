package callback;

import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;

/**
 * The debounced history save of the result screen: posts message 200 to the screen's
 * ResultHandler, which stores the editor text as a history entry.
 */
public final class CreateResultSaveRunnable implements Runnable {
    public final int kind;
    public final CreateResultActivity activity;

    public CreateResultSaveRunnable(int kind, CreateResultActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resultHandler.sendEmptyMessage(200);
    }
}
