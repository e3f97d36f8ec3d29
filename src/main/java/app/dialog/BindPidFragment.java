/*
 * Shows a bottom, full-width dialog fragment with a text input and a submit view. createBinding
 * inflates the layout and checks that seven child views exist, keeping the input, close and submit
 * views in the binding. initListener gives the close and submit clicks to helper listeners built
 * with this fragment, and initData sizes the window. initArgs and initView do nothing here.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindPidBinding;
import androidx.viewbinding.ViewBinding;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.ClickDispatcher;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

public final class BindPidFragment extends BaseFragment {
    /**
     * BindPidListener declares no methods; this field only holds whatever object the caller
     * registers, and may stay null.
     */
    public BindPidListener bindListener;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The root must be a FrameLayout because it is cast to one for the binding.
        View view = inflater.inflate(2131427441, container, false);
        // Look up the required child views; the last id tried names the missing one.
        int id = 2131230963;
        EditText inputView = (EditText) ViewFinder.findChildViewById(2131230963, view);
        if (inputView != null) {
            id = 2131231066;
            ImageView closeView = (ImageView) ViewFinder.findChildViewById(2131231066, view);
            if (closeView != null) {
                id = 2131231430;
                // This and the next two views are required by the lookup but are not kept in the
                // binding.
                if ((TextView) ViewFinder.findChildViewById(2131231430, view) != null) {
                    id = 2131231434;
                    if ((TextView) ViewFinder.findChildViewById(2131231434, view) != null) {
                        id = 2131231435;
                        if ((TextView) ViewFinder.findChildViewById(2131231435, view) != null) {
                            id = 2131231458;
                            TextView submitView = (TextView) ViewFinder.findChildViewById(2131231458, view);
                            if (submitView != null) {
                                id = 2131231595;
                                // Checked only for presence; not kept in the binding.
                                if ((TextView) ViewFinder.findChildViewById(2131231595, view) != null) {
                                    return new BindPidBinding((FrameLayout) view, inputView, closeView, submitView);
                                }
                            }
                        }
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
        // Anchored to the bottom at full width over a transparent background (colour 0).
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ((BindPidBinding) binding).ivClose.setOnClickListener(new ClickDispatcher(14, this));
        ((BindPidBinding) binding).tvSubmit.setOnClickListener(new ActionClickListener(15, this));
    }

    @Override
    public final void initArgs() {

    }

    @Override
    public final void initView() {
    }

    public interface BindPidListener {
    }

    public void setOnClickBindPidListener(BindPidListener bindListener) {
        this.bindListener = bindListener;
    }
}
