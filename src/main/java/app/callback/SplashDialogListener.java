/*
 * Implements the agreement dialog's listener while only keeping the splash activity it was given.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.SplashActivity;

import app.dialog.AgreementDialog;

public final class SplashDialogListener implements AgreementDialog.OnClickAgreementListener {
    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity activity) {
        this.activity = activity;
    }
}
