/*
 * Carries the export fragment and the tapped work's id and name into the ToolsFragment menu as its
 * click listener, capturing them at the moment the menu opens.
 */
package app.article;

import app.dialog.ToolsFragment;

public final class MoreClickListener implements ToolsFragment.MoreClickListener {

    public final RecordExportFragment fragment;

    public final String workId;

    public final String workName;

    public MoreClickListener(
            RecordExportFragment recordExportFragment, String workId, String workName) {
        this.fragment = recordExportFragment;
        this.workId = workId;
        this.workName = workName;
    }
}
