/*
 * Declares a WebView subclass with only the XML-inflation constructor, adding no behaviour of its
 * own.
 */
package com.normeren.qswrite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
