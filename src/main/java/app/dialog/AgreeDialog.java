/*
 * Shows a dialog fragment pinned full width to the bottom of the screen, with a close image and
 * three text views that each get their own click listener. createBinding inflates the layout and
 * checks each required child before building the binding. initData and initListener then read the
 * dialog window and the stored binding field, so both depend on that binding and dialog already
 * existing. setOnAgreeClickListener only stores the callback in agreeListener for other code to
 * read.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.callback.ClickHandler;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.databinding.AgreeDialogBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class AgreeDialog
        extends BaseFragment {

    public static final int INITIAL_VALUE = 0x00000000;
    public OnAgreeClickListener agreeListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // Inflated without attaching to the group. viewId is updated before each lookup, so if a
        // child is missing, the id that failed is the one left for the error message.
        View root = inflater.inflate(2131427436, group, false);
        int viewId = 2131231066;
        ImageView closeImage = (ImageView) ViewFinder.findChildViewById(viewId, root);
        if (closeImage != null) {
            viewId = 2131231123;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(viewId, root);
            if (contentLayout != null) {
                viewId = 2131231447;
                TextView firstText = (TextView) ViewFinder.findChildViewById(viewId, root);
                if (firstText != null) {
                    viewId = 2131231555;
                    TextView secondText = (TextView) ViewFinder.findChildViewById(viewId, root);
                    if (secondText != null) {
                        viewId = 2131231595;
                        TextView titleText = (TextView) ViewFinder.findChildViewById(viewId, root);
                        if (titleText != null) {
                            viewId = 2131231602;
                            TextView thirdText = (TextView) ViewFinder.findChildViewById(viewId, root);
                            if (thirdText != null) {
                                // Reached only when all six lookups returned non-null. The root is
                                // cast to FrameLayout, so the layout's root view must be one.
                                return new AgreeDialogBinding((FrameLayout) root, closeImage, firstText, secondText, thirdText);
                            }
                        }
                    }
                }
            }
        }

        // viewId still holds the id of the first lookup that returned null. For example, a missing
        // first text view leaves the third id here, and its resource name goes into the exception.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // getDialog() and getWindow() are dereferenced directly, so this must run while the
        // fragment is shown as a dialog.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window spans the full width at the bottom of the screen.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // A colour of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        // The binding field is cast again before each view. Every listener receives this fragment,
        // and the numbers passed are handed through to those listener classes.
        AgreeDialogBinding viewBinding = (AgreeDialogBinding) this.binding;
        viewBinding.closeImage.setOnClickListener(new AgreeClickListener(this, 0));
        viewBinding = (AgreeDialogBinding) this.binding;
        viewBinding.thirdText.setOnClickListener(new ActionClickListener(13, this));
        viewBinding = (AgreeDialogBinding) this.binding;
        viewBinding.secondText.setOnClickListener(new ClickHandler(11, this));
        viewBinding = (AgreeDialogBinding) this.binding;
        viewBinding.firstText.setOnClickListener(new AgreeClickListener(this, 1));
    }

    @Override
    public final void initArgs() {
    }

    /**
     * Overwrites any earlier callback. Null is accepted and stored as is.
     */
    public void setOnAgreeClickListener(OnAgreeClickListener listener) {
        this.agreeListener = listener;
    }

    public interface OnAgreeClickListener {
    }
}
