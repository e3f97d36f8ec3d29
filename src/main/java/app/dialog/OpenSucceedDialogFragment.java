/*
 * Centered dialog with one clickable text view. Tapping it dismisses the dialog and, if a listener
 * was set, calls onOpenSucceed on the activity that listener holds. The layout must contain three
 * text views, but only the first is kept in the binding.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.OpenVipItemClickListener;
import app.click.BaseFragment;

import androidx.viewbinding.ViewBinding;

import databinding.OpenSucceedBinding;

import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class OpenSucceedDialogFragment extends BaseFragment implements View.OnClickListener {
    public OpenSucceedClickListener openSucceedListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(2131427452, parent, false);
        // binding holds the ID being checked so the exception names the first missing view. The
        // later two views are checked only for presence.
        int binding = 2131231470;
        TextView textView = (TextView) ViewFinder.findChildViewById(2131231470, view);
        if (textView != null) {
            binding = 2131231589;
            if ((TextView) ViewFinder.findChildViewById(2131231589, view) != null) {
                binding = 2131231608;
                if ((TextView) ViewFinder.findChildViewById(2131231608, view) != null) {
                    return new OpenSucceedBinding((LinearLayout) view, textView);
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
        // Color 0 is fully transparent, leaving only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        TextView textView = ((OpenSucceedBinding) this.binding).tvDetail;
        textView.setOnClickListener(this);
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void onClick(View view) {
        // This ID belongs to the text view found first in createBinding and stored as tvDetail.
        // Clicks from any other view are ignored.
        if (view.getId() == 2131231470) {
            this.dismiss();
            // The listener is cast to OpenVipItemClickListener, so any other implementation throws
            // ClassCastException. Without a listener the tap only dismisses.
            if (this.openSucceedListener != null) {
                ((OpenVipItemClickListener) this.openSucceedListener).activity.onOpenSucceed();
            }
        }
    }

    /**
     * Must be called before the tap for the activity to be notified.
     */
    public void setOnOpenSucceedClickListener(OpenSucceedClickListener listener) {
        this.openSucceedListener = listener;
    }

    public interface OpenSucceedClickListener {
    }
}
