/*
 * Holds the LinearLayout root, close image, title field and confirm text of the rename dialog
 * layout. RenameDialogFragment.createBinding builds it after checking that each child exists; the
 * fragment then prefills titleEdit and reads it back, trimmed, on confirm.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_rename. */
public final class RenameBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final EditText titleEdit;
    public final TextView tvConfirm;

    public RenameBinding(LinearLayout rootView, ImageView ivClose, EditText titleEdit, TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.titleEdit = titleEdit;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
