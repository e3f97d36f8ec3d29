/*
 * Keeps a dialog's root LinearLayout, its close icon and an inner LinearLayout of contact entries
 * as final fields, assigned once by the constructor; getRoot returns the outer LinearLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_contact (2131427451). */
public final class ContactBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final LinearLayout llContact;

    public ContactBinding(LinearLayout rootView, ImageView ivClose, LinearLayout llContact) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llContact = llContact;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
