/*
 * Sends a file through an explicit ACTION_SEND intent aimed at a fixed share activity in another
 * app. The file is exposed as a content URI through the app's FileProvider authority. The txt flag
 * chooses text/plain or application/msword as the MIME type, and type chooses the target activity.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareHelper {

    public static void shareFile(Context context, String path, boolean txt, int type) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // getUriForFile throws IllegalArgumentException when the path is outside the roots
        // configured for this provider authority.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.normeren.qswrite.fileProvider", file));
        if(txt){
            intent.setType("text/plain");
        }else {
            intent.setType("application/msword");
        }
        ComponentName componentName = new ComponentName("", "");
        // Types 0 to 3 each select a fixed package and activity. Any other value keeps the
        // empty-named component built above.
        switch (type) {
            case 0:
                componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case 1:
                componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case 2:
                componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case 3:
                componentName = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                break;
        }
        intent.setComponent(componentName);
        // startActivity throws ActivityNotFoundException when the target activity is not
        // installed, and nothing here catches it.
        context.startActivity(intent);
    }
}
