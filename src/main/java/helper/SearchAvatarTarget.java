package helper;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target for the avatar in AideSearchAdapter's cards: the loaded bitmap is set on the image
 * view.
 */
public class SearchAvatarTarget extends BitmapImageViewTarget {

    public SearchAvatarTarget(ImageView view) {
        super(view);
    }
}
