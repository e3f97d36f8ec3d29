package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.article.CreateWorksFragment;
import app.article.ResultForwarder;
import app.article.SaveCallback;
import app.article.WorkMoreClickListener;

// Mode 0 opens the rename dialog; any other mode asks to confirm deleting the work.
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolsFragment fragment;

    public DialogClickListener(ToolsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment fragment;
        // Each branch dismisses the sheet first. With no listener set, the tap only closes it.
        switch (this.mode) {
            case 0:
                fragment = this.fragment;
                fragment.dismissDialog();
                if (fragment.moreListener != null) {
                    WorkMoreClickListener clickListener = (WorkMoreClickListener) fragment.moreListener;
                    CreateWorksFragment worksFragment = clickListener.fragment;
                    String workId = clickListener.workId;
                    String fileName = clickListener.workName;
                    // getClass() throws NullPointerException if the works fragment is null, before
                    // any dialog is built.
                    worksFragment.getClass();
                    RenameDialogFragment dialog = new RenameDialogFragment();
                    Bundle bundle = new Bundle();
                    // The current name goes in as "title", and the result is forwarded with the
                    // workId captured at this tap.
                    bundle.putString("title", fileName);
                    dialog.S(bundle);
                    dialog.setOnClickBottomListener(new ResultForwarder(worksFragment, workId));
                    dialog.d0(worksFragment.d(), "RenameDialogFragment");
                }
                break;
            default:
                fragment = this.fragment;
                fragment.dismissDialog();
                if (fragment.moreListener != null) {
                    WorkMoreClickListener clickListener2 = (WorkMoreClickListener) fragment.moreListener;
                    CreateWorksFragment worksFragment2 = clickListener2.fragment;
                    String workId2 = clickListener2.workId;
                    worksFragment2.getClass();
                    // Nothing is deleted here. The workId is handed to SaveCallback, which is
                    // attached to the confirmation dialog's buttons.
                    BatchAideDialog dialog2 = new BatchAideDialog(worksFragment2.activity);
                    dialog2.title = worksFragment2.m().getString(2131755425);
                    dialog2.cancelText = worksFragment2.m().getString(2131755118);
                    dialog2.confirmText = worksFragment2.m().getString(2131755424);
                    dialog2.setOnClickBottomListener(new SaveCallback(worksFragment2, workId2));
                    dialog2.show();
                }
                break;
        }
    }
}
