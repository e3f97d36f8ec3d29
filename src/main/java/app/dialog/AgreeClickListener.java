package app.dialog;

import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.LoginActivity;

import app.callback.AideLeftItemClickListener;
import databinding.LoginBinding;

/**
 * Mode 0 (close image) only closes the login agreement dialog. Any other mode (the agree text)
 * closes it, ticks the agreement box on the LoginActivity held by the dialog's listener and goes
 * on with the sign-in that asked for it.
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
                        LoginBinding login = (LoginBinding) ((LoginActivity) owner).binding;
                        login.cbAgree.setChecked(true);
                        // The listener's state names the tap that asked: 1 SMS, 2 WeChat, 3 one-click.
                        int state = ((AideLeftItemClickListener) this.dialog.agreeListener).type;
                        (state == 1 ? login.tvLogin : state == 2 ? login.llWechat : login.tvOneKeyLogin).performClick();
                    }
                }
                break;
        }
    }
}
