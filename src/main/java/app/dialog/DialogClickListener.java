/*
 * Handles the rename and delete rows of ToolsFragment. Both modes dismiss the sheet first, and
 * stop there if no more-listener was set. Otherwise the listener is cast to the app.article
 * MoreClickListener, so a listener of any other class throws ClassCastException, and its works
 * fragment, work ID and name are read. Mode 0 opens RenameDialogFragment. Other modes build a
 * BatchAideDialog whose button callback receives the work ID.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.article.RecordExportFragment;
import app.article.ResultForwarder;
import app.article.WorkDeleteCallback;
import app.article.MoreClickListener;

// Mode 0 opens the rename dialog; any other mode asks to confirm deleting the work.
public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 selects rename; every other value falls through to the default branch.
     */
    public final int mode;
    public final ToolsFragment fragment;

    public DialogClickListener(ToolsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment fragment;
        switch (this.mode) {
            case 0:
                fragment = this.fragment;
                fragment.dismiss();
                if (fragment.moreListener != null) {
                    MoreClickListener clickListener = (MoreClickListener) fragment.moreListener;
                    RecordExportFragment worksFragment = clickListener.fragment;
                    String workId = clickListener.workId;
                    String fileName = clickListener.workName;
                    // The current name is passed under "title", and the rename result goes to a
                    // ResultForwarder tied to this work. The dialog is shown on the works
                    // fragment's child fragment manager, not on this sheet, which was just
                    // dismissed.
                    RenameDialogFragment dialog = new RenameDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", fileName);
                    dialog.setArguments(bundle);
                    dialog.setOnClickBottomListener(new ResultForwarder(worksFragment, workId));
                    dialog.show(worksFragment.getChildFragmentManager(), "RenameDialogFragment");
                }
                break;
            default:
                fragment = this.fragment;
                fragment.dismiss();
                if (fragment.moreListener != null) {
                    MoreClickListener clickListener2 = (MoreClickListener) fragment.moreListener;
                    RecordExportFragment worksFragment2 = clickListener2.fragment;
                    String workId2 = clickListener2.workId;
                    // Nothing is deleted here. The workId is handed to WorkDeleteCallback, which is
                    // attached to the confirmation dialog's buttons.
                    BatchAideDialog dialog2 = new BatchAideDialog(worksFragment2.activity);
                    // The title and both button texts come from string resources read through the
                    // works fragment's context, and all three are set before show().
                    dialog2.title = worksFragment2.requireContext().getString(2131755425);
                    dialog2.cancelText = worksFragment2.requireContext().getString(2131755118);
                    dialog2.confirmText = worksFragment2.requireContext().getString(2131755424);
                    dialog2.setOnClickBottomListener(new WorkDeleteCallback(worksFragment2, workId2));
                    dialog2.show();
                }
                break;
        }
    }
}
