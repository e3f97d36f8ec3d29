/*
 * Handles taps on an image grid in the feedback and report screens, where only the last cell
 * starts picking more images. Both paths check storage permission first. Without it, a stored
 * refuse_storage flag leads to an explaining dialog, otherwise the permission is requested, and
 * nothing is picked either way. Feedback caps images at 3 and report at 4. Each path uses its own
 * request codes, which the activity's result handling has to match.
 */
package app.callback;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.FeedbackActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportActivity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.EnumSet;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;

public final class PickImageItemListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final BaseActivity activity;

    public PickImageItemListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                FeedbackActivity activity = (FeedbackActivity) this.activity;
                // Only the last child cell reacts, and only while fewer than 3 images are
                // attached. At exactly 3 the tap is ignored.
                if (i != adapterView.getChildCount() - 1 || activity.imagePaths.size() == 3) {
                    return;
                }

                if (!AppInfoUtils.hasStoragePermission(activity.context)) {
                    if (PreferenceStore.getBoolean2(activity.context, "refuse_storage", false)) {
                        activity.showAuthorizationDialog(activity.getResources().getString(R.string.ask_storage_permission));
                    } else {
                        activity.requestStoragePermission();
                    }
                    return;
                }

                // remainingCount is the picker's limit. With 1 image attached it is 2, so on API
                // 33 and later the system photo picker gets PICK_IMAGES_MAX of 2 and request code
                // 700. With 2 attached it is 1, so the single-pick intent is started without the
                // extra, under code 600.
                int remainingCount = 3 - activity.imagePaths.size();
                if (Build.VERSION.SDK_INT >= 33) {
                    Intent pickIntent = new Intent("android.provider.action.PICK_IMAGES");
                    if (remainingCount > 1) {
                        pickIntent.putExtra("android.provider.extra.PICK_IMAGES_MAX", remainingCount);
                        activity.startActivityForResult(pickIntent, 700);
                    } else {
                        activity.startActivityForResult(pickIntent, 600);
                    }
                } else {
                    // Older systems: pick JPEG/PNG images through the bundled picker
                    Matisse source = Matisse.from(activity);
                    EnumSet mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG);
                    SelectionCreator picker = source.choose(mimeTypes);

                    // Three columns, at most remainingCount picks with numbered counters, no
                    // preview and no camera capture. Results come back under request code 200.
                    picker.spanCount(3);
                    picker.maxSelectable(remainingCount);
                    picker.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    picker.imageEngine(new GlideEngine());
                    picker.thumbnailScale(0.85f);
                    picker.countable(true);
                    picker.showPreview(false);
                    picker.capture(false);
                    picker.forResult(200);
                }
                return;

            default:
                ReportActivity activity2 = (ReportActivity) this.activity;
                // The report screen uses the same last-cell rule with a cap of 4. It opens a
                // generic PICK intent for one image from external storage, returned under request
                // code 100.
                if (i != adapterView.getChildCount() - 1 || activity2.imagePaths.size() == 4) {
                    return;
                }

                if (!AppInfoUtils.hasStoragePermission(activity2.context)) {
                    if (PreferenceStore.getBoolean2(activity2.context, "refuse_storage", false)) {
                        activity2.showAuthorizationDialog(activity2.getResources().getString(R.string.ask_storage_permission));
                    } else {
                        activity2.requestStoragePermission();
                    }
                    return;
                }

                Intent imageIntent = new Intent("android.intent.action.PICK", null);
                imageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity2.startActivityForResult(imageIntent, 100);
        }
    }
}
