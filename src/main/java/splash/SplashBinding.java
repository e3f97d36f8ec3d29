/*
 * Holds the splash screen's single image view, inside a ConstraintLayout root that getRoot
 * returns.
 */
package splash;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_splash (2131427385). */
public final class SplashBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivSplash;

    public SplashBinding(ConstraintLayout rootView, ImageView ivSplash) {
        this.rootView = rootView;
        this.ivSplash = ivSplash;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
