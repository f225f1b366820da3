package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that lays a WatermarkView over its children while watermarkEnable is set. Both static
 * settings are shared by every instance and are read when the frame is attached.
 */
public class WatermarkViewGroup extends FrameLayout {

    public static boolean watermarkEnable = false;
    public static String tenantId = "";

    private WatermarkView watermarkView;

    public WatermarkViewGroup(Context context) {
        this(context, null);
    }

    public WatermarkViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (watermarkEnable && watermarkView == null) {
            WatermarkView.tenantId = tenantId;
            watermarkView = new WatermarkView(getContext());
            addView(watermarkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!watermarkEnable && watermarkView != null) {
            removeView(watermarkView);
            watermarkView = null;
        }
    }
}
