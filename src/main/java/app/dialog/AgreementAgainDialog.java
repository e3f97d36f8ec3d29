/*
 * Shows a centred, non-cancelable dialog that asks once more about the agreement. Its text holds
 * two tappable ranges that open an in-app web page. Tapping cancel or confirm dismisses the dialog
 * and, if a listener was set, casts it to SplashAdListener and acts on that listener's splash
 * activity. Cancel reports a refused policy grant to UMConfigure and exits the app. Confirm
 * initialises the SDK, config and statistics, writes first_launch as false, runs application-level
 * setup and enters the app. Any listener that is not a SplashAdListener makes the cast throw.
 */
package app.dialog;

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

import app.click.BaseFragment;
import app.callback.SplashAdListener;
import app.databinding.AgreementAgainBinding;
import app.text.LinkSpan;
import app.util.PreferenceStore;
import app.view.ViewFinder;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.view.activity.SplashActivity;
import com.normeren.qswrite.mvvm.view.activity.WebViewActivity;
import com.umeng.commonsdk.UMConfigure;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class AgreementAgainDialog extends BaseFragment implements View.OnClickListener {

    public OnClickAgreementListener agreementListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // Each child is looked up in turn, and viewId is updated first so that a missing child's
        // id is the one reported below.
        View root = inflater.inflate(2131427438, group, false);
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
                        // Built only when all four lookups succeed. The root must be a FrameLayout
                        // for the cast to hold.
                        return new AgreementAgainBinding((FrameLayout) root, cancelText, contentText, confirmText);
                    }
                }
            }
        }

        // viewId names the first child that was not found, and its resource name is put into the
        // exception message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The span offsets below index into this string, so the resource text and the offsets must
        // change together. A text shorter than 18 characters makes setSpan throw.
        String text = this.requireContext().getString(2131755208);
        SpannableStringBuilder text1string = new SpannableStringBuilder();
        text1string.append(text);
        // When its range is tapped, each span opens WebViewActivity with a title and address read
        // from string resources. requireContext throws if the fragment is no longer attached.
        LinkSpan privacySpan = new LinkSpan() {
            @Override
            public void onClick(View v) {
                String title = AgreementAgainDialog.this.requireContext().getString(2131755484);
                String url = AgreementAgainDialog.this.requireContext().getString(2131755487);
                WebViewActivity.start(AgreementAgainDialog.this.getContext(), title, url);
            }
        };
        LinkSpan registerSpan = new LinkSpan() {
            @Override
            public void onClick(View v) {
                String title = AgreementAgainDialog.this.requireContext().getString(2131755352);
                String url = AgreementAgainDialog.this.requireContext().getString(2131755350);
                WebViewActivity.start(AgreementAgainDialog.this.getContext(), title, url);
            }
        };
        // Fixed character ranges of the two links inside the text resource
        text1string.setSpan(privacySpan, 5, 11, 33);
        text1string.setSpan(registerSpan, 12, 18, 33);
        // Without LinkMovementMethod, taps on the text would not reach the spans' onClick, and the
        // links would render but not respond.
        AgreementAgainBinding forSure = (AgreementAgainBinding) this.binding;
        forSure.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        forSure = (AgreementAgainBinding) this.binding;
        forSure.contentText.setText(text1string);
    }

    @Override
    public final void initData() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Centred and full width, unlike the bottom-anchored dialogs. The transparent background
        // follows below.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        // Both buttons share onClick below, which tells them apart by view id.
        AgreementAgainBinding againBinding = (AgreementAgainBinding) this.binding;
        againBinding.cancelText.setOnClickListener(this);
        againBinding = (AgreementAgainBinding) this.binding;
        againBinding.confirmText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // These ids are the cancel and confirm views looked up in createBinding. Any other id
        // returns without dismissing.
        int i = view.getId();
        if (i != 2131231462) {
            if (i != 2131231583)
                return;
            // Dismissed before the listener check, so the dialog closes even when no listener was
            // set.
            this.dismiss();
            OnClickAgreementListener listener = this.agreementListener;
            if (listener != null) {
                SplashAdListener adListener = (SplashAdListener) listener;
                SplashActivity activity = adListener.activity;
                // The order is SDK, config, statistics, then first_launch written as false.
                // Application-level setup follows, and only after that does enterApp run.
                activity.initSdk();
                adListener.activity.initConfig();
                adListener.activity.initStatistics();
                PreferenceStore.putBoolean(adListener.activity.context, "first_launch", false);
                BaseApplication.getInstance().initAfterConsent();
                BaseApplication.getInstance().initServices();
                SplashActivity.enterApp(adListener.activity);
            }
        } else {
            this.dismiss();
            OnClickAgreementListener listener = this.agreementListener;
            if (listener != null) {
                SplashAdListener adListener = (SplashAdListener) listener;
                // Passing false reports the refusal to the Umeng SDK before the activity's exitApp
                // is called.
                UMConfigure.submitPolicyGrantResult(BaseApplication.appContext, false);
                adListener.activity.exitApp();
            }
        }
    }

    @Override
    public final void initArgs() {
        // With cancelable off, the back key or a touch outside cannot close the dialog, so one of
        // the two buttons must be chosen.
        this.setCancelable(false);
    }

    /**
     * Replaces any earlier listener. onClick casts it to SplashAdListener, so other
     * implementations fail at tap time.
     */
    public void setOnClickAgreementListener(OnClickAgreementListener listener) {
        this.agreementListener = listener;
    }

    public interface OnClickAgreementListener {
    }
}
