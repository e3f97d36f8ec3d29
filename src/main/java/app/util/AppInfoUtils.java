package app.util;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.util.List;
import java.util.Locale;

import app.view.ViewFinder;
import com.hjq.permissions.XXPermissions;

/**
 * App-wide small helpers: channel, clipboard, storage permission, file-type checks by name,
 * media duration, text counting and title checks, and joining lists for request parameters.
 * Several members are other names for one behaviour; each says which.
 */
public final class AppInfoUtils {

    /** Characters a title may not hold: it also becomes an export file name. */
    private static final String TITLE_SPECIAL = "\\/:*?\"<>|\n\r\t";

    private AppInfoUtils() {
    }

    // ---- views and analytics ----

    /** Same as ViewFinder.findChildViewById. */
    public static <T extends View> T findRequiredView(int id, View root) {
        return ViewFinder.findChildViewById(id, root);
    }

    /** Same as ViewFinder.trackEvent. */
    public static void trackEvent(String name) {
        ViewFinder.trackEvent(name);
    }

    // ---- channel ----

    /** The install channel sent as "qd": the stored "channel" preference, else "128010". */
    public static String getChannel(Context context) {
        return PreferenceStore.getChannel(context);
    }

    // ---- clipboard ----

    /** The clipboard's first item as text, or "" when it is empty or holds no text. */
    public static String getClipboardText(Context context) {
        if (context == null) {
            return "";
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /** Same as getClipboardText. */
    public static String readClipboard(Context context) {
        return getClipboardText(context);
    }

    /** Puts text on the clipboard; true when it was placed there. */
    public static boolean copyToClipboard(Context context, String text) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /** Same as copyToClipboard. */
    public static boolean copyText(Context context, String text) {
        return copyToClipboard(context, text);
    }

    // ---- storage ----

    /**
     * The storage permissions PermissionFragment.showStorageDialog asks for on this SDK level: the
     * three media permissions from API 33, "all files access" on API 30 to 32, and the two legacy
     * storage permissions before that.
     */
    public static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO};
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return new String[] {Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        }
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** True when each of storagePermissions() is held. */
    public static boolean hasStoragePermission(Context context) {
        return context != null && XXPermissions.isGranted(context, storagePermissions());
    }

    /** Creates the directory and its parents when missing; true when it exists afterwards. */
    public static boolean createDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Same as createDir. */
    public static boolean makeDirs(String path) {
        return createDir(path);
    }

    // ---- file types, by the name's extension, ignoring case ----

    private static boolean hasExtension(String name, String extension) {
        return name != null && name.toLowerCase(Locale.ROOT).endsWith(extension);
    }

    public static boolean isMp3(String name) {
        return hasExtension(name, ".mp3");
    }

    public static boolean isM4a(String name) {
        return hasExtension(name, ".m4a");
    }

    public static boolean isAac(String name) {
        return hasExtension(name, ".aac");
    }

    public static boolean isWav(String name) {
        return hasExtension(name, ".wav");
    }

    public static boolean isOpus(String name) {
        return hasExtension(name, ".opus");
    }

    /** Same as isMp3 (the import lists accept mp3, m4a, aac and wav through these four). */
    public static boolean isAudioFile(String name) {
        return isMp3(name);
    }

    /** Same as isM4a. */
    public static boolean isVoiceFile(String name) {
        return isM4a(name);
    }

    /** Same as isAac. */
    public static boolean isMusicFile(String name) {
        return isAac(name);
    }

    /** Same as isWav. */
    public static boolean isRecordingFile(String name) {
        return isWav(name);
    }

    public static boolean isTxtFile(String name) {
        return hasExtension(name, ".txt");
    }

    /** Same as isTxtFile. */
    public static boolean isTextFile(String name) {
        return isTxtFile(name);
    }

    // ---- media duration ----

    /** The media file's duration in milliseconds, or 0 when it cannot be read. */
    public static int getAudioDuration(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more to free.
            }
        }
    }

    /** Same as getAudioDuration. */
    public static int getDuration(String path) {
        return getAudioDuration(path);
    }

    /** Same as getAudioDuration. */
    public static int getMediaDuration(String path) {
        return getAudioDuration(path);
    }

    // ---- text ----

    /**
     * text with every whitespace character (spaces, full-width spaces, line breaks) removed;
     * the word counts use its length. For example, "ab c\n" gives "abc"; null gives "".
     */
    public static String stripWhitespace(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\s\\u3000]", "");
    }

    /** Same as stripWhitespace. */
    public static String trimText(String text) {
        return stripWhitespace(text);
    }

    /** Same as stripWhitespace. */
    public static String getPlainText(String text) {
        return stripWhitespace(text);
    }

    /** Same as stripWhitespace. */
    public static String getPureText(String text) {
        return stripWhitespace(text);
    }

    /** Same as stripWhitespace. */
    public static String removeBlank(String text) {
        return stripWhitespace(text);
    }

    /** Same as stripWhitespace. */
    public static String stripText(String text) {
        return stripWhitespace(text);
    }

    /** Same as stripWhitespace. */
    public static String cleanText(String text) {
        return stripWhitespace(text);
    }

    /** Groups large counts: below 10000 as is, else in 万 with one decimal (12345 gives "1.2万"). */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.ROOT, "%.1f万", count / 10000.0);
    }

    /** A byte count as B, KB or MB with one decimal above bytes (1536 gives "1.5KB"). */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.ROOT, "%.1fGB", size / (1024.0 * 1024 * 1024));
    }

    /** False when title is null or holds any of \ / : * ? " < > | or a tab or line break. */
    public static boolean isValidTitle(String title) {
        if (title == null) {
            return false;
        }
        for (int i = 0; i < title.length(); i++) {
            if (TITLE_SPECIAL.indexOf(title.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** Same as isValidTitle. */
    public static boolean isValidText(String text) {
        return isValidTitle(text);
    }

    /**
     * A title made from text: its first line that has non-whitespace content, with whitespace
     * and the characters isValidTitle rejects removed. The caller shortens it. null gives "".
     */
    public static String generateTitle(String text) {
        if (text == null) {
            return "";
        }
        for (String line : text.split("\n")) {
            String title = stripWhitespace(line);
            StringBuilder kept = new StringBuilder();
            for (int i = 0; i < title.length(); i++) {
                char c = title.charAt(i);
                if (TITLE_SPECIAL.indexOf(c) < 0) {
                    kept.append(c);
                }
            }
            if (kept.length() > 0) {
                return kept.toString();
            }
        }
        return "";
    }

    /** Same as ViewFinder.safeFileName: text made usable as a file name. */
    public static String sanitize(String text) {
        return ViewFinder.safeFileName(text);
    }

    /** Same as sanitize. */
    public static String toFileName(String text) {
        return sanitize(text);
    }

    // ---- lists to parameters ----

    /** The items' String.valueOf joined with "," (for example [1, 2] gives "1,2"); null gives "". */
    public static String join(List<?> items) {
        if (items == null) {
            return "";
        }
        StringBuilder joined = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                joined.append(',');
            }
            joined.append(item);
            first = false;
        }
        return joined.toString();
    }

    /** Same as join. */
    public static String listToString(List<?> items) {
        return join(items);
    }

    /** Same as join: the uploaded image URLs as one comma-separated value. */
    public static String buildUrls(List<?> urls) {
        return join(urls);
    }
}
