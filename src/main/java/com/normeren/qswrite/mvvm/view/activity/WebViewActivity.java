/*
 * Displays a web page whose URL and title come from intent extras, usually put there by start.
 * initData configures the WebView and keeps link navigation inside it through
 * UrlOverrideWebViewClient. A WebChromeClient drives the progress bar and, when a page shows a
 * custom view such as fullscreen video, swaps the WebView for a container. onConfigurationChanged
 * switches window fullscreen flags by orientation, and onDestroy destroys the WebView before the
 * base teardown.
 */
package com.normeren.qswrite.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.widget.CustomWebView;

import databinding.ActivityWebViewBinding;

import androidx.viewbinding.ViewBinding;

import app.view.ViewFinder;

/**
 * Web 页面
 */
public class WebViewActivity extends BaseActivity {

    //要加载的URL
    public String url = "";
    public String title = "";

    @Override
    public final ViewBinding createBinding() {
        // missingId tracks each required view in turn, so the exception names the first one
        // absent.
        View view = getLayoutInflater().inflate(2131427397, null, false);
        int missingId = 2131231014;
        FrameLayout fullscreenContainer = (FrameLayout) ViewFinder.findChildViewById(2131231014, view);
        if (fullscreenContainer != null) {
            missingId = 2131231267;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(2131231267, view);
            if (progressBar != null) {
                missingId = 2131231673;
                CustomWebView webView = (CustomWebView) ViewFinder.findChildViewById(2131231673, view);
                if (webView != null) {
                    return new ActivityWebViewBinding((LinearLayout) view, fullscreenContainer, progressBar, webView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 启动 WebViewActivity
     *
     * @param context 上下文
     */
    public static void start(Context context, String url, String title) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed should be an Activity.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra replaces the "" defaults with null.
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }
        setTitleText(title);

        WebSettings webSettings = ((ActivityWebViewBinding) binding).webView.getSettings();
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //无缓存加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // Pages cannot read local files through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // https 页面里的 http 图片等被动内容允许，http 脚本不允许
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        ((ActivityWebViewBinding) binding).webView.setWebViewClient(new UrlOverrideWebViewClient());
        //设置WebChromeClient
        ((ActivityWebViewBinding) binding).webView.setWebChromeClient(new WebChromeClient() {
            //隐藏播放视频全屏后出现的视图
            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView in reverse. The WebView is shown again, and the
                // container is hidden and emptied so the next custom view starts from a clean
                // container.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ((ActivityWebViewBinding) binding).webView.setVisibility(View.VISIBLE);
                ((ActivityWebViewBinding) binding).fullscreenContainer.setVisibility(View.GONE);
                //移除全屏后的视图
                ((ActivityWebViewBinding) binding).fullscreenContainer.removeAllViews();
                super.onHideCustomView();
            }

            //显示全屏播放视频
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //固定竖屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ((ActivityWebViewBinding) binding).webView.setVisibility(View.GONE);
                ((ActivityWebViewBinding) binding).fullscreenContainer.setVisibility(View.VISIBLE);
                //添加全屏显示时视图
                ((ActivityWebViewBinding) binding).fullscreenContainer.addView(view);
                super.onShowCustomView(view, callback);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it and sets that value.
                if (newProgress == 100) {
                    ((ActivityWebViewBinding) binding).progressBar.setVisibility(View.GONE);
                } else {
                    ((ActivityWebViewBinding) binding).progressBar.setVisibility(View.VISIBLE);
                    ((ActivityWebViewBinding) binding).progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        ((ActivityWebViewBinding) binding).webView.loadUrl(url);
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initViewModel() {

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to fullscreen and portrait restores the status bar. Any
        // other orientation leaves the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //设置为横屏的时候全屏显示
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //设置为竖屏的时候显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }

    }

    @Override
    public final void onDestroy() {
        ((ActivityWebViewBinding) binding).webView.destroy();
        super.onDestroy();
    }
}
