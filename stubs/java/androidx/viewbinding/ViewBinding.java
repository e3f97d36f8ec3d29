// Stand-in for the AndroidX ViewBinding interface (androidx.viewbinding:viewbinding), which the
// registry does not serve. The app's generated-style binding classes implement it.
package androidx.viewbinding;

import android.view.View;

/** A holder of a layout's views; getRoot() is the layout's outermost view. */
public interface ViewBinding {
    View getRoot();
}
