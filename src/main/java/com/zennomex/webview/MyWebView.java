/*
 * Tells a WebViewScrollHeadListener whether the page is at its top, using both touch drags and
 * scroll changes. onTouchEvent records where the finger went down and reports true on a downward
 * drag once no upward scroll remains. onScrollChanged reports false when the content scrolls down.
 * Interception follows the intercept flag.
 */
package com.zennomex.webview;

import android.content.Context;
import androidx.core.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

    private static final String TAG = "MyWebView";

    private NestedScrollingChildHelper mScrollingChildHelper;

    /**
     * Package-visible and false by default; onInterceptTouchEvent returns it unchanged.
     */
    boolean intercept;

    private int y;

    WebViewScrollHeadListener scrollHeadListener;

    private NestedScrollingChildHelper helper;

    public WebViewScrollHeadListener getScrollHeadListener() {
        return scrollHeadListener;
    }

    public void setScrollHeadListener(WebViewScrollHeadListener scrollHeadListener) {
        this.scrollHeadListener = scrollHeadListener;
    }

    public MyWebView(Context context) {
        super(context);

    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // Pulling down while already at the top notifies the listener
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reference point for the move check; for example, down at y=200 then a move to
                // 260 counts as pulling down.
                y = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollHeadListener != null) {
                    if (!canScrollVertically(-1) && ev.getY() > y)
                        scrollHeadListener.webViewScrollHead(true);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollHeadListener == null) return;
        // A change from t=0 to t=40 means the content scrolled down, so false is reported. Other
        // changes report true only at the top.
        if (t > oldt) {
            scrollHeadListener.webViewScrollHead(false);
        } else {
            if (!canScrollVertically(-1)) scrollHeadListener.webViewScrollHead(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }
}
