/*
 * Holds a screen's root LinearLayout, a FrameLayout named for full-screen content, a ProgressBar
 * and a CustomWebView, all set once by the constructor. getRoot returns the LinearLayout, so
 * callers need no cast.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.widget.CustomWebView;

/** Views of layout activity_web_view (2131427397). */
public final class ActivityWebViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout fullscreenContainer;
    public final ProgressBar progressBar;
    public final CustomWebView webView;

    /**
     * Stores references only; nothing here loads pages or links the progress bar to the web view.
     */
    public ActivityWebViewBinding(LinearLayout rootView, FrameLayout fullscreenContainer, ProgressBar progressBar, CustomWebView webView) {
        this.rootView = rootView;
        this.fullscreenContainer = fullscreenContainer;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
