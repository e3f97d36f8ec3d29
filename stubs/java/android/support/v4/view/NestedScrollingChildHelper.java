/*
 * Stand-in for the pre-AndroidX support library class of this name, which SmartRefreshLayout 2.1.0
 * (the served refresh-layout-kernel) still calls and the registry does not serve: it is the
 * AndroidX class under its old name.
 */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
