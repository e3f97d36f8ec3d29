/*
 * Shows a centred dialog fragment that cannot be cancelled. It displays agreement text passed in
 * the "content" argument and reports whether the user closed or confirmed. onCreate reads the text
 * and createBinding inflates and checks the layout. initView puts the text in place, initListener
 * routes the close and confirm views to onClick, and initData sizes the window. Both buttons
 * dismiss the dialog first and then call the registered AgreementClickListener, if there is one.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.AgreementBinding;
import androidx.viewbinding.ViewBinding;
import app.click.BaseFragment;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

public final class AgreementFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the arguments in onCreate; stays null without arguments, and the content view then
     * shows no text.
     */
    public String content;

    /**
     * May stay null, in which case both buttons only dismiss.
     */
    public AgreementClickListener agreementListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the root must be a FrameLayout because it is cast to one for
        // the binding.
        View view = inflater.inflate(2131427440, container, false);
        // Look up the required child views; the last id tried names the missing one.
        int id = 2131231066;
        ImageView closeView = (ImageView) ViewFinder.findChildViewById(2131231066, view);
        if (closeView != null) {
            id = 2131231474;
            TextView contentView = (TextView) ViewFinder.findChildViewById(2131231474, view);
            if (contentView != null) {
                id = 2131231583;
                TextView confirmView = (TextView) ViewFinder.findChildViewById(2131231583, view);
                if (confirmView != null) {
                    id = 2131231595;
                    // Checked only for presence; this view is not kept in the binding.
                    if ((TextView) ViewFinder.findChildViewById(2131231595, view) != null) {
                        return new AgreementBinding((FrameLayout) view, closeView, contentView, confirmView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width and centred; ColorDrawable(0) is fully transparent, so only the layout's own
        // background shows around the content.
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ((AgreementBinding) binding).ivClose.setOnClickListener(this);
        ((AgreementBinding) binding).tvConfirm.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // These ids are the ones looked up for the close and confirm views in createBinding;
        // clicks from any other view are ignored.
        switch (view.getId()) {
            case 2131231066:
                // Dismissal comes before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (agreementListener != null) agreementListener.onDisagree();
                break;
            case 2131231583:
                dismiss();
                if (agreementListener != null) agreementListener.onAgree();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle args) {
        super.onCreate(args);
        if (getArguments() != null) content = getArguments().getString("content");
    }

    @Override
    public final void initView() {
        ((AgreementBinding) binding).tvContent.setText(content);
    }

    @Override
    public final void initArgs() {
        // With cancelling disabled, back presses and outside taps do not close the dialog, so the
        // two onClick branches are the only ways out.
        setCancelable(false);
    }

    public interface AgreementClickListener {
        void onDisagree();

        void onAgree();
    }

    public void setOnClickAgreementListener(AgreementClickListener listener) {
        this.agreementListener = listener;
    }
}
