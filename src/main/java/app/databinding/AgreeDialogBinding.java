/*
 * Keeps the agreement dialog's views: a frame root, a close image and three texts, each stored
 * once by the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_agree_dialog (2131427436). */
public final class AgreeDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView closeImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The three TextView parameters share one type, so passing them in the wrong order compiles
     * but binds each field to the wrong view.
     */
    public AgreeDialogBinding(FrameLayout rootView, ImageView closeImage, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
