package helper;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target for the avatar in AideAdapter's cards: the loaded bitmap is set on the image view.
 */
public class AvatarTarget extends BitmapImageViewTarget {

    public AvatarTarget(ImageView view) {
        super(view);
    }
}
