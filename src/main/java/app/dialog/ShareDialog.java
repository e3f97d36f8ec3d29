/*
 * Shows a full-width panel at the bottom of the screen with three tappable rows. The first row
 * dismisses the panel and calls onWechatShare on the stored listener if one is set. The other two
 * rows get listener objects built with a number and this fragment. createBinding requires all
 * three row layouts before building the binding.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import app.callback.ClickHandler;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.ClickDispatcher;
import app.databinding.ShareDialogBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class ShareDialog
        extends BaseFragment {

    public static final int INITIAL_VALUE = 0x00000000;
    public OnShareClickListener shareListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // viewId is advanced before each lookup so that a missing row's id is the one reported.
        View root = inflater.inflate(2131427457, group, false);
        int viewId = 2131231153;
        LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildViewById(viewId, root);
        if (firstLayout != null) {
            viewId = 2131231163;
            LinearLayout secondLayout = (LinearLayout) ViewFinder.findChildViewById(viewId, root);
            if (secondLayout != null) {
                viewId = 2131231181;
                LinearLayout thirdLayout = (LinearLayout) ViewFinder.findChildViewById(viewId, root);
                if (thirdLayout != null) {
                    // All three rows were found, so the binding is built with the root cast to
                    // FrameLayout.
                    return new ShareDialogBinding((FrameLayout) root, firstLayout, secondLayout, thirdLayout);
                }
            }
        }

        // The resource name of the failing id goes into the exception message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // getDialog() and getWindow() are used without null checks, so this needs the dialog to
        // exist.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A full-width panel at the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ShareDialogBinding shareBinding = (ShareDialogBinding) this.binding;
        // The first row keeps the file on the device, as the other two rows do for their targets.
        shareBinding.firstLayout.setOnClickListener(v -> {
            // Dismissed first. With a null listener, a tap only closes the panel.
            dismiss();
            if (shareListener != null) {
                shareListener.onWechatShare();
            }
        });
        shareBinding = (ShareDialogBinding) this.binding;
        // The third and second rows are wired through classes that receive this fragment and a
        // number.
        shareBinding.thirdLayout.setOnClickListener(new ClickHandler(18, this));
        shareBinding = (ShareDialogBinding) this.binding;
        shareBinding.secondLayout.setOnClickListener(new ClickDispatcher(19, this));
    }

    @Override
    public final void initArgs() {
    }

    /**
     * Replaces any earlier listener. Null makes the first row only dismiss.
     */
    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareListener = listener;
    }

    /**
     * Declares three share callbacks. In this class, only onWechatShare is called directly.
     */
    public interface OnShareClickListener {
        void onWechatShare();

        void onMomentsShare();

        void onCopyLink();
    }
}
