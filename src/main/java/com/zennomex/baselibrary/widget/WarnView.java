/*
 * Builds a horizontal row by inflating a layout into this LinearLayout. showWarn sets the text and
 * makes the row visible, hideWarn takes it out of layout with GONE, and setText changes the text
 * without touching visibility.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.R;

/**
 * A warning row: an icon and a message. Hidden until a message is shown.
 */
public class WarnView extends LinearLayout {

    private TextView tvWarn;

    public WarnView(Context context) {
        this(context, null);
    }

    public WarnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root attaches the layout's children directly to the row,
        // which is why findViewById on the next line can find the text view.
        LayoutInflater.from(context).inflate(R.layout.baseui_warn_view, this);
        tvWarn = findViewById(R.id.tv_warn);
    }

    public void showWarn(String text) {
        tvWarn.setText(text);
        setVisibility(View.VISIBLE);
    }

    public void hideWarn() {
        setVisibility(View.GONE);
    }

    public void setText(String text) {
        tvWarn.setText(text);
    }
}
