/*
 * Shows a map page for one ticket inside a web view. It reads the ticket from the "bean" extra,
 * titles the screen with its address, and loads the stored web host followed by "/map?id=" and the
 * ticket id.
 */
package com.example.module_ticket.ui.activity;

import android.os.Bundle;
import android.util.Log;

import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseTicketActivity;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.webview.X5WebView;

public class MapActivity extends BaseTicketActivity {

    private X5WebView webView;
    private TicketEntity ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map2);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            ticket = (TicketEntity) getIntent().getSerializableExtra("bean");
            setTitleText(ticket.getAddress());
        }

        // The web view has to be looked up here, before the null check below, or the page would
        // not load.
        initWebView();

        // The host comes from shared preferences under ConstantsApi.AWT_WEB_HOST, so the URL
        // depends on what was saved there earlier.
        String host = SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_WEB_HOST, "");
        if (null != webView) {
            webView.initSettings();
            webView.loadUrl(host + "/map?id=" + ticket.get_id());
        }

        Log.e(tag, "MapActivity:;; " + host + "/map?id=" + ticket.get_id());

    }

    private void initWebView() {
        webView = findViewById(R.id.x5WebView);
    }
}
