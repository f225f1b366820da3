/*
 * Receives whether a web view's content sits at its top.
 */
package com.zennomex.webview;

public interface WebViewScrollHeadListener {
    void webViewScrollHead(boolean intercept);
}
