/*
 * Handles the plain-text export and batch-creation rows of ToolsFragment. Both modes dismiss the
 * sheet and stop if no listener was set. Otherwise they cast it to the app.article
 * MoreClickListener, so any other class throws ClassCastException. Mode 0 checks storage
 * permission before setting action "export" and exportFormat "txt" and calling loadWorkInfo. Other
 * modes ask the works fragment to launch BatchCreateActivity.
 */
package app.dialog;

import android.view.View;

import app.article.RecordExportFragment;
import app.article.MoreClickListener;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;

import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;

// Mode 0 exports the work as plain text; any other mode opens batch creation.
public final class ToolClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolsFragment fragment;

    public ToolClickListener(ToolsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ToolsFragment fragment = this.fragment;
                fragment.dismiss();
                if (fragment.moreListener != null) {
                    MoreClickListener clickListener = (MoreClickListener) fragment.moreListener;
                    // Without permission nothing is loaded. A true "refuse_storage" flag shows the
                    // authorization dialog with a resource message; otherwise the storage dialog
                    // is shown.
                    if (!AppInfoUtils.hasStoragePermission(clickListener.fragment.activity)) {
                        if (PreferenceStore.getBoolean2(clickListener.fragment.activity, "refuse_storage", false)) {
                            String vStorageMsg = clickListener.fragment.requireContext().getString(2131755058);
                            clickListener.fragment.showAuthorizationDialog(vStorageMsg);
                        } else {
                            clickListener.fragment.showStorageDialog();
                        }
                    } else {
                        RecordExportFragment worksFragment = clickListener.fragment;
                        worksFragment.action = "export";
                        worksFragment.exportFormat = "txt";
                        worksFragment.viewModel.loadWorkInfo(worksFragment, clickListener.workId);
                    }
                }
                break;
            default:
                fragment = this.fragment;
                fragment.dismiss();
                // Batch creation does not use the work ID; it only needs the works fragment to
                // start the activity.
                if (fragment.moreListener != null) {
                    ((MoreClickListener) fragment.moreListener).fragment.launchActivity(BatchCreateActivity.class);
                }
                break;
        }
    }
}
