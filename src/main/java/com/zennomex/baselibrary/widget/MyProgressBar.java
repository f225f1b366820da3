/*
 * Fills a rectangle from the left edge in the main colour, its width being the progress share of
 * the view's width.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

/**
 * A thin page-loading bar drawn across the top of a web page. setProgress takes 0-100 and the bar
 * hides itself at 100.
 */
public class MyProgressBar extends View {

    private final Paint paint = new Paint();
    private int progress;

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Utils.getColor(R.color.inja_main_color));
    }

    public void setProgress(int progress) {
        // Clamped to 0-100: 150 becomes 100 and hides the bar, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // Any value below 100 makes the bar visible again.
        setVisibility(this.progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At 25 in a view 400 px wide, the fill ends at 100 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
