/*
 * Gives typed access to a file-pick panel under a ConstraintLayout root: a pick area, a file info
 * row with name and time, clear and start buttons and a progress bar. Every inflate overload
 * funnels into the three-argument one, which inflates the layout and hands the root to bind. bind
 * looks up each view by id and builds the binding only when all are present, so a caller gets
 * either a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.R;

/** Views of layout audio_pick. */
public final class VideoInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout pickArea;
    public final LinearLayout fileInfoLayout;
    public final TextView fileNameView;
    public final TextView fileTimeView;
    public final TextView clearButton;
    public final TextView startButton;
    public final ProgressBar progressView;

    public VideoInputBinding(ConstraintLayout rootView, LinearLayout pickArea, LinearLayout fileInfoLayout, TextView fileNameView, TextView fileTimeView, TextView clearButton, TextView startButton, ProgressBar progressView) {
        this.rootView = rootView;
        this.pickArea = pickArea;
        this.fileInfoLayout = fileInfoLayout;
        this.fileNameView = fileNameView;
        this.fileTimeView = fileTimeView;
        this.clearButton = clearButton;
        this.startButton = startButton;
        this.progressView = progressView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static VideoInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added below only when asked; a non-null
        // parent still supplies the root's layout params, while the one-argument overload passes
        // null and inflates without them.
        View root = inflater.inflate(R.layout.audio_pick, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    public static VideoInputBinding bind(View root) {
        // Views are checked in field order, and the first missing one throws NullPointerException
        // naming its resource, so the views after it are not checked.
        LinearLayout pickArea = root.findViewById(R.id.pickArea);
        if (pickArea == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.pickArea));
        }
        LinearLayout fileInfoLayout = root.findViewById(R.id.fileInfoLayout);
        if (fileInfoLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.fileInfoLayout));
        }
        TextView fileNameView = root.findViewById(R.id.fileNameView);
        if (fileNameView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.fileNameView));
        }
        TextView fileTimeView = root.findViewById(R.id.fileTimeView);
        if (fileTimeView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.fileTimeView));
        }
        TextView clearButton = root.findViewById(R.id.clearButton);
        if (clearButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.clearButton));
        }
        TextView startButton = root.findViewById(R.id.startButton);
        if (startButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.startButton));
        }
        ProgressBar progressView = root.findViewById(R.id.progressView);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.progressView));
        }
        // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
        // every lookup has passed.
        return new VideoInputBinding((ConstraintLayout) root, pickArea, fileInfoLayout, fileNameView, fileTimeView, clearButton, startButton, progressView);
    }
}
