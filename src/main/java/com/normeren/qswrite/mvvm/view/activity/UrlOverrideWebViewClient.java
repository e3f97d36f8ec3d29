/*
 * Keeps each link a page follows inside the same WebView: it loads the URL there and returns true.
 */
package com.normeren.qswrite.mvvm.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
