/*
 * Inflates or binds a screen layout and resolves each required child by id, throwing as soon as
 * one is missing. Every inflate overload ends in the three-argument form. That form inflates
 * unattached, adds the root to parent when asked, and passes it to bind, which builds the binding
 * from the found views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of layout activity_batch_aide. */
public final class BatchAideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View headerView;
    public final TextView leftButton;
    public final TextView rightButton;
    public final ImageView selectAllButton;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public BatchAideBinding(LinearLayout rootView, View headerView, TextView leftButton, TextView rightButton, ImageView selectAllButton, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.selectAllButton = selectAllButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes have no container to resolve against, and
     * the view stays unattached.
     */
    public static BatchAideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BatchAideBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    public static BatchAideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below instead of passing true here, because inflate
        // with attach set to true returns the parent, not the inflated root that bind needs.
        View root = inflater.inflate(R.layout.activity_batch_aide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root must be a LinearLayout holding every required id. The null checks run before the final
     * cast, so a missing child is reported ahead of a wrong root type.
     */
    public static BatchAideBinding bind(View root) {
        View headerView = root.findViewById(R.id.headerView);
        if (headerView == null) {
            // getResourceName turns the id into its package:type/entry name, so the message names
            // the missing view readably.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.headerView));
        }
        // Every later lookup repeats this check, and the first absent view in this order ends the
        // call, so only one missing id is reported at a time.
        TextView leftButton = root.findViewById(R.id.leftButton);
        if (leftButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.leftButton));
        }
        TextView rightButton = root.findViewById(R.id.rightButton);
        if (rightButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.rightButton));
        }
        ImageView selectAllButton = root.findViewById(R.id.selectAllButton);
        if (selectAllButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.selectAllButton));
        }
        SmartRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.refreshLayout));
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerView));
        }
        return new BatchAideBinding((LinearLayout) root, headerView, leftButton, rightButton, selectAllButton, refreshLayout, recyclerView);
    }
}
