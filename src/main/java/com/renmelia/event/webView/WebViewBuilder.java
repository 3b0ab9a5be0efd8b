/*
 * Builds a ConfiguredWebView for an activity and configures it with WebViewConfigurer. It also
 * sets a client that decides, link by link, whether the page itself or another app opens it.
 */
package com.renmelia.event.webView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renmelia.event.util.WebViewConfigurer;

/**
 * 建网页控件：脚本、本地存储和适应屏幕按 WebViewConfigurer 设置；http 链接在页内打开，
 * 其他协议（weixin://、alipays:// 等支付链接）交给对应的应用
 */
public class WebViewBuilder {

    /**
     * Serves as the view's context and starts external apps for links that are not web links.
     */
    private final Activity activity;

    public WebViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public ConfiguredWebView build() {
        ConfiguredWebView webView = new ConfiguredWebView(activity);
        new WebViewConfigurer(activity).configure(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the view load http and https links itself.
                    return false;
                }
                try {
                    // Any other scheme goes to the system as ACTION_VIEW. If no app takes it, the
                    // exception is printed and the page stays as it was.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returns true in both cases, so the view never tries to load such a link itself.
                return true;
            }
        });
        return webView;
    }
}
