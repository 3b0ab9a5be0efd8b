// Stand-in for JsBridge's BridgeWebViewClient: a plain WebViewClient, since BridgeWebView takes page calls itself.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
