/*
 * Inflates a picture and a text into a vertical, centered column and lets the caller change each
 * of them through setSrc and setText.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.R;

/**
 * Placeholder shown for an empty list: a picture over a short text.
 */
public class EmptyView extends LinearLayout {

    private ImageView ivEmpty;
    private TextView tvEmpty;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The inflated children attach to this layout directly, and the two lookups below depend
        // on that.
        LayoutInflater.from(context).inflate(R.layout.baseui_empty_view, this);
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmpty = findViewById(R.id.tv_empty);
    }

    /**
     * Takes a drawable resource id and shows it in the picture above the text.
     */
    public void setSrc(int resId) {
        ivEmpty.setImageResource(resId);
    }

    /**
     * Changes only the inner label below the picture.
     */
    public void setText(String text) {
        tvEmpty.setText(text);
    }
}
