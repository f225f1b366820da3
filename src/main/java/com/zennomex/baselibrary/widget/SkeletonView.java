/*
 * Shows a placeholder picture and pulses its alpha between 1 and 0.5 for as long as it is shown;
 * hide() stops the pulse, restores the alpha and removes the view from layout.
 */
package com.zennomex.baselibrary.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A skeleton picture shown in place of a page while it loads. It breathes (fades in and out)
 * while visible.
 */
public class SkeletonView extends AppCompatImageView {

    private ObjectAnimator animator;

    public SkeletonView(Context context) {
        this(context, null);
    }

    public SkeletonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkeletonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_START);
    }

    public void show() {
        setVisibility(VISIBLE);
        // The animator is built once and reused by later show() calls.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f);
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Reverse mode with endless repeats goes 1 to 0.5 and back, 1.6 s per full cycle,
            // until cancelled.
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.start();
    }

    public void hide() {
        if (animator != null) {
            animator.cancel();
        }
        // Cancel can stop mid-fade, so alpha is reset before hiding.
        setAlpha(1f);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
