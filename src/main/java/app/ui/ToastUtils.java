package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

/**
 * Toasts, the one shared loading dialog, and the API's wire encoding.
 *
 * Wire encoding: a request body is the Base64 (no line wrap) of its UTF-8 JSON text, made by
 * encode. A response body is either plain JSON or that same Base64 form; bodyToString returns
 * the JSON text in both cases. For example, encode("{}") gives "e30=" and a body "e30=" reads
 * back as "{}".
 */
public final class ToastUtils {

    /** The loading dialog on screen, or null. Only one is shown at a time. */
    private static ProgressDialog loadingDialog;

    private ToastUtils() {
    }

    /** Shows message as a short toast; a null context or message does nothing. */
    public static void showToast(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Same as showLoading(context, "加载中..."). */
    public static void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    /**
     * Shows a non-cancelable loading dialog with message, replacing the one already shown.
     * Nothing is shown for a null context or a finishing activity.
     */
    public static void showLoading(Context context, String message) {
        dismissLoading();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
            loadingDialog = dialog;
        } catch (RuntimeException e) {
            // The window is gone (for example the activity was destroyed); nothing is shown.
            loadingDialog = null;
        }
    }

    /** Dismisses the loading dialog if one is shown; safe to call at any time. */
    public static void dismissLoading() {
        ProgressDialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // The dialog's window was already removed with its activity.
            }
        }
    }

    /** Error path of a request: ends any loading dialog; the caller shows its own message. */
    public static void showError() {
        dismissLoading();
    }

    /**
     * The body's text in plain form (see the class comment). Text that starts with '{' or '[' is
     * returned as is; other text is Base64-decoded as UTF-8, and text that is not valid Base64
     * is returned unchanged. A null body gives "". A failed read throws an unchecked exception,
     * so a request fails through its observer's onError.
     */
    public static String bodyToString(ResponseBody body) {
        if (body == null) {
            return "";
        }
        String text;
        try {
            text = body.string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return text;
        }
        try {
            return new String(Base64.decode(trimmed, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** The Base64 (NO_WRAP) of text's UTF-8 bytes; null gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
