/*
 * Shows the membership agreement as a centred, full-width dialog and gives each of its three views
 * its own listener object, rather than one onClick switch. createBinding inflates and checks the
 * children, initData shapes the dialog window, and initListener wires the listeners. The callback
 * target is stored through setOnAgreeClickListener.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.R;

import app.callback.ClickHandler;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.ClickDispatcher;
import app.databinding.VipAgreeBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

/**
 * Asks the user to accept the membership service agreement before ordering. Agree ticks the box
 * and orders (ClickHandler 10), the agreement text opens the agreement page (ActionClickListener
 * 12), and close only dismisses (ClickDispatcher 13).
 */
public final class VipDialogFragment extends BaseFragment {

    /**
     * Null until setOnAgreeClickListener is called.
     */
    public OnOpenVipListener listener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        View root = inflater.inflate(R.layout.dialog_vip_agree, group, false);
        // viewId tracks the child being looked up, so a failure names the first missing one. A
        // layout lacking only tvConfirm ends with viewId set to R.id.tvConfirm after the two
        // earlier lookups succeed.
        int viewId = R.id.ivClose;
        ImageView closeImage = (ImageView) ViewFinder.findChildViewById(viewId, root);
        if (closeImage != null) {
            viewId = R.id.tvContent;
            TextView contentText = (TextView) ViewFinder.findChildViewById(viewId, root);
            if (contentText != null) {
                viewId = R.id.tvConfirm;
                TextView confirmText = (TextView) ViewFinder.findChildViewById(viewId, root);
                if (confirmText != null) {
                    // The layout's root element must be a LinearLayout for this cast to succeed.
                    return new VipAgreeBinding((LinearLayout) root, closeImage, contentText, confirmText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initArgs() {
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // getDialog() must return the dialog at this point, since its window is modified in place.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Colour 0 is fully transparent, so the window's default background is replaced with an
        // invisible one.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        VipAgreeBinding vipBinding = (VipAgreeBinding) this.binding;
        // Each listener object is built from a numeric mode and this fragment, so the three taps
        // are told apart by the number each object carries, not by view ID.
        vipBinding.ivClose.setOnClickListener(new ClickDispatcher(13, this));
        vipBinding.tvContent.setOnClickListener(new ActionClickListener(12, this));
        vipBinding.tvConfirm.setOnClickListener(new ClickHandler(10, this));
    }

    public void setOnAgreeClickListener(OnOpenVipListener listener) {
        this.listener = listener;
    }

    /** Declares no methods: ClickHandler 10 casts the listener to its ActionDispatcher. */
    public interface OnOpenVipListener {
    }
}
