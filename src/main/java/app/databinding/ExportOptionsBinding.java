/*
 * Keeps the export options dialog's views: a frame root and three rows, for chapter, word count
 * and export.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_export_options (2131427445). */
public final class ExportOptionsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout llChapter;
    public final LinearLayout llWordCount;
    public final LinearLayout llExport;

    /**
     * The three rows are all LinearLayouts, so their order must match the fields; a swap compiles
     * yet points a field at the wrong row.
     */
    public ExportOptionsBinding(FrameLayout rootView, LinearLayout llChapter, LinearLayout llWordCount, LinearLayout llExport) {
        this.rootView = rootView;
        this.llChapter = llChapter;
        this.llWordCount = llWordCount;
        this.llExport = llExport;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
