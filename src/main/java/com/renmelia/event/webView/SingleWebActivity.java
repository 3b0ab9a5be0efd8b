/*
 * Route entry that renames its address extra before the parent screen starts.
 */
package com.renmelia.event.webView;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 网页页面：extra "title" 为标题，"webUrl" 为地址（支付页面等，以请求码 3 打开）
 */
@Route(path = "/main/SingleWeb")
public class SingleWebActivity extends SimpleWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copies webUrl into url before super.onCreate, so the extra is already in place when the
        // parent's onCreate runs.
        getIntent().putExtra("url", getIntent().getStringExtra("webUrl"));
        super.onCreate(savedInstanceState);
    }
}
