/*
 * Shows the first, centred, non-cancelable agreement dialog, with two tappable ranges in its text
 * that open an in-app web page. Both buttons dismiss the dialog and act only if a listener was
 * set, which is cast to SplashDialogListener to reach its splash activity. Confirm runs the same
 * setup sequence as the follow-up dialog's confirm and then enters the app. Cancel does not exit;
 * it opens AgreementAgainDialog wired to the same activity through a SplashAdListener, so a
 * refusal gets a second prompt there.
 */
package app.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.callback.SplashAdListener;
import app.callback.SplashDialogListener;
import app.click.BaseFragment;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.view.activity.SplashActivity;
import com.normeren.qswrite.mvvm.view.activity.WebViewActivity;
import app.util.PreferenceStore;
import app.databinding.AgreementBinding;
import app.text.LinkSpan;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class AgreementDialog extends BaseFragment implements View.OnClickListener {

    public OnClickAgreementListener dialogListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // viewId is updated before each lookup so the missing child's id is the one reported if
        // any lookup fails.
        View root = inflater.inflate(2131427437, group, false);
        int viewId = 2131231462;
        TextView cancelText = (TextView) ViewFinder.findChildViewById(viewId, root);
        if (cancelText != null) {
            viewId = 2131231474;
            TextView contentText = (TextView) ViewFinder.findChildViewById(viewId, root);
            if (contentText != null) {
                viewId = 2131231583;
                TextView confirmText = (TextView) ViewFinder.findChildViewById(viewId, root);
                if (confirmText != null) {
                    viewId = 2131231595;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(viewId, root);
                    if (titleText != null) {
                        // Reached only if all four lookups found their views. The root is cast to
                        // FrameLayout.
                        return new AgreementBinding((FrameLayout) root, cancelText, contentText, confirmText);
                    }
                }
            }
        }

        // Builds the error from the resource name of whichever id failed first.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The spans cover characters 65 to 71 and 72 to 78 of this string. It must be at least 78
        // characters long, or setSpan throws, and editing the text means moving these offsets.
        String text = this.requireContext().getString(2131755207);
        SpannableStringBuilder text1string = new SpannableStringBuilder();
        text1string.append(text);
        // Tapping opens WebViewActivity with the title and address resources. The second span
        // below does the same with a different pair.
        LinkSpan privacySpan = new LinkSpan() {
            @Override
            public void onClick(View v) {
                String title = AgreementDialog.this.requireContext().getString(2131755484);
                String url = AgreementDialog.this.requireContext().getString(2131755487);
                WebViewActivity.start(AgreementDialog.this.getContext(), title, url);
            }
        };
        LinkSpan registerSpan = new LinkSpan() {
            @Override
            public void onClick(View v) {
                String title = AgreementDialog.this.requireContext().getString(2131755352);
                String url = AgreementDialog.this.requireContext().getString(2131755350);
                WebViewActivity.start(AgreementDialog.this.getContext(), title, url);
            }
        };
        // Fixed character ranges of the two links inside the text resource
        text1string.setSpan(privacySpan, 65, 71, 33);
        text1string.setSpan(registerSpan, 72, 78, 33);
        AgreementBinding forSure = (AgreementBinding) this.binding;
        // LinkMovementMethod is what lets taps inside the text reach the spans' onClick.
        forSure.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        forSure = (AgreementBinding) this.binding;
        forSure.contentText.setText(text1string);
    }

    @Override
    public final void initData() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is centred and full width with a transparent background.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        // Cancel and confirm both route to onClick, which switches on the view id.
        AgreementBinding agreementBinding = (AgreementBinding) this.binding;
        agreementBinding.cancelText.setOnClickListener(this);
        agreementBinding = (AgreementBinding) this.binding;
        agreementBinding.confirmText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Only the cancel and confirm ids act; any other view returns and leaves the dialog open.
        int i = view.getId();
        if (i != 2131231462) {
            if (i != 2131231583) {
                return;
            }
            // Dismissed first, whether or not a listener is present.
            this.dismiss();
            OnClickAgreementListener listener = this.dialogListener;
            if (listener != null) {
                SplashDialogListener splashListener = (SplashDialogListener) listener;
                SplashActivity activity = splashListener.activity;
                // The sequence is SDK, config and statistics initialisation, then first_launch set
                // false, then application setup, and only then entering the app.
                activity.initSdk();
                splashListener.activity.initConfig();
                splashListener.activity.initStatistics();
                PreferenceStore.putBoolean(splashListener.activity.context, "first_launch", false);
                BaseApplication.getInstance().initAfterConsent();
                BaseApplication.getInstance().initServices();
                SplashActivity.enterApp(splashListener.activity);
            }
        } else {
            // The dialog is dismissed before the follow-up is shown, so the two are never on
            // screen together.
            this.dismiss();
            OnClickAgreementListener listener = this.dialogListener;
            if (listener != null) {
                // Ask once more before leaving when the agreement is refused
                SplashActivity activity = ((SplashDialogListener) listener).activity;
                // The follow-up gets an empty arguments bundle, and its initArgs reads nothing
                // from it.
                AgreementAgainDialog againDialog = new AgreementAgainDialog();
                againDialog.setArguments(new Bundle());
                // The new listener wraps the same activity, which is how the follow-up's exit and
                // confirm steps reach SplashActivity.
                againDialog.setOnClickAgreementListener(new SplashAdListener(activity));
                // Uses the activity's fragment manager, because this fragment has already been
                // dismissed.
                againDialog.show(activity.getSupportFragmentManager(), "AgreementAgainFragment");
            }
        }
    }

    @Override
    public final void initArgs() {
        // With cancelable off, back and outside touches do nothing, so a button must be chosen.
        this.setCancelable(false);
    }

    /**
     * Stores the listener. onClick later casts it to SplashDialogListener.
     */
    public void setOnClickAgreementListener(OnClickAgreementListener listener) {
        this.dialogListener = listener;
    }

    public interface OnClickAgreementListener {
    }
}
