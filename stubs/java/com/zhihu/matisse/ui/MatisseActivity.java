// Stand-in for Matisse's (com.zhihu.matisse) picker screen, which the registry does not serve.
// It shows nothing of its own: it opens the system picker (Intent.ACTION_GET_CONTENT for the
// requested MIME types, several at once when more than one may be picked), copies each picked item
// to a file in the app's cache, and returns RESULT_OK with the Uris in "extra_result_selection" and
// the file paths in "extra_result_selection_path" (what the app's onActivityResult code reads).
// A cancelled pick returns RESULT_CANCELED with no data.
// Needs <activity android:name="com.zhihu.matisse.ui.MatisseActivity" /> in the app manifest.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_MIME_TYPES = "com.zhihu.matisse.extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "com.zhihu.matisse.extra_max_selectable";
    private static final int PICK_REQUEST = 1;

    private int maxSelectable = 1;

    /** The system picker's Intent for these MIME types. */
    public static Intent pickerIntent(List<String> mimeTypes, int maxSelectable) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String common = commonType(mimeTypes);
        intent.setType(common);
        if (mimeTypes != null && mimeTypes.size() > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    /** "image/*" when all are images, "video/*" when all are videos, else any type. */
    private static String commonType(List<String> mimeTypes) {
        if (mimeTypes == null || mimeTypes.isEmpty()) {
            return "*/*";
        }
        String top = null;
        for (String type : mimeTypes) {
            int slash = type.indexOf('/');
            String t = slash < 0 ? type : type.substring(0, slash);
            if (top == null) {
                top = t;
            } else if (!top.equals(t)) {
                return "*/*";
            }
        }
        return mimeTypes.size() == 1 ? mimeTypes.get(0) : top + "/*";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        if (savedInstanceState == null) {
            List<String> types = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
            try {
                startActivityForResult(pickerIntent(types, maxSelectable), PICK_REQUEST);
            } catch (RuntimeException e) {
                // No system picker on this device.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < maxSelectable; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    /** A file path for the item: the file itself for file:// Uris, else a copy in the cache. */
    private String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + displayName(uri));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            name = "item";
        }
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
