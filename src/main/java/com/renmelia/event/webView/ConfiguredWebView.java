/*
 * Subclass of the com.tencent.smtt.sdk WebView that adds only a context constructor.
 */
package com.renmelia.event.webView;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * WebViewBuilder 建好并设置过的网页控件
 */
public class ConfiguredWebView extends WebView {

    public ConfiguredWebView(Context context) {
        super(context);
    }
}
