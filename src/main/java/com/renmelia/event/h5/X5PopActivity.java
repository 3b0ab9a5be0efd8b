/*
 * Opens a web page described by the JSON string extra "json". Its location becomes the "url" extra
 * that the base web activity loads, and its title is shown once the base setup has run.
 */
package com.renmelia.event.h5;

import android.os.Bundle;

import com.renmelia.commonlib.base.BaseWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页页面：extra "json" 为 {location, title[, style]}，location 按 BaseWebViewActivity 的规则打开。
 */
public class X5PopActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String title = "";
        try {
            // Done before super.onCreate so the base class already sees the "url" extra. If the
            // JSON is malformed, the title stays empty.
            JSONObject json = new JSONObject(getIntent().getStringExtra("json"));
            getIntent().putExtra("url", json.optString("location"));
            title = json.optString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setTitleText(title);
    }
}
