/*
 * Implements the second agreement dialog's listener while only keeping the splash activity it was
 * given.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.SplashActivity;

import app.dialog.AgreementAgainDialog;

public final class SplashAdListener implements AgreementAgainDialog.OnClickAgreementListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity a) {
        this.activity = a;
    }
}
