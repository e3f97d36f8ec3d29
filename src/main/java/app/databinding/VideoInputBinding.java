/*
 * Inflates the video input layout and binds its seven required children into final fields, failing
 * fast when any child is absent. The inflate overloads all lead to the three-argument form, which
 * inflates, optionally attaches, then calls bind. bind looks up each child by ID in a fixed order
 * and only then wraps the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.R;

/** Views of layout video_input. */
public final class VideoInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout uploadLayout;
    public final LinearLayout fileLayout;
    public final TextView fileNameText;
    public final TextView fileDateText;
    public final TextView actionView;
    public final TextView clearView;
    public final ProgressBar progressView;

    public VideoInputBinding(ConstraintLayout rootView, LinearLayout uploadLayout, LinearLayout fileLayout, TextView fileNameText, TextView fileDateText, TextView actionView, TextView clearView, ProgressBar progressView) {
        this.rootView = rootView;
        this.uploadLayout = uploadLayout;
        this.fileLayout = fileLayout;
        this.fileNameText = fileNameText;
        this.fileDateText = fileDateText;
        this.actionView = actionView;
        this.clearView = clearView;
        this.progressView = progressView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout_ attributes of the XML root are not turned into LayoutParams
     * until the view is later added somewhere.
     */
    public static VideoInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build the root's layout parameters; the view is not added to it.
     */
    public static VideoInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static VideoInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and added by hand afterwards. With attachToParent
        // true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.video_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so when a child is missing the exception comes while the root
        // is already in parent.
        return bind(root);
    }

    /**
     * Looks up uploadLayout, fileLayout, fileNameText, fileDateText, actionView, clearView and
     * progressView in that order. It throws for the first one not found, naming it by resource
     * name. For example, a layout lacking only clearView passes five lookups and fails on the
     * sixth. The root must be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static VideoInputBinding bind(View root) {
        LinearLayout uploadLayout = root.findViewById(R.id.uploadLayout);
        if (uploadLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.uploadLayout));
        }
        LinearLayout fileLayout = root.findViewById(R.id.fileLayout);
        if (fileLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.fileLayout));
        }
        TextView fileNameText = root.findViewById(R.id.fileNameText);
        if (fileNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.fileNameText));
        }
        TextView fileDateText = root.findViewById(R.id.fileDateText);
        if (fileDateText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.fileDateText));
        }
        TextView actionView = root.findViewById(R.id.actionView);
        if (actionView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.actionView));
        }
        TextView clearView = root.findViewById(R.id.clearView);
        if (clearView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.clearView));
        }
        ProgressBar progressView = root.findViewById(R.id.progressView);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.progressView));
        }
        return new VideoInputBinding((ConstraintLayout) root, uploadLayout, fileLayout, fileNameText, fileDateText, actionView, clearView, progressView);
    }
}
