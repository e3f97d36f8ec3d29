/*
 * Handles ShareDialog clicks for one piece of content by starting an export from
 * RecordExportFragment. Each of the three callbacks first writes a different shareTarget value
 * onto the fragment: "local", "weChat" or "QQ". It then calls RecordExportFragment.export with the
 * fragment's current exportFormat, so shareTarget is already set when the conversion and
 * ExportCallback run.
 */
package app.article;

import app.dialog.ShareDialog;

public final class ShareTargetListener
    implements ShareDialog.OnShareClickListener
{
    public final RecordExportFragment fragment;
    /**
     * Text handed unchanged to export as the content to convert.
     */
    public final String content;

    public ShareTargetListener(RecordExportFragment recordexportfragment, String s)
    {
        fragment = recordexportfragment;
        content = s;
    }

    @Override
    public final void onWechatShare()
    {
        RecordExportFragment recordexportfragment = fragment;
        recordexportfragment.shareTarget = "local";
        RecordExportFragment.export(recordexportfragment, content, recordexportfragment.exportFormat);
    }

    @Override
    public final void onMomentsShare()
    {
        RecordExportFragment recordexportfragment = fragment;
        recordexportfragment.shareTarget = "weChat";
        RecordExportFragment.export(recordexportfragment, content, recordexportfragment.exportFormat);
    }

    @Override
    public final void onCopyLink()
    {
        RecordExportFragment recordexportfragment = fragment;
        recordexportfragment.shareTarget = "QQ";
        RecordExportFragment.export(recordexportfragment, content, recordexportfragment.exportFormat);
    }
}
