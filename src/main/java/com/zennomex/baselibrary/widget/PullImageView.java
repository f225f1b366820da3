package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image revealed by pulling a list down: setPercent(0..1) fades and scales it in with the pull
 * distance.
 */
public class PullImageView extends AppCompatImageView {

    public PullImageView(Context context) {
        this(context, null);
    }

    public PullImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setPercent(float percent) {
        float p = Math.max(0f, Math.min(1f, percent));
        setAlpha(p);
        setScaleX(0.8f + 0.2f * p);
        setScaleY(0.8f + 0.2f * p);
    }
}
