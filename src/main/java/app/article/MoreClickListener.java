package app.article;

import app.dialog.ToolsFragment;

/**
 * Holds the fragment and the work id and name captured when the more menu was opened.
 */
public final class MoreClickListener implements ToolsFragment.OnMoreClickListener {

    public final CreateWorksFragment fragment;

    public final String workId;

    public final String workName;

    public MoreClickListener(
            CreateWorksFragment createWorksFragment, String workId, String workName) {
        this.fragment = createWorksFragment;
        this.workId = workId;
        this.workName = workName;
    }
}
