/*
 * Centered dialog with two controls, and both dismiss it. One reports onCancel and the other
 * onConfirm to an optional VipClickListener. The callbacks go through the interface's own methods,
 * so any implementation of VipClickListener can receive them.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.BaseFragment;

import androidx.viewbinding.ViewBinding;

import databinding.VipBinding;

import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class OpenVipDialogFragment extends BaseFragment implements View.OnClickListener {
    public VipClickListener vipListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(2131427453, parent, false);
        // binding holds the ID being checked so the exception names the first missing view. Four
        // views are required and two go into VipBinding.
        int binding = 2131231066;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131231066, view);
        if (imageView != null) {
            binding = 2131231396;
            if ((TextView) ViewFinder.findChildViewById(2131231396, view) != null) {
                binding = 2131231470;
                TextView judPriceText = (TextView) ViewFinder.findChildViewById(2131231470, view);
                if (judPriceText != null) {
                    binding = 2131231640;
                    // This last view is checked only as a plain View, so any view class in the
                    // layout satisfies it.
                    if (ViewFinder.findChildViewById(2131231640, view) != null) {
                        return new VipBinding((LinearLayout) view, imageView, judPriceText);
                    }
                }
            }
        }
        String res = view.getResources().getResourceName(binding);
        throw new NullPointerException("Missing required view with ID: " + res);
    }

    @Override
    public final void initArgs() {

    }

    @Override
    public final void initData() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // A centered, full-width window.
        attrs.gravity = Gravity.CENTER;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ImageView imageView = ((VipBinding) this.binding).ivClose;
        imageView.setOnClickListener(this);
        TextView textView = ((VipBinding) this.binding).tvGo;
        textView.setOnClickListener(this);
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void onClick(View view) {
        // The first ID looked up in createBinding, whose view becomes the binding's image view,
        // leads to onCancel. The third ID, the text view passed to VipBinding, leads to onConfirm.
        // Any other ID is ignored.
        int id = view.getId();

        if (id != 2131231066) {
            if (id == 2131231470) {
                // In both branches dismiss is requested before the callback runs. With no listener
                // set, both controls still close the dialog.
                this.dismiss();
                if (this.vipListener != null) {
                    this.vipListener.onConfirm();
                }
            }
        } else {
            this.dismiss();
            if (this.vipListener != null) {
                this.vipListener.onCancel();
            }
        }
    }

    /**
     * A later call replaces the earlier listener, and passing null turns the callbacks off.
     */
    public void setOnOpenVipClickListener(VipClickListener listener) {
        this.vipListener = listener;
    }

    /**
     * Both methods are called from onClick on the thread that dispatches view clicks, after
     * dismiss has been requested.
     */
    public interface VipClickListener {
        void onCancel();

        void onConfirm();
    }
}
