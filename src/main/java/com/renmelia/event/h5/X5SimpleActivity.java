/*
 * Shows a fixed agreement page. Type 2 maps to "/privacyagree", and any other value, including a
 * missing one, maps to "/license"; the path is stored as the url before the base web activity
 * starts.
 */
package com.renmelia.event.h5;

import android.os.Bundle;

import com.renmelia.commonlib.base.BaseWebViewActivity;

/**
 * 协议页面：extra "type" 1 为用户协议，2 为隐私政策；"title" 为标题。
 */
public class X5SimpleActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getIntExtra("type", 1) == 2 ? "/privacyagree" : "/license");
        super.onCreate(savedInstanceState);
        setTitleText(getIntent().getStringExtra("title"));
    }
}
