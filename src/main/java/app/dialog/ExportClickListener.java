/*
 * Handles the copy and Word-export rows of ToolsFragment by setting fields on the works fragment
 * and asking its view model to load the work. Mode 0 sets action to "copy" and loads right away.
 * Other modes check storage permission first, and only when it is granted set action "export" and
 * exportFormat "word" before the same loadWorkInfo call.
 */
package app.dialog;

import android.view.View;

import app.article.RecordExportFragment;
import app.article.MoreClickListener;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;

// Mode 0 copies the work; any other mode exports it as a Word document.
public final class ExportClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolsFragment fragment;

    public ExportClickListener(ToolsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Both branches close the sheet first and do nothing more when no listener was set.
        // moreListener is cast to MoreClickListener, so any other implementation throws
        // ClassCastException here.
        switch (this.mode) {
            case 0:
                ToolsFragment fragment = this.fragment;
                fragment.dismiss();
                if (fragment.moreListener != null) {
                    final MoreClickListener clickListener = (MoreClickListener) fragment.moreListener;
                    RecordExportFragment worksFragment = clickListener.fragment;
                    // action is a plain field on the works fragment. It is written before
                    // loadWorkInfo, which receives that same fragment.
                    worksFragment.action = "copy";
                    worksFragment.viewModel.loadWorkInfo(worksFragment, clickListener.workId);
                }
                break;
            default:
                ToolsFragment fragment2 = this.fragment;
                fragment2.dismiss();
                if (fragment2.moreListener != null) {
                    final MoreClickListener clickListener2 = (MoreClickListener) fragment2.moreListener;
                    // Without permission the work is not loaded at all. The stored
                    // "refuse_storage" flag, false when absent, chooses between the authorization
                    // dialog with a resource message and the storage dialog, so the user has to
                    // tap the row again after granting.
                    if (!AppInfoUtils.hasStoragePermission(clickListener2.fragment.activity)) {
                        if (PreferenceStore.getBoolean2(clickListener2.fragment.activity, "refuse_storage", false)) {
                            String vStorageMsg = clickListener2.fragment.requireContext().getString(2131755058);
                            clickListener2.fragment.showAuthorizationDialog(vStorageMsg);
                        } else {
                            clickListener2.fragment.showStorageDialog();
                        }
                    } else {
                        RecordExportFragment worksFragment2 = clickListener2.fragment;
                        // Both fields are set before the load so the fragment holds them when
                        // loadWorkInfo is handed the fragment.
                        worksFragment2.action = "export";
                        worksFragment2.exportFormat = "word";
                        worksFragment2.viewModel.loadWorkInfo(worksFragment2, clickListener2.workId);
                    }
                }
                break;
        }
    }
}
