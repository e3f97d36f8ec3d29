package app.dialog;

import android.view.View;

import app.article.CreateWorksFragment;
import app.article.WorkMoreClickListener;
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
        // moreListener is cast to WorkMoreClickListener, so any other implementation throws
        // ClassCastException here.
        switch (this.mode) {
            case 0:
                ToolsFragment fragment = this.fragment;
                fragment.dismissDialog();
                if (fragment.moreListener != null) {
                    final WorkMoreClickListener clickListener = (WorkMoreClickListener) fragment.moreListener;
                    CreateWorksFragment worksFragment = clickListener.fragment;
                    // The action is stored on the fragment before loadWork is called with that
                    // same fragment. Copy needs no storage check.
                    worksFragment.exportAction = "copy";
                    worksFragment.viewModel.loadWork(worksFragment, clickListener.workId);
                }
                break;
            default:
                ToolsFragment fragment2 = this.fragment;
                fragment2.dismissDialog();
                if (fragment2.moreListener != null) {
                    final WorkMoreClickListener clickListener2 = (WorkMoreClickListener) fragment2.moreListener;
                    // Without storage permission nothing is exported. A stored "refuse_storage"
                    // flag switches to the authorization dialog with a message; otherwise the
                    // permission dialog is shown.
                    if (!AppInfoUtils.hasStoragePermission(clickListener2.fragment.activity)) {
                        if (PreferenceStore.getBoolean2(clickListener2.fragment.activity, "refuse_storage", false)) {
                            String vStorageMsg = clickListener2.fragment.m().getString(2131755058);
                            clickListener2.fragment.showAuthorizationDialog(vStorageMsg);
                        } else {
                            clickListener2.fragment.showStorageDialog();
                        }
                    } else {
                        CreateWorksFragment worksFragment2 = clickListener2.fragment;
                        worksFragment2.exportAction = "export";
                        worksFragment2.exportFormat = "word";
                        worksFragment2.viewModel.loadWork(worksFragment2, clickListener2.workId);
                    }
                }
                break;
        }
    }
}
