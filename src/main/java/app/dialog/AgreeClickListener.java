package app.dialog;

import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.LoginActivity;

import app.callback.AideLeftItemClickListener;
import databinding.LoginBinding;

/**
 * Mode 0 (close image) only closes the login agreement dialog. Any other mode (the agree text)
 * closes it and ticks the agreement box on the LoginActivity held by the dialog's listener; the
 * user then taps the login button again.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final AgreeDialog dialog;
    public final int mode;

    public AgreeClickListener(AgreeDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                // The listener must be the AideLeftItemClickListener built by
                // LoginActivity.showAgreeDialog, which holds the activity.
                if (this.dialog.agreeListener instanceof AideLeftItemClickListener) {
                    Object owner = ((AideLeftItemClickListener) this.dialog.agreeListener).adapter;
                    if (owner instanceof LoginActivity) {
                        ((LoginBinding) ((LoginActivity) owner).binding).cbAgree.setChecked(true);
                    }
                }
                break;
        }
    }
}
