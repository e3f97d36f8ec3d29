/*
 * Shows a centered dialog that cannot be cancelled, describing a CouponResponse passed in the
 * arguments under "coupon". onCreate unpacks the parcelable, and initView writes a whole-number
 * amount and a condition line built from two numeric strings of the coupon. The use and close
 * controls get click handlers built from a mode number and this fragment. setOnClickBottomListener
 * only stores a BottomClickListener in a public field.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ClickHandler;
import app.click.ActionClickListener;
import app.click.BaseFragment;

import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.mvvm.model.CouponResponse;

import databinding.CouponBinding;

import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class CouponDialogFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Stays null until onCreate finds a "coupon" parcelable in the arguments. While it is null,
     * initView leaves the text views with whatever the layout gives them.
     */
    public CouponResponse coupon;
    public BottomClickListener bottomListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131427449, parent, false);
        // id holds the ID being checked so the exception names the first missing view. Eight views
        // are required, but only four of them, plus the root, are passed to CouponBinding; the
        // rest are checked only for presence.
        int id = 2131231064;
        if (((ImageView) ViewFinder.findChildViewById(2131231064, view)) != null) {
            id = 2131231066;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131231066, view);
            if (imageView != null) {
                id = 2131231151;
                if (((LinearLayout) ViewFinder.findChildViewById(2131231151, view)) != null) {
                    id = 2131231167;
                    if (((LinearLayout) ViewFinder.findChildViewById(2131231167, view)) != null) {
                        id = 2131231469;
                        TextView textView = (TextView) ViewFinder.findChildViewById(2131231469, view);
                        if (textView != null) {
                            id = 2131231470;
                            TextView textView1 = (TextView) ViewFinder.findChildViewById(2131231470, view);
                            if (textView1 != null) {
                                id = 2131231478;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(2131231478, view);
                                if (textView2 != null) {
                                    id = 2131231568;
                                    if (((TextView) ViewFinder.findChildViewById(2131231568, view)) != null) {
                                        return new CouponBinding(((LinearLayout) view), imageView, textView, textView1, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void initArgs() {
        // With setCancelable(false), back presses and touches outside the window no longer close
        // the dialog.
        this.setCancelable(false);
    }

    @Override
    public final void initData() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // A centered, full-width window.
        attr.gravity = Gravity.CENTER;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        TextView textView = ((CouponBinding) this.binding).tvUse;
        // Each listener is given a numeric mode and this fragment. What each mode does is defined
        // inside those listener classes.
        textView.setOnClickListener(new ActionClickListener(18, this));
        ImageView imageView = ((CouponBinding) this.binding).ivClose;
        imageView.setOnClickListener(new ClickHandler(16, this));
    }

    @Override
    public final void initView() {
        CouponResponse coupon = this.coupon;
        if (coupon != null) {
            // parseDouble throws NumberFormatException for text that is not a number, and
            // NullPointerException for null. The int cast truncates toward zero, so "20.9" is
            // shown as 20.
            double rmb = Double.parseDouble(coupon.getRmb());
            TextView amountView = ((CouponBinding) this.binding).tvAmount;
            int amount = (int) rmb;
            amountView.setText(String.valueOf(amount));
            // The literal places its first fixed character before the threshold and its second
            // fixed character before the amount. For example, rmbtj "100.0" with rmb "20.5" gives:
            // first character, 100, second character, 20.
            double rmbtj = Double.parseDouble(this.coupon.getRmbtj());
            ((CouponBinding) this.binding).tvCondition
                    .setText(new StringBuilder("\u6ee1").append((int) rmbtj).append("\u51cf")
                    .append(amount).toString());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // getArguments() is null when the fragment was created without setArguments; the coupon
        // then stays null.
        super.onCreate(bundle);
        Bundle extras = getArguments();
        if (extras != null) {
            this.coupon = (CouponResponse) extras.getParcelable("coupon");
        }
    }

    public void setOnClickBottomListener(BottomClickListener listener) {
        this.bottomListener = listener;
    }

    /**
     * BottomClickListener declares no methods, so it carries no callback of its own.
     */
    public interface BottomClickListener {
    }
}
