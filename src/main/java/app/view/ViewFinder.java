package app.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.normeren.qswrite.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's small view and event helpers: the view lookup used by the binding classes, analytics
 * events, keyboard hiding, cache clearing and the MD5 hash used for ids.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Finds the view with the given id among the descendants of root (root itself is not
     * matched). Returns null when root is not a ViewGroup or no child holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    /** Sends one analytics event; does nothing while the application context is not set. */
    public static void trackEvent(String name) {
        Context context = BaseApplication.appContext;
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, name);
    }

    /** Hides the soft keyboard that was opened for view. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Deletes everything below dir and dir itself. Returns true when dir no longer exists; a
     * null dir counts as done.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return dir.delete() || !dir.exists();
    }

    /** The MD5 digest of the UTF-8 text as 32 lowercase hex digits; null gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * text (a title) with the characters a file name cannot hold, and whitespace, replaced by
     * '_'. For example, "a/b: c" gives "a_b__c"; null gives "".
     */
    public static String safeFileName(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(Throwable throwable) {
        Log.e("ViewFinder", String.valueOf(throwable), throwable);
    }
}
