/*
 * Shows a centred, non-cancelable notice whose text has its last 23 characters styled. The cancel
 * and confirm views each get a listener object built with a number and this fragment.
 * createBinding requires seven child views before building the binding that initView and
 * initListener read. The OnClickBottomListener set through setOnClickBottomListener is only stored
 * in bottomListener here.
 */
package app.dialog;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.callback.ClickHandler;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.databinding.NoticeDialogBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class NoticeDialog
        extends BaseFragment {

    public static final int INITIAL_VALUE = 0x00000000;
    public OnClickBottomListener bottomListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // viewId is updated before each of the seven lookups so that a failure reports the right
        // id.
        View root = inflater.inflate(2131427458, group, false);
        int viewId = 2131230903;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(viewId, root);
        if (contentLayout != null) {
            viewId = 2131231093;
            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(viewId, root);
            if (iconImage != null) {
                viewId = 2131231462;
                TextView cancelText = (TextView) ViewFinder.findChildViewById(viewId, root);
                if (cancelText != null) {
                    viewId = 2131231474;
                    TextView contentText = (TextView) ViewFinder.findChildViewById(viewId, root);
                    if (contentText != null) {
                        viewId = 2131231578;
                        TextView subtitleText = (TextView) ViewFinder.findChildViewById(viewId, root);
                        if (subtitleText != null) {
                            viewId = 2131231583;
                            TextView confirmText = (TextView) ViewFinder.findChildViewById(viewId, root);
                            if (confirmText != null) {
                                viewId = 2131231595;
                                TextView titleText = (TextView) ViewFinder.findChildViewById(viewId, root);
                                if (titleText != null) {
                                    // Reached only when all seven lookups succeed. The root is
                                    // cast to FrameLayout.
                                    return new NoticeDialogBinding((FrameLayout) root, cancelText, contentText, confirmText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message carries the resource name of the first id whose view was not found.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        String text = this.requireContext().getString(2131755344);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // Bold the last 23 characters of the notice
        builder.setSpan(new StyleSpan(1), text.length() - 23, text.length(), 33);
        NoticeDialogBinding noticeBinding = (NoticeDialogBinding) this.binding;
        noticeBinding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        noticeBinding = (NoticeDialogBinding) this.binding;
        noticeBinding.contentText.setText(builder);
    }

    @Override
    public final void initData() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        NoticeDialogBinding noticeBinding = (NoticeDialogBinding) this.binding;
        // Both listeners receive this fragment along with the number passed to them.
        noticeBinding.cancelText.setOnClickListener(new ActionClickListener(20, this));
        noticeBinding = (NoticeDialogBinding) this.binding;
        noticeBinding.confirmText.setOnClickListener(new ClickHandler(19, this));
    }

    @Override
    public final void initArgs() {
        // With cancelable off, back and outside touches cannot close the notice.
        this.setCancelable(false);
    }

    public void setOnClickBottomListener(OnClickBottomListener listener) {
        this.bottomListener = listener;
    }

    /**
     * Declares the positive and negative callbacks. An implementation is stored by
     * setOnClickBottomListener.
     */
    public interface OnClickBottomListener {
        void onPositive();

        void onNegative();
    }
}
