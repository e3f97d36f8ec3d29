package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity$UpdateClickListener;
import com.normeren.qswrite.mvvm.view.activity.UpdateActivity;

import app.imageload.CacheStrategy;
import app.imagemanager.RequestRetriever;
import app.imageutil.ThreadUtil;
import app.util.PermissionUtil;
import app.util.PreferenceStore;

/**
 * Centred update prompt. onClick casts the listener to MainActivity$UpdateClickListener, so any
 * other listener type fails there.
 */
public final class UpdateDialog extends Dialog implements View.OnClickListener {
    public UpdateDialogListener listener;
    public String imageUrl;
    public ImageView iconView;

    public UpdateDialog(BaseActivity context) {
        super(context, 2131820773);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == 2131231583) {
            if (null != listener) {
                MainActivity$UpdateClickListener updateListener = (MainActivity$UpdateClickListener) listener;
                BaseActivity activity = updateListener.this$0;
                // Without storage permission the update screen is not opened and this dialog stays
                // open.
                if (!PermissionUtil.hasStoragePermission(activity.context)) {
                    // Without storage access: explain if it was refused before, otherwise ask for it.
                    if (PreferenceStore.getBoolean(updateListener.this$0.context, "refuse_storage", false)) {
                        String message = updateListener.this$0.getResources().getString(2131755058);
                        updateListener.this$0.showToast(message);
                    } else {
                        updateListener.this$0.requestStoragePermission();
                    }
                } else {
                    MainActivity mainActivity = updateListener.this$0;
                    // Without version info no update screen opens, but the dialog is still closed
                    // below.
                    if (mainActivity.versionInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", mainActivity.versionInfo.getApkurl());
                        bundle.putString("updateInfo", mainActivity.versionInfo.getDespimgurl());
                        bundle.putBoolean("isAuto", true);
                        mainActivity.openActivity(UpdateActivity.class, bundle);
                    }
                    // This closes the dialog held by the listener rather than calling dismiss() on
                    // this instance.
                    updateListener.val$dialog.dismiss();
                }
            }
        } else if (id == 2131231065) {
            if (null != listener) {
                MainActivity$UpdateClickListener updateListener = (MainActivity$UpdateClickListener) listener;
                // A forced update exits the app when the prompt is closed. Otherwise closing only
                // dismisses it.
                if (updateListener.val$force) {
                    updateListener.this$0.exitApp();
                }
            }
            // Close always dismisses, even when no listener is set.
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427465);
        iconView = findViewById(2131231046);
        TextView confirmView = findViewById(2131231583);
        confirmView.setOnClickListener(this);
        ImageView closeView = findViewById(2131231065);
        closeView.setOnClickListener(this);
        // The image loads only if imageUrl was set before the dialog was first shown. Otherwise
        // the icon keeps the layout's image.
        if (!TextUtils.isEmpty(imageUrl)) {
            View target = iconView;
            // Picks the Glide request scope for the icon. Off the main thread it uses the
            // application context. Otherwise it uses the nearest fragment hosting the view, then
            // the activity, then the application context, so the load follows that owner's
            // lifecycle.
            RequestRetriever retriever = com.bumptech.glide.b_2.c(target.getContext());
            com.bumptech.glide.h_2 requestManager;
            if (ThreadUtil.isBackgroundThread()) {
                requestManager = retriever.getForContext(target.getContext().getApplicationContext());
            } else {
                if (target.getContext() == null) {
                    throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
                }
                Activity activity = RequestRetriever.findActivity(target.getContext());
                if (activity != null) {
                    if (activity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        // The lookup map is cleared before and after the walk, so it holds no
                        // fragment references between loads.
                        retriever.supportFragmentsByView.clear();
                        RequestRetriever.collectSupportFragments(fragmentActivity.A().c.d(), retriever.supportFragmentsByView);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        // Walk up from the image view to the nearest view that hosts a fragment.
                        Fragment fragment = null;
                        // The walk stops at the content view, at the first view mapped to a
                        // fragment, or when the parent is no longer a View.
                        for (; !target.equals(content); target = (View) target.getParent()) {
                            fragment = retriever.supportFragmentsByView.getOrDefault(target, null);
                            if (fragment != null || !(target.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.supportFragmentsByView.clear();
                        if (fragment != null) {
                            // A found fragment that fails this check stops the load with an
                            // exception instead of falling back to the activity.
                            if (fragment.g() == null) {
                                throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                            }
                            if (ThreadUtil.isBackgroundThread()) {
                                requestManager = retriever.getForContext(fragment.g().getApplicationContext());
                            } else {
                                androidx.fragment.app.o_2 childManager = fragment.d();
                                requestManager = retriever.getForSupportFragment(fragment.g(), childManager, fragment, fragment.q());
                            }
                        } else {
                            // When no hosting fragment is found, the load follows the activity
                            // itself.
                            requestManager = retriever.getForFragmentActivity(fragmentActivity);
                        }
                    } else {
                        // The same walk as above, for platform fragments in activities that are
                        // not FragmentActivity.
                        retriever.fragmentsByView.clear();
                        retriever.collectFragments(activity.getFragmentManager(), retriever.fragmentsByView);
                        View content = activity.findViewById(android.R.id.content);
                        // Walk up from the image view to the nearest view that hosts a fragment.
                        android.app.Fragment fragment = null;
                        for (; !target.equals(content); target = (View) target.getParent()) {
                            fragment = retriever.fragmentsByView.getOrDefault(target, null);
                            if (fragment != null || !(target.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.fragmentsByView.clear();
                        if (fragment == null) {
                            requestManager = retriever.getForActivity(activity);
                        } else {
                            // A fragment with no activity stops the load with an exception instead
                            // of falling back.
                            if (fragment.getActivity() == null) {
                                throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                            }
                            if (!ThreadUtil.isBackgroundThread()) {
                                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                requestManager = retriever.getForFragment(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                            } else {
                                requestManager = retriever.getForContext(fragment.getActivity().getApplicationContext());
                            }
                        }
                    }
                } else {
                    // A context outside any activity gets the application context, so the load is
                    // tied to no screen.
                    requestManager = retriever.getForContext(target.getContext().getApplicationContext());
                }
            }
            ((com.bumptech.glide.g_2) requestManager.n(imageUrl).e(CacheStrategy.AUTOMATIC)).y(iconView);
        }
        // Centred at full width. The params only take effect once they are written back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public interface UpdateDialogListener {
    }

    public void setOnClickBottomListener(UpdateDialogListener listener) {
        this.listener = listener;
    }
}
