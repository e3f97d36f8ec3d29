/*
 * Keeps one screen's root LinearLayout, an action button, an image, a ProgressBar and a progress
 * label as final fields set by the constructor. Progress is shown by updating downloadProgress and
 * progressText together.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_update (2131427394). */
public final class ActivityUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button updateButton;
    public final ImageView updateInfoImage;
    public final ProgressBar downloadProgress;
    public final TextView progressText;

    /**
     * No argument is checked, so a null passed here surfaces only when a caller touches that
     * field.
     */
    public ActivityUpdateBinding(LinearLayout rootView, Button updateButton, ImageView updateInfoImage, ProgressBar downloadProgress, TextView progressText) {
        this.rootView = rootView;
        this.updateButton = updateButton;
        this.updateInfoImage = updateInfoImage;
        this.downloadProgress = downloadProgress;
        this.progressText = progressText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
