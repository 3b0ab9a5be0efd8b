/*
 * Opens a web page in an embedded WebView. initViews reads title and url from the launching
 * Intent; initWebView then builds the view, attaches a JsBridge under the name "android", loads
 * the rewritten url and adds the view to the frame container. buildUrl maps a few short path keys
 * to addresses kept in SpUtil. It also appends the session token, app and service keys, channel,
 * agent ids and app version as query parameters. Back, from the key or the title bar, walks the
 * web history first and closes the screen when none is left.
 */
package com.renmelia.event.webView;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.utils.DeviceUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.h5.WebJsBridge;
import com.renmelia.eventsmain.R;
import com.tencent.smtt.sdk.WebView;

import app.api.UserSession;

public class SimpleWebViewActivity extends AppBaseActivity {

    private String url, title;
    private ConfiguredWebView webView;
    private FrameLayout container;

    /**
     * webView must be assigned before buildUrl runs, because buildUrl returns the url unchanged
     * while webView is null.
     */
    private void initWebView() {
        //创建WebView
        webView = new WebViewBuilder(this).build();
        JsBridge bridge = new JsBridge(this, webView);

        //绑定JavaScript接口类
        webView.addJavascriptInterface(bridge, "android");

        //加载链接
        webView.loadUrl(buildUrl(url));

        //添加到布局当中
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private String buildUrl(String Url) {
        String newUrl = Url;

        if (webView != null) {
            if (!Url.contains("user/userlevel")) {
                //不是会员等级页面

                if (Url.equals("/cashprizerule")) {
                    newUrl = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_CASHPRIZE_RULE, "").toString();
                } else if (Url.equals("/privacyagree")) {
                    //隐私协议
                    newUrl = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_PRIVACYAGREE, "").toString();
                } else if (Url.equals("/releasenotes")) {
                    //版本更新
                    newUrl = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_RELEASENOTES, "").toString();
                } else if ("/license".equals(Url)) {
                    newUrl = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_LICENSE, "").toString();
                } else if ("/card".equals(Url)) {
                    newUrl = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_CREDITCARD_PAYMENT, "").toString();
                } else if ("/exchange".equals(Url)) {
                    newUrl = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_GOLD_EXCHANGE, "").toString();
                } else if ("/repurchase".equals(Url)) {
                    newUrl = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_GOLD_REPURCHASE, "").toString();
                } else if ("/saishifuwuxieyi".equals(Url) || "/saishifuwuxieyi".equals(Url)) {
                    newUrl = SpUtil.getSpInstance(this).getData(ConstantsApi.AWT_PROTOCOL_TICKET, "").toString();
                }
            }


            String token = UserSession.getInstance().getToken();
            if (newUrl.contains("?")) {
                if (!newUrl.endsWith("&")) {
                    newUrl = newUrl + "&";
                }
                newUrl = newUrl + "token=" + token
                        + "&app_key=" + SpUtil.getSpInstance(this).getString("jinli_app_key", ConstantsApi.APP_KEYL)
                        + "&servicer_id=" + SpUtil.getSpInstance(this).getString("jinli_service_key", ConstantsApi.SERVICE_ID)
                        + "&os=" + "android"
                        + "&channel_id=" + ApiApplication.source
                        + "&agent_id=" + SpUtil.getSpInstance(this).getString("Agent-ID", "")
                        + "&agency_id=" + SpUtil.getSpInstance(this).getString("Agency-ID", "")
                        + "&version=" + DeviceUtils.getVersionCode(this)
                        + "&version_name=" + DeviceUtils.getVersionName(this);
            } else {

                newUrl = newUrl + "?token=" + token
                        + "&app_key=" + SpUtil.getSpInstance(this).getString("jinli_app_key", ConstantsApi.APP_KEYL)
                        + "&servicer_id=" + SpUtil.getSpInstance(this).getString("jinli_service_key", ConstantsApi.SERVICE_ID)
                        + "&os=" + "android"
                        + "&channel_id=" + ApiApplication.source
                        + "&agent_id=" + SpUtil.getSpInstance(this).getString("Agent-ID", "")
                        + "&agency_id=" + SpUtil.getSpInstance(this).getString("Agency-ID", "")
                        + "&version=" + DeviceUtils.getVersionCode(this)
                        + "&version_name=" + DeviceUtils.getVersionName(this);
            }

            webView.clearHistory();

        }
        return newUrl;
    }

    public class JsBridge extends WebJsBridge {
        public JsBridge(AppBaseActivity context, WebView webView) {
            super(context, webView);
        }

        @Override
        @JavascriptInterface
        public void showBar(String status) {
            Log.e(SimpleWebViewActivity.this.TAG, "showBar:111 ");
        }

        @Override
        @JavascriptInterface
        public void sendMsg(String type, String content) {
            Log.e(SimpleWebViewActivity.this.TAG, "sendMsg: ");
        }

        @JavascriptInterface
        public void showBarNo(String status) {
            Log.e(SimpleWebViewActivity.this.TAG, "showBarNo:222 ");
        }

        /**
         * An overload with no argument, so scripts may call showBarNo with or without a status.
         */
        @JavascriptInterface
        public void showBarNo() {
            Log.e(SimpleWebViewActivity.this.TAG, "showBarNo:333 ");
        }

        @JavascriptInterface
        public void scrollTopBar(String distance,String statusBar) {
            Log.e(SimpleWebViewActivity.this.TAG, "scrollTopBar:444 ");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web_view);

    }

    /**
     * Back steps through the web history and consumes the key while possible; otherwise the screen
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back listener applies onKeyDown's rule to the title bar's back control. The Intent must
     * carry url, because initWebView passes it straight to buildUrl.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            setTitleTextValue(title);
        }

        // The container is looked up before initWebView, which adds the WebView to it.
        container = findViewById(R.id.frame);
        initWebView();
    }

}
