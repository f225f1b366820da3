/*
 * Draws count rounded bars in a centered row, with the bar at index current wider and in the main
 * colour. setViewPager reads the pager's page count and position once and then follows page
 * selections. setCount and setCurrent set the same fields directly. onMeasure and onDraw use the
 * same width formula, so the drawn row fits the measured width.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

/**
 * A page indicator of short bars, the current one long and coloured. It follows a ViewPager, or
 * shows what setCount/setCurrent give it.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count;
    private int current;
    private final int barWidth = Utils.dp2px(6);
    private final int currentWidth = Utils.dp2px(14);
    private final int gap = Utils.dp2px(4);

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        // The page count is read once here; a later change to the adapter reaches the view only
        // through setCount.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        // Each call adds another listener to the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrent(position);
            }
        });
        requestLayout();
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        // One page or none hides the indicator; setViewPager does not change visibility.
        setVisibility(count > 1 ? VISIBLE : GONE);
        // A new count changes the measured width, so a layout pass is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Narrow bars for all pages but the current one: with 3 pages, 2 × (6 + 4) + 14 = 34 dp.
        // The height asks for 3 dp.
        int w = count == 0 ? 0 : (count - 1) * (barWidth + gap) + currentWidth;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(Utils.dp2px(3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count == 0 ? 0 : (count - 1) * (barWidth + gap) + currentWidth;
        // Centers the row when the view is wider than the measured width.
        float x = (getWidth() - total) / 2f;
        float h = getHeight();
        for (int i = 0; i < count; i++) {
            int w = i == current ? currentWidth : barWidth;
            paint.setColor(Utils.getColor(i == current ? R.color.inja_main_color : R.color.baseui_switch_off));
            rect.set(x, 0, x + w, h);
            // A corner radius of half the height gives fully rounded ends.
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            // Each bar moves x on by its own width plus the gap, so the wider current bar pushes
            // the later bars right.
            x += w + gap;
        }
    }
}
