// Stand-in for JsBridge's BridgeWebView: an android.webkit.WebView whose pages call handlers registered by name.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new PageBridge(), "WebViewJavascriptBridge");
    }

    /** A later registration under the same name replaces the earlier handler. */
    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * The page calls {@code WebViewJavascriptBridge.callHandler(name, data, callback)}; the handler runs on the
     * main thread, and its answer goes to the page's global function named by callback, if any.
     */
    private class PageBridge {
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callback) {
            post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callback != null && !callback.isEmpty()) {
                                evaluateJavascript(callback + "(" + JSONObject.quote(answer) + ")", null);
                            }
                        }
                    });
                }
            });
        }
    }
}
