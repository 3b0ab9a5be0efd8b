/*
 * Base for the object that event detail page script calls into. Subclasses implement the title bar
 * and guide actions using the activity held here. Page script can reach only the methods marked
 * @JavascriptInterface.
 */
package com.renmelia.event.h5;

import android.webkit.JavascriptInterface;

import com.renmelia.event.base.AppBaseActivity;

/**
 * 赛事详情页面的JS接口：页面脚本通过它切换原生标题栏和记录引导状态
 */
public abstract class EventJsBridge {

    protected final AppBaseActivity activity;

    public EventJsBridge(AppBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示原生标题栏
     */
    @JavascriptInterface
    public abstract void showBar(String title);

    /**
     * 隐藏原生标题栏
     */
    @JavascriptInterface
    public abstract void showBarNo();

    /**
     * 隐藏原生标题栏并显示返回行标题
     */
    @JavascriptInterface
    public abstract void showBarNo(String title);

    /**
     * 引导已看过
     */
    @JavascriptInterface
    public abstract void guide();
}
