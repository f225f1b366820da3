package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A translucent black layer laid over a page to dim it (e.g. in dark mode or behind a pop-up).
 */
public class DarkLayer extends View {

    public DarkLayer(Context context) {
        this(context, null);
    }

    public DarkLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DarkLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0x66000000);
        setClickable(false);
    }

    public void setDark(boolean dark) {
        setVisibility(dark ? VISIBLE : GONE);
    }
}
