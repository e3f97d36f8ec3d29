/*
 * Keeps the aide creation screen's views: nickname and description inputs, a cover list, a custom
 * cover image with its add icon, an action row and a complete button, all stored as passed.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_create_aide (2131427360). */
public final class CreateAideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText descriptionInput;
    public final EditText nicknameInput;
    /**
     * A ConstraintLayout Group holds no views itself; setting its visibility applies to every view
     * it references, so the views it lists change visibility together.
     */
    public final Group customCoverGroup;
    public final ImageView addCoverIcon;
    public final ImageView actionIcon;
    public final ImageView customCoverImage;
    public final ConstraintLayout actionLayout;
    public final RecyclerView coverRecycler;
    public final TextView completeButton;
    public final TextView actionText;

    /**
     * Eleven positional parameters, several sharing a type (two EditTexts, three ImageViews, two
     * TextViews); a swapped pair compiles and binds fields to the wrong views.
     */
    public CreateAideBinding(LinearLayout rootView, EditText descriptionInput, EditText nicknameInput, Group customCoverGroup, ImageView addCoverIcon, ImageView actionIcon, ImageView customCoverImage, ConstraintLayout actionLayout, RecyclerView coverRecycler, TextView completeButton, TextView actionText) {
        this.rootView = rootView;
        this.descriptionInput = descriptionInput;
        this.nicknameInput = nicknameInput;
        this.customCoverGroup = customCoverGroup;
        this.addCoverIcon = addCoverIcon;
        this.actionIcon = actionIcon;
        this.customCoverImage = customCoverImage;
        this.actionLayout = actionLayout;
        this.coverRecycler = coverRecycler;
        this.completeButton = completeButton;
        this.actionText = actionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
