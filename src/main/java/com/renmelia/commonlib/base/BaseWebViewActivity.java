/*
 * Shows a web page in a bridge WebView inside the common base activity layout and mirrors the page
 * title into the action bar. onCreate reads the "url" extra and passes it to buildWebUrl. There,
 * short path aliases are resolved to full addresses kept in SpUtil and session and device query
 * parameters are appended, before the result goes to WebViewController. The back button steps
 * through the WebView history before closing the activity.
 */
package com.renmelia.commonlib.base;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.utils.DeviceUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.mylibrary.R;

import app.api.UserSession;
import app.util.WebViewController;

public class BaseWebViewActivity extends CommonBaseActivity {
    private String url;

    /**
     * Assigned in initViews, which the base class's setContentView calls, so it is set before
     * buildWebUrl reads it.
     */
    private BridgeWebView webView;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overridden setContentView inflates into the base content frame and calls initViews,
        // so webView is found here. Calling buildWebUrl before this line would return the url
        // unchanged.
        setContentView(R.layout.activity_base_web_view);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            // A missing or empty url extra loads nothing and leaves the title unchanged.
            if (!StringUtils.isEmpty(url)) {
                new WebViewController.Builder(this, webView).loadUrl(buildWebUrl(url))
                        .setTitleListener(new WebViewController.TitleListener() {
                    @Override
                    public void onTitleReceived(String title) {
                        setTitleText(title);
                    }
                });
            }
        }
    }

    private String buildWebUrl(String url) {
        // With no WebView, the url is returned as given, with no alias resolved and no parameters
        // added.
        if (webView != null) {
            // Only exact aliases such as "/card" are swapped for the stored address, which is read
            // with an empty default. Any other url, including level pages matched by substring, is
            // used as given.
            if (url.contains("user/userlevel")) {
                // 等级页面直接使用传入的地址
            } else if (url.equals("/cashprizerule")) {
                url = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_CASHPRIZE_RULE, "").toString();
            } else if (url.equals("/privacyagree")) {
                url = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_PRIVACYAGREE, "").toString();
            } else if (url.equals("/releasenotes")) {
                url = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_RELEASENOTES, "").toString();
            } else if ("/license".equals(url)) {
                url = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_LICENSE, "").toString();
            } else if ("/card".equals(url)) {
                url = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_CREDITCARD_PAYMENT, "").toString();
            } else if ("/exchange".equals(url)) {
                url = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_GOLD_EXCHANGE, "").toString();
            } else if ("/repurchase".equals(url)) {
                url = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_GOLD_REPURCHASE, "").toString();
            } else if ("/saishifuwuxieyi".equals(url) || "/saishifuwuxieyi".equals(url)) {
                url = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_TICKET, "").toString();
            }

            String token = UserSession.getInstance().getToken();
            if (url.contains("?")) {
                if (!url.endsWith("&")) {
                    url = url + "&";
                }
                // The keys fall back to built-in constants when nothing is stored, and the agent
                // and agency ids fall back to empty. So every parameter is always present, though
                // some may be blank.
                url = url + "token=" + token
                        + "&app_key=" + SpUtil.getSpInstance(this).getString("jinli_app_key", ConstantsApi.APP_KEYL)
                        + "&servicer_id=" + SpUtil.getSpInstance(this).getString("jinli_service_key", ConstantsApi.SERVICE_ID)
                        + "&os=android"
                        + "&channel_id=" + ApiApplication.source
                        + "&agent_id=" + SpUtil.getSpInstance(this).getString("Agent-ID", "")
                        + "&agency_id=" + SpUtil.getSpInstance(this).getString("Agency-ID", "")
                        + "&version=" + DeviceUtils.getVersionCode(this)
                        + "&version_name=" + DeviceUtils.getVersionName(this);
            } else {
                url = url + "?token=" + token
                        + "&app_key=" + SpUtil.getSpInstance(this).getString("jinli_app_key", ConstantsApi.APP_KEYL)
                        + "&servicer_id=" + SpUtil.getSpInstance(this).getString("jinli_service_key", ConstantsApi.SERVICE_ID)
                        + "&os=android"
                        + "&channel_id=" + ApiApplication.source
                        + "&agent_id=" + SpUtil.getSpInstance(this).getString("Agent-ID", "")
                        + "&agency_id=" + SpUtil.getSpInstance(this).getString("Agency-ID", "")
                        + "&version=" + DeviceUtils.getVersionCode(this)
                        + "&version_name=" + DeviceUtils.getVersionName(this);
            }

            // Runs before the controller loads the page built here.
            webView.clearHistory();
        }
        return url;
    }

    @Override
    protected void initViews () {
        webView = findViewById(R.id.webview);
        // Set after the finish-only back action that the base class installs in onCreate, because
        // initViews is called later from setContentView.
        setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Back steps through the page history first and closes the activity only when
                // there is no earlier page.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }
}
