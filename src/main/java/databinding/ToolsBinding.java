/*
 * Holds the rows of the tools dialog as typed fields, one LinearLayout per action that a caller
 * can give a click listener. The root is declared as a plain View, so getRoot gives no layout type
 * to callers.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_tools (2131427447). */
public final class ToolsBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout llBatchCreate;
    public final LinearLayout llCopy;
    public final LinearLayout llDelete;
    public final LinearLayout llExportTxt;
    public final LinearLayout llExportWord;
    public final LinearLayout llRename;

    public ToolsBinding(View rootView, LinearLayout llBatchCreate, LinearLayout llCopy, LinearLayout llDelete, LinearLayout llExportTxt, LinearLayout llExportWord, LinearLayout llRename) {
        this.rootView = rootView;
        this.llBatchCreate = llBatchCreate;
        this.llCopy = llCopy;
        this.llDelete = llDelete;
        this.llExportTxt = llExportTxt;
        this.llExportWord = llExportWord;
        this.llRename = llRename;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
