package app.callback;

import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;

import app.dialog.PopularizeDialogFragment;

/**
 * The popularize dialog's confirm: shares the invitation QR code from the activity.
 */
public final class PopularizeCallback implements PopularizeDialogFragment.Listener {
    private final PopularizeActivity activity;

    public PopularizeCallback(PopularizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopularizeClick() {
        activity.shareQrCode();
    }
}
