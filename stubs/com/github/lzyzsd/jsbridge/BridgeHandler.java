// Stand-in for JsBridge's BridgeHandler: what a page's call to a registered name runs.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
