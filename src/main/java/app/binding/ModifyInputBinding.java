/*
 * Holds the modify dialog's views: a FrameLayout root, check and close icons, a LinearLayout, a
 * RecyclerView and a confirm text. The constructor stores each view as passed, and getRoot returns
 * the root.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_modify_input (2131427459). */
public final class ModifyInputBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivCheck;
    public final ImageView ivClose;
    public final LinearLayout llAuto;
    public final RecyclerView recyclerView;
    public final TextView tvConfirm;

    /**
     * Both icons are ImageViews, so swapping those two arguments would still compile but bind the
     * wrong icon to each role.
     */
    public ModifyInputBinding(FrameLayout rootView, ImageView ivCheck, ImageView ivClose, LinearLayout llAuto, RecyclerView recyclerView, TextView tvConfirm) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivClose = ivClose;
        this.llAuto = llAuto;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
