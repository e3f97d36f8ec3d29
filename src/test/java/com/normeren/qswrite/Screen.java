package com.normeren.qswrite;

import android.app.Activity;
import android.content.Context;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;

import app.databinding.NoticeDialogBinding;
import app.dialog.NoticeDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does and reads what its screen shows.
 */
public final class Screen {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screen() {
    }

    /**
     * Starts an activity as the system would, and keeps it to be closed after the test.
     */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Destroys the activities the test started, which ends their requests (they are bound to
     * ON_DESTROY), so no late answer reaches the next test.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished by the app itself
            }
        }
        OPEN.clear();
    }

    /**
     * Starts the manifest's launcher activity.
     */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = open(cls, intent);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Starts the activity that the given one asked for last, as the system would.
     */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = open(cls, intent);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The texts of the activity's visible views, then those of each dialog it shows.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        List<android.app.Dialog> fragmentDialogs = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    fragmentDialogs.add(((DialogFragment) fragment).getDialog());
                    texts.add("[dialog " + fragment.getClass().getSimpleName() + "]");
                    collect(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), texts);
                }
            }
        }
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !fragmentDialogs.contains(dialog)) {
                texts.add("[dialog " + dialog.getClass().getSimpleName() + "]");
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    /**
     * The dialog of the given type shown last and still showing: other screens' answers (an
     * update offer, a coupon) may open dialogs of their own at any time.
     */
    public static <T extends android.app.Dialog> T shown(Class<T> type) {
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /**
     * Taps what needs storage as a user does: where the app asks for storage, allows
     * it (allowStorage) and taps again.
     */
    public static void tapAllowingStorage(FragmentActivity activity, Runnable tap) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        tap.run();
        if (allowStorage(activity, asked)) {
            tap.run();
        }
    }

    /**
     * Agrees to the app's storage notice where one shows, and allows what the app then asked the
     * system for; false when it asked nothing since the request given.
     */
    public static boolean allowStorage(FragmentActivity activity, ShadowActivity.PermissionsRequest asked) {
        ShadowLooper.idleMainLooper();
        NoticeDialog notice = notice(activity.getSupportFragmentManager());
        if (notice != null) {
            // The notice's agree button (同意并继续).
            ((NoticeDialogBinding) notice.binding).cancelText.performClick();
            ShadowLooper.idleMainLooper();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == asked) {
            return false;
        }
        // The system's permission screen, which the request opened, is where the user allows.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();
        return true;
    }

    private static NoticeDialog notice(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            NoticeDialog found = fragment instanceof NoticeDialog ? (NoticeDialog) fragment
                    : fragment.isAdded() ? notice(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An image as the system picker hands it on: a content address with its name and bytes. */
    public static Uri pickedImage(String name) {
        Uri uri = Uri.parse("content://picker/images/" + name);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        shadowOf(resolver).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndex(String column) {
                return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : -1;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return name;
            }

            @Override
            public void close() {
            }
        });
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1}));
        return uri;
    }

    /**
     * The view of a list's row at the given adapter position (headers counted), laid out as the
     * screen shows it; a list the screen has not laid out (a page or sheet not shown yet) is laid
     * out at a phone's size.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A pass at no height has used up the scroll, so it is asked for again.
            list.scrollToPosition(position);
            int width = list.getWidth() > 0 ? list.getWidth() : 480;
            int height = list.getHeight() > 0 ? list.getHeight() : 800;
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, width, height);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /**
     * Under Robolectric each test has its own storage folders, while the app's FileProvider keeps
     * the roots it saw first: this makes it find them again.
     */
    public static void freshFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The app's FileProvider serves external storage as the whole file system. */
    public static void wholeDiskFileProvider() throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get("/"));
        freshFileProviderRoots();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
