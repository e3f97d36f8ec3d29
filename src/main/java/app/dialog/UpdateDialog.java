/*
 * Shows the app-update prompt with an optional image and handles its two buttons. Confirm checks
 * storage permission first. Without permission it shows a message if a refusal was stored, or
 * otherwise requests permission, and the dialog stays open. With permission it opens
 * UpdateActivity with the download and description URLs and dismisses. Close exits the app when
 * the update is forced, then dismisses. imageUrl must be set before the dialog is first created,
 * because onCreate loads it once.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.UpdateActivity;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;

/**
 * Centred update prompt. onClick casts the listener to MainActivity.UpdateClickListener, so any
 * other listener type fails there.
 */
public final class UpdateDialog extends Dialog implements View.OnClickListener {
    public UpdateDialogListener listener;
    /**
     * Null or empty means no image is loaded and the icon view keeps its layout content.
     */
    public String imageUrl;
    public ImageView iconView;

    public UpdateDialog(BaseActivity context) {
        super(context, 2131820773);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == 2131231583) {
            // With no listener, a confirm tap does nothing and the dialog stays open.
            if (null != listener) {
                MainActivity.UpdateClickListener updateListener = (MainActivity.UpdateClickListener) listener;
                BaseActivity activity = updateListener.activity;
                // Checked on every confirm tap; both branches without permission leave the dialog
                // showing.
                if (!AppInfoUtils.hasStoragePermission(activity.context)) {
                    // Without storage access: explain if it was refused before, otherwise ask for it.
                    if (PreferenceStore.getBoolean2(updateListener.activity.context, "refuse_storage", false)) {
                        String message = updateListener.activity.getResources().getString(2131755058);
                        updateListener.activity.showToastMsg(message);
                    } else {
                        updateListener.activity.requestStoragePermission();
                    }
                } else {
                    MainActivity mainActivity = updateListener.activity;
                    // Without version data no screen opens, but the dialog is still dismissed
                    // below.
                    if (mainActivity.versionResponse != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", mainActivity.versionResponse.getApkurl());
                        bundle.putString("updateInfo", mainActivity.versionResponse.getDespimgurl());
                        // Always true when the update screen is opened from here.
                        bundle.putBoolean("isAuto", true);
                        mainActivity.openActivity(UpdateActivity.class, bundle);
                    }
                    // Dismisses the dialog held by the listener rather than calling this dialog's
                    // own dismiss().
                    updateListener.dialog.dismiss();
                }
            }
        } else if (id == 2131231065) {
            if (null != listener) {
                MainActivity.UpdateClickListener updateListener = (MainActivity.UpdateClickListener) listener;
                // A forced update exits the app before dismissing; otherwise the tap only
                // dismisses, which happens even with no listener.
                if (updateListener.force) {
                    updateListener.activity.exitApp();
                }
            }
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
        if (!TextUtils.isEmpty(imageUrl)) {
            View target = iconView;
            // Picks the Glide request scope for the icon. Off the main thread it uses the
            // application context. Otherwise it uses the nearest fragment hosting the view, then
            // the activity, then the application context, so the load follows that owner's
            // lifecycle.
            // Glide.with(View) does this lookup itself (RequestManagerRetriever.get(View)).
            RequestManager requestManager = Glide.with(target);
            // AUTOMATIC lets Glide pick per data source whether to cache the original or the
            // transformed image on disk.
            requestManager.load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iconView);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Centred and stretched to the screen width.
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
