/*
 * Holds a dialog's root FrameLayout, its input field and input icon, a close icon, the
 * LinearLayout llAuto, the RecyclerView rvParam and a confirm text. All are stored once by the
 * constructor.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_keyword_input (2131427450). */
public final class KeywordInputBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EditText etInput;
    public final ImageView ivInputIcon;
    public final ImageView ivClose;
    public final LinearLayout llAuto;
    public final RecyclerView rvParam;
    public final TextView tvConfirm;

    /**
     * ivInputIcon and ivClose are both ImageView and sit next to each other, so their order is not
     * checked at compile time.
     */
    public KeywordInputBinding(FrameLayout rootView, EditText etInput, ImageView ivInputIcon, ImageView ivClose, LinearLayout llAuto, RecyclerView rvParam, TextView tvConfirm) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivInputIcon = ivInputIcon;
        this.ivClose = ivClose;
        this.llAuto = llAuto;
        this.rvParam = rvParam;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
