// Stand-in for XXPermissions' (com.github.getActivity:XXPermissions) OnPermissionCallback, which
// the registry does not serve. Written from the app's callers: the result of
// XXPermissions.request(..).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Some or all of the requested permissions are held.
     *
     * @param permissions the granted ones
     * @param allGranted  true when every requested permission is held
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Some of the requested permissions were refused.
     *
     * @param permissions   the refused ones
     * @param doNotAskAgain true when the system will not show the prompt again for one of them
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
