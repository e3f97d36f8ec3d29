/*
 * Keeps the smart-create screen's sixteen child views plus the root in final fields, each set once
 * by the constructor from the argument of the same name.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_smart_create (2131427384). */
public final class SmartCreateBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * These four fields are typed ConstraintLayout; the views inside them get no fields unless
     * listed below.
     */
    public final ConstraintLayout layoutCompany;
    public final ConstraintLayout layoutNumWords;
    public final ConstraintLayout layoutParams;
    public final ConstraintLayout layoutTone;
    public final EditText etInput;
    public final LinearLayout llContent;
    /**
     * The RecyclerView arrives without a layout manager or adapter set by this class.
     */
    public final RecyclerView rvExample;
    public final TextView tvCompanyName;
    public final TextView tvCreate;
    public final TextView tvMore;
    public final TextView tvHint;
    public final TextView tvNumWords;
    public final TextView tvStart;
    public final TextView tvTone;
    public final TextView tvWordCount;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    public final View dividerView;

    /**
     * Many parameters share a type (four ConstraintLayouts, eight TextViews), so the compiler
     * cannot catch two passed in swapped order.
     */
    public SmartCreateBinding(LinearLayout rootView, ConstraintLayout layoutCompany, ConstraintLayout layoutNumWords, ConstraintLayout layoutParams, ConstraintLayout layoutTone, EditText etInput, LinearLayout llContent, RecyclerView rvExample, TextView tvCompanyName, TextView tvCreate, TextView tvMore, TextView tvHint, TextView tvNumWords, TextView tvStart, TextView tvTone, TextView tvWordCount, View dividerView) {
        this.rootView = rootView;
        this.layoutCompany = layoutCompany;
        this.layoutNumWords = layoutNumWords;
        this.layoutParams = layoutParams;
        this.layoutTone = layoutTone;
        this.etInput = etInput;
        this.llContent = llContent;
        this.rvExample = rvExample;
        this.tvCompanyName = tvCompanyName;
        this.tvCreate = tvCreate;
        this.tvMore = tvMore;
        this.tvHint = tvHint;
        this.tvNumWords = tvNumWords;
        this.tvStart = tvStart;
        this.tvTone = tvTone;
        this.tvWordCount = tvWordCount;
        this.dividerView = dividerView;
    }

    /**
     * Gives the root LinearLayout, the same instance passed as rootView.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
