/*
 * Builds one SizeView per entry in SIZES, side by side, and keeps one of them selected. select()
 * stores the chosen size, marks the matching child and reports the size to the listener.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zennomex.baselibrary.utils.Utils;

/**
 * A row of pen sizes for the doodle tool. Tapping one selects it and tells the listener.
 */
public class SizeSelector extends LinearLayout {

    private static final float[] SIZES = {2f, 4f, 6f, 8f};

    /**
     * Starts at the second size, 4.
     */
    private float currentSize = SIZES[1];
    private OnSizeSelector listener;

    public SizeSelector(Context context) {
        this(context, null);
    }

    public SizeSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = Utils.dp2px(28);
        int margin = Utils.dp2px(8);
        for (float s : SIZES) {
            SizeView view = new SizeView(context);
            view.setSize(s);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            view.setOnClickListener(v -> select(s));
            addView(view, lp);
        }
        // Marks the default as selected; no listener can be set yet, so none is told.
        select(currentSize);
    }

    private void select(float size) {
        currentSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast needs every child to be a SizeView, which holds while only the constructor
            // adds children.
            SizeView child = (SizeView) getChildAt(i);
            // Exact float comparison works because both values come from the same SIZES entries.
            child.setSelected(child.getSize() == size);
        }
        if (listener != null) {
            listener.onSizeSelected(size);
        }
    }

    public float getCurrentSize() {
        return currentSize;
    }

    public void setOnSizeSelector(OnSizeSelector listener) {
        this.listener = listener;
    }

    public interface OnSizeSelector {
        void onSizeSelected(float size);
    }
}
