/*
 * Applies one set of WebSettings to a WebView and returns the same view so the call can be
 * chained; WebViewBuilder runs it on every view it builds.
 */
package com.renmelia.event.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 网页设置：开启脚本和本地存储，页面适应屏幕宽度
 */
public class WebViewConfigurer {

    private final Activity activity;

    public WebViewConfigurer(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with overview mode, the wide viewport lays pages out at their own width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on; in compatibility mode some HTTP
            // content may load inside HTTPS pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A plain chrome client gives page dialogs and similar UI callbacks a handler.
        webView.setWebChromeClient(new WebChromeClient());
        return webView;
    }
}
