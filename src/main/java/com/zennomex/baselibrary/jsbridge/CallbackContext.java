package com.zennomex.baselibrary.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Answers one call from a web page to a HippiusPlugin. The result is handed to the page's
 * JavaScript function window.HippiusBridge.callback(callbackId, success, data) on the main thread.
 * Subclasses may override onSuccess/onError to deliver results another way.
 */
public class CallbackContext {

    private final String callbackId;
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void onSuccess(String data) {
        sendResult(true, data);
    }

    public void onError(String message) {
        sendResult(false, message);
    }

    protected void sendResult(boolean success, String data) {
        if (webView == null) {
            return;
        }
        final String script = "javascript:window.HippiusBridge && window.HippiusBridge.callback("
                + JSONObject.quote(callbackId) + "," + success + "," + JSONObject.quote(data == null ? "" : data) + ")";
        mainHandler.post(() -> webView.evaluateJavascript(script, null));
    }
}
