/*
 * Draws one centred dot whose radius grows with the pen size, dark grey when selected and light
 * grey otherwise.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennomex.baselibrary.utils.Utils;

/**
 * Shows a pen size as a dot of that size; a selected one is drawn darker.
 */
public class SizeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default before setSize, the same as SizeSelector's starting size.
     */
    private float size = 4f;

    public SizeView(Context context) {
        this(context, null);
    }

    public SizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSize(float size) {
        this.size = size;
        invalidate();
    }

    public float getSize() {
        return size;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(isSelected() ? Color.DKGRAY : Color.LTGRAY);
        // Radius is half of dp2px(size) plus dp2px(2), capped at half the shorter side so a large
        // size still fits in the view.
        float r = Math.min(Utils.dp2px(size) / 2f + Utils.dp2px(2), Math.min(getWidth(), getHeight()) / 2f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
