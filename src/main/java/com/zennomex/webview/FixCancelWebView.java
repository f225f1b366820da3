/*
 * A WebView subclass that passes each of its three constructor forms straight to WebView and
 * declares two int position fields.
 */
package com.zennomex.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixCancelWebView extends WebView {
    private int mLastPosX;
    private int mLastPosY;

    public FixCancelWebView(Context context) {
        super(context);
    }

    public FixCancelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixCancelWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
