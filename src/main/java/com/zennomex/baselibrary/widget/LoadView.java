/*
 * Draws a looping loading spinner: a full ring in the border color, with a 135-degree arc in the
 * main color circling over it. The first onDraw starts an ObjectAnimator that moves sweepAngle
 * from 0 to 360 every 1.2 seconds, repeating forever, and each update redraws the view. onMeasure
 * rebuilds the drawing rectangle. stop(), also called on detach, cancels the animation and lets
 * the next draw start a new one.
 */
package com.zennomex.baselibrary.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zennomex.baselibrary.R;

public class LoadView extends View {
    private int mWidth, mHeight;
    private Paint mPaint, mPaintPrimary;
    private RectF mRect;
    /**
     * Used in onDraw as the start angle of the colored arc, in degrees clockwise from the 3
     * o'clock position.
     */
    private int sweepAngle = 0;
    //是否start
    private boolean start = false;

    private ObjectAnimator objectAnimator;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.dp_2));
        mPaint.setColor(getResources().getColor(R.color.border));
        mPaint.setStyle(Paint.Style.STROKE);

        mPaintPrimary = new Paint();
        mPaintPrimary.setAntiAlias(true);
        mPaintPrimary.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.dp_2));
        mPaintPrimary.setColor(getResources().getColor(R.color.inja_main_color));
        mPaintPrimary.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // Insetting by dp_3 on every side keeps the dp_2 stroke, which is centered on the oval's
        // edge, inside the view. For example, a 40x40 px view with dp_3 at 6 px gives an oval from
        // (6,6) to (34,34).
        mRect = new RectF();
        mRect.left = getResources().getDimensionPixelOffset(R.dimen.dp_3);
        mRect.bottom = mHeight - getResources().getDimensionPixelOffset(R.dimen.dp_3);
        mRect.right = mWidth - getResources().getDimensionPixelOffset(R.dimen.dp_3);
        mRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //背景圆环
        canvas.drawArc(mRect, -90, 360, false, mPaint);

        //主题色线条
        canvas.drawArc(mRect, sweepAngle, 135, false, mPaintPrimary);

        // The flag ensures only one animator is created, on the first draw after creation or after
        // stop().
        if (!start) {
            start = true;
            startAnimator();
        }
    }

    private void startAnimator() {
        // ObjectAnimator reaches setSweepAngle through the name "sweepAngle", so renaming that
        // setter stops the spin. At 600 ms into a cycle, the linear value is 180, so the arc spans
        // 180 to 315 degrees.
        objectAnimator = ObjectAnimator.ofInt(this, "sweepAngle", 0, 360);
        objectAnimator.setDuration(1200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        // postInvalidate is callable from any thread and schedules onDraw with the new angle.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats without end, so it is cancelled here to stop updates once the view
        // leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    public void stop() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Resetting the flag lets the next onDraw build and start a fresh animator.
        start = false;
    }
}
