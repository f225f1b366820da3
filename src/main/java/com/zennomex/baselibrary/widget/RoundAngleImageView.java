/*
 * Draws the image inside a rounded rectangle that fills the view, with the same radius on every
 * corner: Utils.dp2px(6) unless setRadius sets another.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennomex.baselibrary.utils.Utils;

/**
 * An image view whose picture is clipped to rounded corners on all four corners, like a rounded avatar.
 */
public class RoundAngleImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius = Utils.dp2px(6);

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius;
        // Path and rect are reused fields, reset and refilled on each draw so the clip follows the
        // current size and radius.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, new float[]{r, r, r, r, r, r, r, r}, Path.Direction.CW);
        // save and restore bracket the clip so it applies only to the image drawn by super.onDraw.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
