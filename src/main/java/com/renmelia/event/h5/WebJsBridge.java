/*
 * Base for the object a web page's script calls into. Subclasses get the hosting activity and the
 * com.tencent.smtt WebView, so they can change the title bar or handle messages the page sends by
 * type and content.
 */
package com.renmelia.event.h5;

import android.webkit.JavascriptInterface;

import com.renmelia.event.base.AppBaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页的JS接口（页面中名为 "android"）：页面脚本通过它控制原生标题栏和向原生发消息
 */
public abstract class WebJsBridge {

    protected final AppBaseActivity activity;
    protected final WebView webView;

    public WebJsBridge(AppBaseActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 显示原生标题栏
     */
    @JavascriptInterface
    public abstract void showBar(String status);

    /**
     * 页面发给原生的消息
     */
    @JavascriptInterface
    public abstract void sendMsg(String type, String content);
}
