/*
 * Shows a centred, full-width dialog with a close image and a confirm text, and passes a confirm
 * tap on to an optional listener. createBinding inflates the layout and checks its children, and
 * initData shapes the dialog window. initListener sends both taps to onClick. The listener comes
 * from setOnPopularizeClickListener and may stay null.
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

import app.click.BaseFragment;
import app.databinding.PopularizeBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

/**
 * Notice shown to agents from the popularize screen. Close only dismisses; confirm dismisses and
 * tells the listener (PopularizeCallback), which shares the invitation QR code.
 */
public final class PopularizeDialogFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until setOnPopularizeClickListener is called; a confirm tap with no listener still
     * closes the dialog.
     */
    public Listener popularizeListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        View root = inflater.inflate(R.layout.dialog_popularize, group, false);
        // viewId always holds the ID being looked up, so when a lookup fails and the nested ifs
        // fall through, the exception names the first missing child. For example, a layout without
        // tvContent ends with viewId set to R.id.tvContent.
        int viewId = R.id.ivClose;
        ImageView closeImage = (ImageView) ViewFinder.findChildViewById(viewId, root);
        if (closeImage != null) {
            viewId = R.id.tvContent;
            TextView contentText = (TextView) ViewFinder.findChildViewById(viewId, root);
            if (contentText != null) {
                viewId = R.id.tvConfirm;
                TextView confirmText = (TextView) ViewFinder.findChildViewById(viewId, root);
                if (confirmText != null) {
                    // The root is cast to LinearLayout, so the layout's root element must be one,
                    // or this throws ClassCastException.
                    return new PopularizeBinding((LinearLayout) root, closeImage, contentText, confirmText);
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
        // getDialog() must return the dialog here, since its window is changed in place.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // ColorDrawable(0) is a fully transparent colour, replacing the window's default
        // background.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ((PopularizeBinding) this.binding).ivClose.setOnClickListener(this);
        ((PopularizeBinding) this.binding).tvConfirm.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Dismiss is requested for either view before the listener is called.
        this.dismiss();
        if (view.getId() == R.id.tvConfirm && popularizeListener != null) {
            popularizeListener.onPopularizeClick();
        }
    }

    public void setOnPopularizeClickListener(Listener listener) {
        this.popularizeListener = listener;
    }

    public interface Listener {
        void onPopularizeClick();
    }
}
