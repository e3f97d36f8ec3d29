/*
 * Holds references to seven views of one layout: the LinearLayout root, a ConstraintLayout, an
 * EditText, an ImageView, a RecyclerView, a SmartRefreshLayout and a TextView. It only stores what
 * its constructor receives, and getRoot returns rootView typed as LinearLayout.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of layout activity_chat (2131427358). */
public final class ActivityChatBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout contentLayout;
    public final EditText inputEdit;
    public final ImageView sendButton;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView titleView;

    /**
     * No argument is checked for null, so a missing view shows up only when a caller first uses
     * that field.
     */
    public ActivityChatBinding(LinearLayout rootView, ConstraintLayout contentLayout, EditText inputEdit, ImageView sendButton, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.inputEdit = inputEdit;
        this.sendButton = sendButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
