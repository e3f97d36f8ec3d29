// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions), which the registry does not
// serve. Written from the app's callers (with(Context), permission(String), request(callback),
// isGranted(Context, String...)).
// It works through the plain Android runtime-permission API: each permission is checked with
// ContextCompat.checkSelfPermission; the missing ones are requested from an invisible fragment
// (whose request goes through ActivityCompat.requestPermissions), and the callback hears the
// outcome. MANAGE_EXTERNAL_STORAGE is no runtime permission: it is checked with
// Environment.isExternalStorageManager() and asked for on the system's "all files access" screen.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private static final int REQUEST_CODE = 0x5850;
    private static final int SETTINGS_REQUEST_CODE = 0x5851;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            for (String name : names) {
                if (name != null && !permissions.contains(name)) {
                    permissions.add(name);
                }
            }
        }
        return this;
    }

    /** True when each of the permissions is held. */
    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            boolean held;
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
                // Before API 30 "all files access" means the two legacy storage permissions.
                held = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager()
                        : isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                held = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            }
            if (!held) {
                return false;
            }
        }
        return true;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (!isGranted(context, name)) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (!manager.isStateSaved()) {
                RequestFragment fragment = new RequestFragment();
                fragment.all = new ArrayList<>(permissions);
                fragment.callback = callback;
                manager.beginTransaction().add(fragment, "XXPermissions.RequestFragment").commitAllowingStateLoss();
                return;
            }
        }
        if (activity != null) {
            // No fragment host: the request still reaches the system, and the answer goes to the
            // activity's own onRequestPermissionsResult.
            List<String> runtime = new ArrayList<>(missing);
            runtime.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (!runtime.isEmpty()) {
                ActivityCompat.requestPermissions(activity, runtime.toArray(new String[0]), REQUEST_CODE);
            }
        }
        report(context, activity, permissions, callback);
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Tells the callback which of the permissions are held now and which are not. */
    static void report(Context context, Activity activity, List<String> all, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : all) {
            if (isGranted(context, name)) {
                granted.add(name);
            } else {
                denied.add(name);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        boolean doNotAskAgain = false;
        if (activity != null) {
            for (String name : denied) {
                if (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                    doNotAskAgain = true;
                    break;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, doNotAskAgain);
    }

    /**
     * Invisible fragment that makes the system request and hears its answer. Fragment's
     * requestPermissions goes through the host activity to ActivityCompat.requestPermissions.
     */
    public static final class RequestFragment extends Fragment {
        List<String> all = new ArrayList<>();
        OnPermissionCallback callback;
        private boolean started;
        private boolean settingsPending;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null && callback == null) {
                // Recreated by the system without its caller: nothing to report to.
                started = true;
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (started) {
                if (callback == null) {
                    finish();
                }
                return;
            }
            started = true;
            List<String> runtime = new ArrayList<>();
            for (String name : all) {
                if (!isGranted(requireContext(), name)
                        && !Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
                    runtime.add(name);
                }
            }
            if (!runtime.isEmpty()) {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            } else {
                askAllFilesAccess();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            askAllFilesAccess();
        }

        /** Opens the "all files access" screen when that is asked for and not held; else reports. */
        private void askAllFilesAccess() {
            if (Build.VERSION.SDK_INT >= 30 && all.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    && !Environment.isExternalStorageManager() && !settingsPending) {
                settingsPending = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                try {
                    startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    return;
                } catch (RuntimeException e) {
                    // No such settings screen: report what is held.
                }
            }
            finish();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == SETTINGS_REQUEST_CODE) {
                finish();
            }
        }

        private void finish() {
            Activity activity = getActivity();
            OnPermissionCallback target = callback;
            callback = null;
            if (activity != null && target != null) {
                report(activity, activity, all, target);
            }
            if (isAdded() && !getParentFragmentManager().isStateSaved()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
