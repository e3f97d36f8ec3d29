/*
 * Holds direct references to the views of one screen layout: a LinearLayout root, an icon
 * ImageView, four RelativeLayout items and a bottom TextView. getRoot hands back the root so a
 * screen can use it as its content view.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_about_activity (2131427356). */
public final class AboutActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final RelativeLayout firstItem;
    public final RelativeLayout secondItem;
    public final RelativeLayout thirdItem;
    public final RelativeLayout fourthItem;
    public final TextView bottomText;

    /**
     * Stores each argument unchanged and checks nothing. The four RelativeLayout parameters share
     * a type, so swapping two of them still compiles and binds the wrong item.
     */
    public AboutActivityBinding(LinearLayout rootView, ImageView iconView, RelativeLayout firstItem, RelativeLayout secondItem, RelativeLayout thirdItem, RelativeLayout fourthItem, TextView bottomText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.bottomText = bottomText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
