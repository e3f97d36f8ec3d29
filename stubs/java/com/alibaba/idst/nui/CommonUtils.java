// Stand-in for the Alibaba NUI speech SDK's (com.alibaba.idst.nui) CommonUtils, which the registry
// does not serve. Written from the app's callers: copyAssetsData prepares the SDK's workspace
// directory (the stand-in has no model files to copy into it) and getModelPath names it.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    private CommonUtils() {
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_my").getAbsolutePath();
    }

    /** Makes sure the workspace directory exists; true when it does. */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
