/*
 * Reads the page count from the ViewPager's adapter on every measure and draw, and tracks the
 * selected page through a listener added in setViewPager. An adapter swap requests a new layout so
 * the width follows the new count. With no pager or no adapter the view takes no dot width and
 * draws nothing.
 */
package com.zennomex.baselibrary.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot highlighted.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;
    private final int radius = Utils.dp2px(4);
    private final int gap = Utils.dp2px(8);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // current starts at the pager's page so the right dot is lit before any page change.
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> requestLayout());
        requestLayout();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // For example, 3 pages with radius 4 dp and gap 8 dp give 3·8 + 2·8 = 40 dp of dots plus
        // horizontal padding. The height is one dot diameter plus vertical padding.
        int w = n == 0 ? 0 : n * radius * 2 + (n - 1) * gap;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(radius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        int total = n * radius * 2 + Math.max(0, n - 1) * gap;
        // The dots are centred in the full width, ignoring padding, and x starts at the first
        // dot's centre. For example, width 100 px, radius 4 px and 3 dots give a total of 40 px
        // and a first x of 34.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            // Only the dot at current gets the main colour; every other dot uses the switch-off
            // colour.
            paint.setColor(Utils.getColor(i == current ? R.color.inja_main_color : R.color.baseui_switch_off));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
