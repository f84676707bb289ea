// Stand-in for the JsBridge library's WebView: pages call AppBridge.callHandler(name, data, id), answers go to onBridgeCallBack(id, data).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Pages reach the handlers through this AppBridge object, whereas the library's pages use
        // its injected WebViewJavascriptBridge object.
        addJavascriptInterface(this, "AppBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        main.post(() -> {
            BridgeHandler handler = handlers.get(name);
            if (handler != null) {
                handler.handler(data, answer -> main.post(() -> evaluateJavascript("window.onBridgeCallBack && onBridgeCallBack("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null)));
            }
        });
    }
}
