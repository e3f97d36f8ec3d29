/*
 * Inflates or binds the import file layout and holds its list and loading views. Every inflate
 * overload ends in bind, which finds each required view by id and throws on the first one missing,
 * naming its resource, so a constructed binding has no null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.R;

/** Views of layout fragment_import_file. */
public final class FragmentImportFileBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;

    public FragmentImportFileBinding(FrameLayout rootView, RecyclerView recyclerView, ProgressBar loadingView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the view is inflated detached and gets no layout params from a container.
     */
    public static FragmentImportFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentImportFileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentImportFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false builds layout params from that parent but
        // returns the layout's own root; the explicit addView then attaches it, so parent must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_import_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentImportFileBinding bind(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerView));
        }
        ProgressBar loadingView = root.findViewById(R.id.loadingView);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.loadingView));
        }
        return new FragmentImportFileBinding((FrameLayout) root, recyclerView, loadingView);
    }
}
