/*
 * Builds one round swatch per entry in COLORS and keeps one colour marked as selected. Both swatch
 * clicks and the constructor go through select. It stores the colour, updates each swatch's
 * selected state by comparing colours, and notifies the listener if one is set.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import android.widget.LinearLayout;

import com.zennomex.baselibrary.utils.Utils;

/**
 * A row of colour swatches for the doodle pen. Tapping one selects it and tells the listener.
 */
public class ColorSelector extends LinearLayout {

    /**
     * The order here is the left-to-right order of the swatches; the first entry is the initial
     * selection.
     */
    private static final int[] COLORS = {Color.RED, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3,
            Color.BLACK, Color.WHITE};

    private int selectedColor = COLORS[0];
    private ColorSelectedListener listener;

    public ColorSelector(Context context) {
        this(context, null);
    }

    public ColorSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = Utils.dp2px(24);
        int margin = Utils.dp2px(8);
        for (int color : COLORS) {
            ColorView view = new ColorView(context);
            view.setColor(color);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            // The lambda captures this swatch's colour, so a click needs no lookup by index.
            view.setOnClickListener(v -> select(color));
            addView(view, lp);
        }
        // Runs before any listener can be set, so the initial selection reaches no listener;
        // callers read it with getSelectedColor.
        select(selectedColor);
    }

    private void select(int color) {
        selectedColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ColorView child = (ColorView) getChildAt(i);
            // Matches by colour value, so two equal entries in COLORS would both show as selected.
            child.setSelected(child.getColor() == color);
        }
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setColorSelectedListener(ColorSelectedListener listener) {
        this.listener = listener;
    }

    public interface ColorSelectedListener {
        void onColorSelected(int color);
    }
}
