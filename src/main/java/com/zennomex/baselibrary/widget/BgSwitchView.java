/*
 * A frame layout wrapping one inflated ImageView whose picture follows the time of day.
 * switchImage reads the device's current hour and maps it to one of four bands. It then loads the
 * matching drawable through Glide with a slow cross-fade. The constructor does not call
 * switchImage, so callers decide when the picture is set or refreshed.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennomex.baselibrary.R;

import java.util.Calendar;

/**
 * 背景切换控件
 * <p>
 * 根据当前时段切换ImageView的背景图
 */
public class BgSwitchView extends FrameLayout {

    /**
     * Band codes returned by getNowTimeIn; names give inclusive hour ranges, and HOUR_20_5 is the
     * fallback covering 20–23 and 0–5.
     */
    private static final int HOUR_6_8 = 1;
    private static final int HOUR_9_16 = 2;
    private static final int HOUR_17_19 = 3;
    private static final int HOUR_20_5 = 4;

    private ImageView ivImage;

    private int currentImageIn = 1;

    public BgSwitchView(Context context) {
        this(context, null);
    }

    public BgSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_bg_switch, this, true);
        ivImage = view.findViewById(R.id.iv_bg_switch);
    }

    private int getNowTimeIn() {
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs 0–23 in the default time zone, e.g. 17 → HOUR_17_19, while 3 falls
        // through to HOUR_20_5.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour <= 8) {//6~8
            return HOUR_6_8;
        } else if (hour >= 9 && hour <= 16) {//9~16
            return HOUR_9_16;
        } else if (hour >= 17 && hour <= 19) {//17 18 19
            return HOUR_17_19;
        } else {
            return HOUR_20_5;
        }
    }

    public void switchImage() {
        int resId = 0;

        currentImageIn = getNowTimeIn();
        switch (currentImageIn) {
            case HOUR_6_8:
                resId = R.drawable.inja_page_bg_6_8;
                break;
            case HOUR_9_16:
                resId = R.drawable.inja_page_bg_9_16;
                break;
            case HOUR_17_19:
                resId = R.drawable.inja_page_bg_17_19;
                break;
            case HOUR_20_5:
                resId = R.drawable.inja_page_bg_20_5;
                break;
            // Not reached, because getNowTimeIn only returns the four band codes.
            default:
                break;
        }

        // Loading through the application context ties the request to the app rather than to this
        // view's host. crossFade(5000) fades over five seconds, and thumbnail(0.0625f) shows a
        // 1/16-size version first.
        Glide.with(getContext().getApplicationContext())
                .load(resId)
                .crossFade(5000)
                .thumbnail(0.0625f)
                .into(ivImage);
    }
}
