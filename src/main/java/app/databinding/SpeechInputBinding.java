/*
 * Holds the ConstraintLayout root of the speech input layout with a Group, a file row LinearLayout
 * and four TextViews, all fixed at construction.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** Views of layout speech_input. */
public final class SpeechInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A Group is a ConstraintLayout helper, not a container: setting its visibility sets that of
     * every view it references. Unlike the LinearLayout of the same name in VideoInputBinding, it
     * has no children to search.
     */
    public final Group uploadLayout;
    public final LinearLayout fileLayout;
    public final TextView fileNameText;
    public final TextView clearView;
    public final TextView fileDateText;
    public final TextView actionView;

    public SpeechInputBinding(ConstraintLayout rootView, Group uploadLayout, LinearLayout fileLayout, TextView fileNameText, TextView clearView, TextView fileDateText, TextView actionView) {
        this.rootView = rootView;
        this.uploadLayout = uploadLayout;
        this.fileLayout = fileLayout;
        this.fileNameText = fileNameText;
        this.clearView = clearView;
        this.fileDateText = fileDateText;
        this.actionView = actionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
