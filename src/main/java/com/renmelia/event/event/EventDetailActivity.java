/*
 * Shows an event detail web page in a WebView and lets the page drive the native title bar.
 * initViews reads the competition and sport ids from the intent, builds a URL that carries them
 * along with token, channel, agent, guide and version data, loads it and exposes JsBridge to page
 * scripts as "android". Bridge calls set the shared fields showBar, barTitle and webTitle, then
 * post message 0 to MainHandler, which applies status bar mode, padding, back-bar visibility and
 * title on the main thread. A login success event reloads the page with the current token.
 */
package com.renmelia.event.event;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.eventBus.MessageFragmentEvent;
import com.renmelia.api_lib.network.utils.DeviceUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.h5.EventJsBridge;
import com.renmelia.event.util.WebViewConfigurer;
import com.renmelia.eventsmain.R;

import com.lib.ui.util.DisplayUtils;
import com.lib.ui.util.StatusBarUtils;
import app.api.UserSession;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventDetailActivity extends AppBaseActivity {

    private String url;
    private WebView webView;
    private TextView titleText;
    private ImageView webBackButton, shareButton;
    private View backLayout;

    private String competitionId;
    private String sportFId;
    private String webTitle;
    private boolean showBar;
    private String barTitle;
    /**
     * Set to 1 when the guide flag has not been stored in preferences, otherwise left at 0; it is
     * sent as the guide query parameter.
     */
    private int guideState = 0;

    private void loadWeb() {
        // The page writes guide_2 as true through guide(), so later loads send guide=0.
        if (!SpUtil.getSpInstance(this).getBoolean("guide_2")) {
            guideState = 1;
        }
        // The URL embeds competitionId and sportFId, so initData must already have run.
        url = buildUrl();
        Log.e(tag, "upView");
        webView = new WebViewConfigurer(this).configure(webView);
        webView.loadUrl(url);
        Object jsBridge = new JsBridge(this);
        // Page scripts reach the bridge as window.android.
        webView.addJavascriptInterface(jsBridge, "android");
    }

    /**
     * Created in onCreate on the main thread, so its messages are handled there. refreshBar and
     * scrollTopBar both depend on it being set.
     */
    private MainHandler mainHandler;

    private void initData() {
        Intent intent = getIntent();
        competitionId = intent.getStringExtra("competitionId");
        sportFId = intent.getStringExtra("sportFId");

    }

    /**
     * Bridge methods run on the WebView's JavaScript thread, not the UI thread. That is why they
     * only set fields and post to mainHandler instead of touching views directly.
     */
    public class JsBridge extends EventJsBridge {

        public JsBridge(AppBaseActivity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public void showBar(String title) {
            Log.e(tag, "showBar: " + title);
            // The page shows its own bar, so the handler will hide the native back layout.
            showBar = true;
            barTitle = title;
            refreshBar();
        }

        @JavascriptInterface
        @Override
        public void showBarNo(){
            Log.e(tag, "showBarNo: ");
            // Clears barTitle but leaves webTitle, so the native bar keeps its last title.
            showBar = false;
            barTitle = null;
            refreshBar();
        }

        @JavascriptInterface
        @Override
        public void showBarNo(String title) {
            Log.e(tag, "showBarNo: " + title);
            // The native back layout is shown, and this title goes into titleText.
            showBar = false;
            webTitle = title;
            refreshBar();

        }

        @JavascriptInterface
        @Override
        public void guide() {
            Log.e(tag, "guide: ");
            // Stores the guide flag, so the next buildUrl sends guide=0.
            SpUtil.getSpInstance(EventDetailActivity.this).putData("guide_2", true);
        }

        @JavascriptInterface
        public void login() {
            // Opens the login route; when a LOGIN_SUCCESS event later arrives, onEventMainThread
            // reloads the page.
            openLogin();
        }

        @JavascriptInterface
        public void scrollTopBar(String type, String progress) {
            // Posts message 1 whose obj is "progress|type", so progress 40 with type top gives
            // "40|top".
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = progress + "|" + type;
                    mainHandler.sendMessage(message);
                }
            }).start();
        }
    }

    public String buildUrl() {
        // The host comes from preferences with an empty default, in which case the result starts
        // with "/event_detail".
        String hostName = SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_WEB_HOST, "");
        return hostName + "/event_detail?id=" + competitionId + "&assort=" + sportFId + "&token=" + UserSession.getInstance().getToken()
                + "&os=android&model=" + ApiApplication.channelname
                + "&channel_id=" + ApiApplication.source + "&agent_id=" + SpUtil.getSpInstance(this).getString("Agent-ID", "")
                + "&agency_id=" + SpUtil.getSpInstance(this).getString("Agency-ID", "") + "&guide=" + guideState
                + "&version=" + DeviceUtils.getVersionCode(this) + "&version_name=" + DeviceUtils.getVersionName(this);
    }

    /**
     * 刷新状态栏显示
     */
    public void refreshBar() {
        // Sends only message 0; the handler reads the bar state from the fields when it runs, so
        // the latest values win.
        mainHandler.sendEmptyMessage(0);
    }

    public void openLogin() {
        ARouter.getInstance().build("/login/login").navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Registered here and unregistered in onDestroy, so login events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        mainHandler = new MainHandler(this);
        hideActionbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageFragmentEvent event) {
        switch (event.event) {
            // LOGIN_SUCCESS reloads the page with a new token, only when a token is present.
            case MessageFragmentEvent.LOGIN_SUCCESS:
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    webView.loadUrl(buildUrl());
                }
                break;

        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        webView = findViewById(R.id.webview);
        shareButton = findViewById(R.id.ivShare);
        shareButton.setVisibility(View.GONE);
        webBackButton = findViewById(R.id.ivBack2);
        backLayout = findViewById(R.id.llBack2);
        titleText = findViewById(R.id.tvTitle2);
        // The back button walks the web history first and closes the activity only when there is
        // none left.
        webBackButton.setOnClickListener(view -> {
            if (webView != null && webView.canGoBack()) {
                hideKeyboard();
                webView.goBack();
            } else {
                finish();
            }
        });
        // initData must come before loadWeb, because the URL embeds the intent ids.
        initData();
        loadWeb();
        // Replaces any client set earlier. Its only job here is hiding the loading overlay once a
        // page finishes.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                EventDetailActivity.this.findViewById(R.id.llLoading).setVisibility(View.GONE);
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * 接收由webView返回的数据,刷新bar
     */
    public class MainHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a finished activity alive; messages
         * that arrive after finishing are ignored.
         */
        private WeakReference<EventDetailActivity> activityRef;

        public MainHandler(EventDetailActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventDetailActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 0:
                        Log.e(tag, "setBarStatus: showBar : " + showBar);
                        // Status bar mode changes only on Lollipop and later. When the page has no
                        // bar of its own, the back layout gets top padding equal to the status bar
                        // height so that it sits below the status bar.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (showBar) {
                                StatusBarUtils.setStatusBarMode(true, EventDetailActivity.this);
                            } else {
                                StatusBarUtils.setStatusBarMode(false, EventDetailActivity.this);
                                backLayout.setPadding(0, DisplayUtils.getStatusBarHeight((Context) EventDetailActivity.this), 0, 0);
                            }

                        }
                        Log.e(tag, "setBarStatus: showBar222 : " + showBar);
                        // When the page shows its own bar, the native back layout is hidden.
                        // Otherwise it is shown with webTitle, which is blanked if it is empty or
                        // the literal text "undefined".
                        if (showBar) {
                            backLayout.setVisibility(View.GONE);
                        } else {
                            backLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(webTitle) && !"undefined".equals(webTitle)) {
                                titleText.setText(webTitle);
                            } else {
                                titleText.setText("");
                            }
                        }
                        break;

                }
            }
        }
    }
}
