/*
 * Draws a filled circle of the set colour, as large as fits the view, with a gray ring around it
 * when selected. setColor and setSelected both invalidate, so the next onDraw picks up the change;
 * ColorSelector drives both.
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
 * A round colour swatch; a selected swatch gets a ring around it.
 */
public class ColorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius uses the smaller half-side so the circle fits a view that is not square.
        float r = Math.min(cx, cy);
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utils.dp2px(2));
            paint.setColor(Color.GRAY);
            // Inset by 1 dp, half the 2 dp stroke, so the ring's outer edge touches the view's
            // bounds.
            canvas.drawCircle(cx, cy, r - Utils.dp2px(1), paint);
            // The fill shrinks by 4 dp, leaving a gap between fill and ring: a 24 dp swatch draws
            // its ring at 11 dp and its fill at a radius of 8 dp.
            r -= Utils.dp2px(4);
        }
        // The style must be reset because the same Paint was set to STROKE for the ring.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, r, paint);
    }
}
