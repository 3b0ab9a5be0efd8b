/*
 * Sets up a BridgeWebView for pages that use JavaScript, DOM storage, zoom and no cache. It passes
 * each received page title to an optional listener and makes the back key step back through web
 * history. It also registers bridge handlers that only log what the page sends. Builder creates
 * the controller, and the constructor applies every setting at once, so any URL loaded through
 * Builder.loadUrl already runs with them. titleListener is read each time a title arrives, so it
 * may be set after construction or left null.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewController {

    private Context context;
    private BridgeWebView webView;

    /**
     * May stay null; titles are then dropped rather than passed on.
     */
    public TitleListener titleListener;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewController(Context context, BridgeWebView webView) {
        this.webView = webView;
        this.context = context;
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);     //支持JavaScript
        webSettings.setDomStorageEnabled(true);     //开启本地DOM存储。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    //不使用缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setBuiltInZoomControls(true);    //设置支持缩放
        webSettings.setSupportZoom(true);    //设置支持缩放
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);     //开启本地DOM存储。
        webView.requestFocus();//触摸焦点
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);   //正常字体大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        // Mixed-content mode exists only from Lollipop (API 21), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title is passed on only when both the title and the listener are non-null.
                if (title != null && titleListener != null) {
                    titleListener.onTitleReceived(title);
                }
            }
            
        });
        webView.setWebViewClient(new com.github.lzyzsd.jsbridge.BridgeWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("BridgeWebView", "onPageFinished: " + url);
            }
        });


        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                webView.getUrl();
                // Only the first ACTION_DOWN of the back key is handled, so holding the key does
                // not step back several pages. True consumes the key only when there is history to
                // go back to. False leaves back handling to the host, for example closing the
                // screen.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });


        // Each handler receives the page's data string and a callback function; these handlers
        // only log the data and never call the function, so the page gets no reply.
        webView.registerHandler("login", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String s, com.github.lzyzsd.jsbridge.CallBackFunction function) {
                Log.e("BridgeWebView", "login: " + s);

            }
        });

        webView.registerHandler("showBarNo", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String s, com.github.lzyzsd.jsbridge.CallBackFunction function) {
                Log.e("BridgeWebView", "showBarNo111: " + s);

            }
        });
        webView.registerHandler("showBar", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String s, com.github.lzyzsd.jsbridge.CallBackFunction function) {
                Log.e("BridgeWebView", "showBar222: " + s);

            }
        });
        webView.registerHandler("showBarNo", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String s, com.github.lzyzsd.jsbridge.CallBackFunction function) {
                Log.e("BridgeWebView", "showBar333: " + s);
            }
        });
    }


    /**
     * Private, so a URL can only be loaded through Builder.loadUrl.
     */
    private void loadUrl(String url) {
        this.webView.loadUrl(url);
    }


    public interface TitleListener {
        void onTitleReceived(String title);
    }


    public static class Builder {
        private WebViewController controller;

        /**
         * The controller is built here, so all WebView settings and handlers are in place before
         * any loadUrl in the chain.
         */
        public Builder(Context context, BridgeWebView webView) {
            controller = new WebViewController(context, webView);
        }

        public Builder loadUrl(String url) {
            this.controller.loadUrl(url);
            return this;
        }

        public WebViewController build() {
            return this.controller;
        }

        /**
         * Returns the controller rather than the Builder, so this call ends a chain just as
         * build() does.
         */
        public WebViewController setTitleListener(TitleListener titleListener) {
            controller.titleListener = titleListener;
            return this.controller;
        }

    }
}
