/*
 * Lets an image be dragged within its parent and snapped to a side edge. onTouchEvent records the
 * finger's raw screen position and the view's position on touch-down, then moves the view by the
 * finger's offset once that offset passes the system touch slop. On release it either animates to
 * the nearer left or right edge or, if no drag began, performs a click. The dragging flag carries
 * this state from one touch event to the next.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A small floating advert image that the user can drag around inside its parent. On release it
 * snaps to the nearer side edge; a touch that does not move counts as a click.
 */
public class AdsDragView extends AppCompatImageView {

    /**
     * Raw screen coordinates of the finger at touch-down, and the view's x and y at that moment;
     * each move places the view at its start position plus the finger's offset.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;
    private final int touchSlop;

    public AdsDragView(Context context) {
        this(context, null);
    }

    public AdsDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scaled to the device density, so the drag threshold is in pixels.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves; coordinates relative to
                // the view would shift under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Returning true on down is what makes the following move and up events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && parent != null) {
                    // Clamped so the view stays inside the parent: with the parent 1080 wide and
                    // the view 200 wide, a start of 800 plus an offset of 150 gives 950, which is
                    // limited to 880.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                } else if (parent != null) {
                    // Compares the view's center with the parent's: at x 300 with width 200 the
                    // center is 400, less than 540 in a 1080 parent, so the view goes to 0. The y
                    // position is kept.
                    float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(targetX).setDuration(200).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
