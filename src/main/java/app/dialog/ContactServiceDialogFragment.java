/*
 * Shows a centered dialog with a close control and a contact row. Tapping the row dismisses the
 * dialog and passes two stored preference values and BaseApplication.wxApi to
 * ServiceLauncher.openCustomerService. The boolean that call returns picks which of two string
 * resources is shown as a toast. The base class calls createBinding first and then the init hooks,
 * which read this.binding and the dialog window.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.click.BaseFragment;
import app.util.PreferenceStore;
import app.util.ServiceLauncher;

import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.base.BaseApplication;

import databinding.ContactBinding;

import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class ContactServiceDialogFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        // Each required child is looked up in turn, and binding is set to the ID being checked. If
        // a lookup fails, the exception below names the first view that is missing.
        View view = layoutInflater.inflate(2131427451, parent, false);
        int binding = 2131231066;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131231066, view);
        if (imageView != null) {
            binding = 2131231169;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131231169, view);
            if (linearLayout != null) {
                return new ContactBinding((LinearLayout) view, imageView, linearLayout);
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded numeric ID
        // into a readable name for the message.
        String res = view.getResources().getResourceName(binding);
        throw new NullPointerException("Missing required view with ID: " + res);
    }

    @Override
    public final void initArgs() {

    }

    @Override
    public final void initData() {
        // getDialog() and getWindow() are used directly with no null check, so this must run while
        // the dialog and its window exist.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // A centered, full-width window.
        attrs.gravity = Gravity.CENTER;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background shows around the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        LinearLayout linearLayout = ((ContactBinding) this.binding).llContact;
        linearLayout.setOnClickListener(this);
        ImageView imageView = ((ContactBinding) this.binding).ivClose;
        imageView.setOnClickListener(this);
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void onClick(View view) {
        // Only the two IDs of the views registered in initListener are handled; a click from any
        // other view does nothing.
        int id = view.getId();
        if (id != 2131231066) {
            if (id == 2131231169) {
                this.dismiss();
                // Both lookups fall back to null when the key has never been stored, and the
                // launcher receives whatever was found, null included.
                final String kf = PreferenceStore.getString2(this.activity, "qy_id", null);
                String url = PreferenceStore.getString2(this.activity, "kf_url", null);
                // dismiss is called before this, so the toast appears after the dialog has been
                // asked to close. A true result shows the first string resource and false shows
                // the second.
                if (ServiceLauncher.openCustomerService(this.activity, BaseApplication.wxApi, kf, url)) {
                    this.showToast(this.requireContext().getString(2131755464));
                } else {
                    this.showToast(this.requireContext().getString(2131755471));
                }
            }
        } else {
            this.dismiss();
        }
    }
}
