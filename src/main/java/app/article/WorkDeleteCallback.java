/*
 * Links a BatchAideDialog's two buttons to a RecordExportFragment: confirming hands the fragment
 * and the stored work id to the fragment's WritingViewModel, while cancelling changes nothing.
 */
package app.article;

import app.dialog.BatchAideDialog;
import app.request.WritingViewModel;

/**
 * Confirming deletes the work whose id was captured at construction. Cancelling does nothing.
 */
public final class WorkDeleteCallback
    implements BatchAideDialog.BatchAideClickListener
{
    public final RecordExportFragment fragment;
    public final String workId;

    public WorkDeleteCallback(RecordExportFragment recordexportfragment, String s)
    {
        fragment = recordexportfragment;
        workId = s;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onConfirm()
    {
        RecordExportFragment recordexportfragment = fragment;
        // viewModel is read when the button is tapped, so the fragment must have it set by then.
        WritingViewModel writingviewmodel = recordexportfragment.viewModel;
        String s = workId;
        writingviewmodel.deleteWorks(recordexportfragment, s);
    }
}
