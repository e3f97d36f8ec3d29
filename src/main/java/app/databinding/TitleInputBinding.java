/*
 * Holds the FrameLayout root of the title input dialog layout with its EditText, close ImageView
 * and two TextViews.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_title_input (2131427456). */
public final class TitleInputBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EditText titleEdit;
    public final ImageView closeImage;
    public final TextView confirmText;
    public final TextView countText;

    /**
     * The parameter order is edit, close image, confirm, count, which differs from RenameBinding's
     * close, edit, confirm. confirmText and countText are both TextViews, so swapping them still
     * compiles.
     */
    public TitleInputBinding(FrameLayout rootView, EditText titleEdit, ImageView closeImage, TextView confirmText, TextView countText) {
        this.rootView = rootView;
        this.titleEdit = titleEdit;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
        this.countText = countText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
