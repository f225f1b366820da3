/*
 * Draws an on/off switch from the opened flag and routes taps through toggle(). With a listener
 * set, a tap only reports the wanted change, and the state stays as it is until someone calls
 * setOpened, so the listener can refuse or delay the switch. Without a listener the tap flips the
 * state itself.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

/**
 * An on/off switch drawn as a rounded track with a round knob. A tap asks the listener to switch
 * (toggleToOn / toggleToOff); the listener decides by calling setOpened. Without a listener the
 * tap switches at once.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    private void toggle() {
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Does not notify the listener, so calling it from toggleToOn or toggleToOff cannot loop.
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults of dp2px(44) by dp2px(26); resolveSize keeps an exact size from the parent or
        // shrinks to an at-most limit.
        int w = resolveSize(Utils.dp2px(44), widthMeasureSpec);
        int h = resolveSize(Utils.dp2px(26), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        paint.setColor(Utils.getColor(opened ? R.color.inja_main_color : R.color.baseui_switch_off));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is dp2px(2) smaller than the track's half-height, centred r from the left when
        // off and r from the right when on.
        float knobR = r - Utils.dp2px(2);
        float cx = opened ? w - r : r;
        canvas.drawCircle(cx, r, knobR, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
