/*
 * An endless loading spinner: a round-capped arc stroked with a three-colour sweep gradient,
 * rotating one turn every 800 ms while its length grows and shrinks. A repeating ValueAnimator
 * feeds values from 0 to 1 into computeUpdateValue, which sets the start angle and arc length and
 * requests a redraw. onAnimationRepeat steps a three-state cycle of grow, shrink and hold. The
 * animator runs only while the view is attached and visible: it starts from onAttachedToWindow or
 * onVisibilityChanged and is cancelled on hide or detach.
 */
package com.zennomex.baselibrary.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zennomex.baselibrary.utils.Utils;

/**
 * 圆形加载动画View
 */
public class CircleLoadingView extends View {

    private static final String TAG = CircleLoadingView.class.getSimpleName();

    /**
     * The longest arc, in degrees, reached at the end of the grow phase.
     */
    private static final int OUTER_CIRCLE_ANGLE = 320;
    /**
     * States run 0, 1, 2 and wrap back to 0, so one full grow, shrink and hold cycle spans three
     * 800 ms runs, 2400 ms.
     */
    private static final int FINAL_STATE = 2;

    private Paint mStrokePaint;
    private RectF mOuterCircleRectF;
    private float mLineWidth;
    private float mViewWidth;
    private float mViewHeight;
    private SweepGradient mSweepGradient;

    private ValueAnimator valueAnimator;

    /**
     * 当前动画状态。
     */
    private int mCurrAnimatorState = 0;

    /**
     * 绘制圆弧开始位置 相对于默认位置(3点钟方向)旋转的角度。
     */
    private int mStartRotateAngle;
    /**
     * 外圆绘制的圆心角。
     */
    private int mRotateAngle = 0;

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // initParams must run before initPaint, which reads the mLineWidth it sets.
        initParams(context);
        initAnimator();
        initPaint(mLineWidth);
    }

    /**
     * 初始化相关参数
     */
    protected void initParams(Context context) {
        // A 3dp stroke width, also used as the inset of the arc bounds so the stroke stays inside
        // the view.
        mLineWidth = Utils.dp2px(3) * 1.0f;
        mStartRotateAngle = 0;
        mOuterCircleRectF = new RectF();
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Advances the phase each time the 0→1 run restarts.
                mCurrAnimatorState++;
                if (mCurrAnimatorState > FINAL_STATE) {
                    mCurrAnimatorState = 0;
                }
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                computeUpdateValue(currentValue);
            }
        });
    }

    /**
     * 根据动画更新值，计算绘图相关的参数。
     *
     * @param currentValue 当前动画的值。
     */
    protected void computeUpdateValue(float currentValue) {
        // One turn per run. At value 0.25 the start is 90°, and the length is 320 × 0.25 = 80° in
        // phase 0 or 320 − 80 = 240° in phase 1.
        mStartRotateAngle = (int) (360 * currentValue);
        switch (mCurrAnimatorState) {
            case 0:
                mRotateAngle = (int) (OUTER_CIRCLE_ANGLE * currentValue);
                break;
            case 1:
                mRotateAngle = OUTER_CIRCLE_ANGLE - (int) (OUTER_CIRCLE_ANGLE * currentValue);
                break;
            // Phase 2 keeps the length that phase 1 last set, so only the start angle moves.
            default:
                break;
        }
        postInvalidate();
    }

    /**
     * 可见性变化时回调该方法：可见时启动动画，否则停止动画
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            valueAnimator.start();
        } else {
            // cancel() keeps the listeners and does not jump to the final value, so no update or
            // redraw is triggered.
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check avoids restarting from 0 when onVisibilityChanged has already
        // started the animator.
        if (getVisibility() == VISIBLE && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep running once the view leaves the window.
        valueAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * 重新测量大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        // Bounds are inset by the stroke width on each side, so a non-square view draws an oval
        // arc.
        mOuterCircleRectF.set(mLineWidth, mLineWidth, mViewWidth - mLineWidth, mViewHeight - mLineWidth);
    }

    /**
     * 当view的大小变化的时候回调该方法
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is centred on the view; mStrokePaint already exists here because the
        // constructor creates it through init.
        mSweepGradient = new SweepGradient(w / 2f, h / 2f,
                new int[]{0xFFFF8200, 0xFFFF7D00, 0xFFFFCE9C}, null);
        mStrokePaint.setShader(mSweepGradient);
    }

    /**
     * 初始化画笔
     */
    private void initPaint(float lineWidth) {
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(lineWidth);
        mStrokePaint.setDither(true);
        mStrokePaint.setFilterBitmap(true);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The start angle is measured from 3 o'clock and the arc runs clockwise. mRotateAngle
        // stays within 0–320, so the modulo leaves it unchanged and only wraps a start of 360 back
        // to 0.
        canvas.drawArc(mOuterCircleRectF, mStartRotateAngle % 360, mRotateAngle % 360, false, mStrokePaint);
        canvas.restore();
    }
}
