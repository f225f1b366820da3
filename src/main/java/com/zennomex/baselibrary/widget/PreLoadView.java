package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A full-page loading cover shown while a web page loads: a spinner on the page background.
 * show() and hide() switch it.
 */
public class PreLoadView extends FrameLayout {

    public PreLoadView(Context context) {
        this(context, null);
    }

    public PreLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(progressBar, lp);
        setClickable(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
