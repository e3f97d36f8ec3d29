/*
 * Shows the settings menu. One onClick dispatches by view id: the version, log-off and about rows
 * open their screens, and clear-cache and logout ask for confirmation first. ConfirmDialog
 * instances, filled from string resources, handle those two confirmations, and the confirm action
 * goes to CacheClearListener or SettingsLogoutCallback. onResume hides the log-off row and the
 * logout button whenever no user is logged in.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;

import databinding.SettingsBinding;

import app.dialog.ConfirmDialog;

import app.callback.CacheClearListener;
import app.callback.SettingsLogoutCallback;

import app.util.PreferenceStore;

import app.view.ViewFinder;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Checks nine child views in order and keeps the four rows and the logout button. missingId
     * names the first view not found.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427383, null, false);
        int missingId = 2131231120;
        LinearLayout llAbout = (LinearLayout) ViewFinder.findChildViewById(2131231120, view);
        if (llAbout != null) {
            missingId = 2131231132;
            LinearLayout llClearCache = (LinearLayout) ViewFinder.findChildViewById(2131231132, view);
            if (llClearCache != null) {
                missingId = 2131231168;
                LinearLayout llLogOff = (LinearLayout) ViewFinder.findChildViewById(2131231168, view);
                if (llLogOff != null) {
                    missingId = 2131231178;
                    LinearLayout llVersion = (LinearLayout) ViewFinder.findChildViewById(2131231178, view);
                    if (llVersion != null) {
                        missingId = 2131231442;
                        if ((TextView) ViewFinder.findChildViewById(2131231442, view) != null) {
                            missingId = 2131231518;
                            TextView btnLogout = (TextView) ViewFinder.findChildViewById(2131231518, view);
                            if (btnLogout != null) {
                                missingId = 2131231572;
                                if ((TextView) ViewFinder.findChildViewById(2131231572, view) != null) {
                                    missingId = 2131231574;
                                    if ((TextView) ViewFinder.findChildViewById(2131231574, view) != null) {
                                        missingId = 2131231610;
                                        if ((TextView) ViewFinder.findChildViewById(2131231610, view) != null) {
                                            return new SettingsBinding((LinearLayout) view, llAbout, llClearCache,
                                                    llLogOff, llVersion, btnLogout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The title comes from a string resource.
        setTitleText(getResources().getString(2131755383));
    }

    @Override
    public final void initViewModel() {

    }

    /**
     * All five clickable views share this activity's onClick, which tells them apart by id.
     */
    @Override
    public final void initListeners() {
        ((SettingsBinding) binding).llClearCache.setOnClickListener(this);
        ((SettingsBinding) binding).llAbout.setOnClickListener(this);
        ((SettingsBinding) binding).llVersion.setOnClickListener(this);
        ((SettingsBinding) binding).llLogOff.setOnClickListener(this);
        ((SettingsBinding) binding).btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llVersion://版本更新
                navigateTo(VersionActivity.class);
                break;
            case R.id.llLogOff://注销账号
                navigateTo(LogOffActivity.class);
                break;
            case R.id.llAbout://关于我们
                navigateTo(AboutActivity.class);
                break;
            // Clearing the cache happens only after confirmation. The dialog's texts come from
            // string resources, and its buttons go to CacheClearListener.
            case R.id.llClearCache:
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.titleText = getResources().getString(2131755126);
                dialog.messageText = getResources().getString(2131755423);
                dialog.cancelText = getResources().getString(2131755118);
                dialog.confirmText = getResources().getString(2131755124);
                dialog.setOnClickBottomListener(new CacheClearListener(this));
                dialog.show();
                break;
            // Logout is confirmed the same way, and its buttons go to SettingsLogoutCallback.
            case R.id.logoffText:
                ConfirmDialog logOut = new ConfirmDialog(context);
                logOut.titleText = getResources().getString(2131755262);
                logOut.messageText = getResources().getString(2131755426);
                logOut.cancelText = getResources().getString(2131755118);
                logOut.confirmText = getResources().getString(2131755175);
                logOut.setOnClickBottomListener(new SettingsLogoutCallback(this));
                logOut.show();
                break;
        }
    }

    /**
     * Login state is checked on every resume rather than once in initData. So returning to this
     * screen after logging out elsewhere hides the account-only controls.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!PreferenceStore.isLoggedIn(this)) {
            ((SettingsBinding) binding).llLogOff.setVisibility(View.GONE);
            ((SettingsBinding) binding).btnLogout.setVisibility(View.GONE);
        }
    }
}
