package app.callback;

import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;

import app.dialog.PopularizeDialogFragment;

/**
 * Holds the activity reference and declares no methods of its own.
 */
public final class PopularizeCallback implements PopularizeDialogFragment.Listener {
    private final PopularizeActivity activity;

    public PopularizeCallback(PopularizeActivity activity) {
        this.activity = activity;
    }
}
