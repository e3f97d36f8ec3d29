/*
 * Keeps the create details screen's views: a company row with its name text, left and category
 * icons, a content layout, a spacer view, title and action texts and a submit button.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_create_details (2131427361). */
public final class CreateDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout companyLayout;
    public final ImageView leftIcon;
    public final ImageView categoryIcon;
    public final LinearLayout contentLayout;
    /**
     * Typed only as View, so code needing a subtype must cast it.
     */
    public final View spaceView;
    public final TextView companyNameText;
    public final TextView submitButton;
    public final TextView actionText;
    public final TextView titleText;

    /**
     * Four TextViews are passed back to back (company name, submit, action, title); swapping any
     * two compiles but mislabels the fields.
     */
    public CreateDetailsBinding(LinearLayout rootView, ConstraintLayout companyLayout, ImageView leftIcon, ImageView categoryIcon, LinearLayout contentLayout, View spaceView, TextView companyNameText, TextView submitButton, TextView actionText, TextView titleText) {
        this.rootView = rootView;
        this.companyLayout = companyLayout;
        this.leftIcon = leftIcon;
        this.categoryIcon = categoryIcon;
        this.contentLayout = contentLayout;
        this.spaceView = spaceView;
        this.companyNameText = companyNameText;
        this.submitButton = submitButton;
        this.actionText = actionText;
        this.titleText = titleText;
    }

    /**
     * getRoot gives the linear root as the screen's top view.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
