/*
 * Holds the answer picker dialog's views: a FrameLayout root, a close icon and a RecyclerView. The
 * views are stored exactly as passed to the constructor, and getRoot hands back the root for the
 * dialog to display.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_answer_picker (2131427439). */
public final class AnswerPickerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivClose;
    public final RecyclerView recyclerView;

    public AnswerPickerBinding(FrameLayout rootView, ImageView ivClose, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
