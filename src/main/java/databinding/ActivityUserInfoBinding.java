/*
 * Holds one screen's root ConstraintLayout plus an editable nickname field, two account rows'
 * texts and arrow icons, and a log-off text. Each is stored once by the constructor and read
 * through final fields.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_user_info (2131427395). */
public final class ActivityUserInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText nicknameEdit;
    public final ImageView phoneArrow;
    public final ImageView wechatArrow;
    public final TextView logoffText;
    public final TextView phoneText;
    public final TextView wechatText;

    /**
     * phoneArrow and wechatArrow are both ImageView, and the three trailing TextViews share a
     * type, so mixing up their order compiles but binds the wrong rows.
     */
    public ActivityUserInfoBinding(ConstraintLayout rootView, EditText nicknameEdit, ImageView phoneArrow, ImageView wechatArrow, TextView logoffText, TextView phoneText, TextView wechatText) {
        this.rootView = rootView;
        this.nicknameEdit = nicknameEdit;
        this.phoneArrow = phoneArrow;
        this.wechatArrow = wechatArrow;
        this.logoffText = logoffText;
        this.phoneText = phoneText;
        this.wechatText = wechatText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
