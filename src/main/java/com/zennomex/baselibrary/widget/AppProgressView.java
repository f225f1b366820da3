/*
 * Draws a small ring progress indicator in the bottom-right corner of the view: a faint white full
 * circle and a themed arc that grows clockwise from 12 o'clock. onMeasure fixes the circle centre
 * and arc bounds from the measured size. setProgress stores a value where 100 gives a full turn
 * and requests a redraw, and onDraw paints both shapes from that state.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

public class AppProgressView extends View {

    private Paint mCirclePaint;
    private Paint mProgressPaint;

    /**
     * Drawn until setProgress is first called; 72 gives a 259.2° arc.
     */
    private int progress = 72;

    private RectF mRectF = new RectF();
    private int centerCircleX;//圆心X
    private int centerCircleY;

    public AppProgressView(Context context) {
        this(context, null);
    }

    public AppProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCirclePaint = new Paint();
        // Alpha 76 of 255 makes the background ring roughly 30% opaque white.
        mCirclePaint.setColor(Color.argb(76, 255, 255, 255));
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(Utils.getDimen(R.dimen.dp_6));
        mCirclePaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(Utils.getColor(R.color.inja_main_color));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(Utils.getDimen(R.dimen.dp_4));
        mProgressPaint.setAntiAlias(true);
    }

    public void setProgress(int progress) {

        this.progress = progress;
        // postInvalidate may be called from any thread, so setProgress does not have to run on the
        // UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The centre sits 10dp in from the right and bottom edges. The arc bounds below span 17dp
        // to 3dp in from those edges, a 14dp square centred on that same point, so the arc's 7dp
        // radius matches the circle drawn in onDraw.
        centerCircleX = width - Utils.getDimen(R.dimen.dp_10);
        centerCircleY = height - Utils.getDimen(R.dimen.dp_10);

        mRectF.set(width - Utils.getDimenF(R.dimen.dp_17),
                height - Utils.getDimenF(R.dimen.dp_17),
                width - Utils.getDimenF(R.dimen.dp_3),
                height - Utils.getDimenF(R.dimen.dp_3));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawARGB(0, 255, 255, 255);

        canvas.drawCircle(centerCircleX, centerCircleY, Utils.getDimen(R.dimen.dp_7), mCirclePaint);

        //圆弧，第一个参数为  圆弧所在的矩形区域。

        //第二个参数为  起始角度，在3点钟方向为0度。

        //第三个参数为  圆弧扫过的角度，顺时针方向，如果为负值，则为逆时针。

        //第四个参数为  如果为true,圆弧会和中心点闭合，画出来就有一个扇形的感觉了。

        //第五个参数  就是笔了。
        float sweep = progress * 3.6f;
        // Starts at -90° (12 o'clock) with a sweep of progress × 3.6, e.g. 50 → 180°, a half ring;
        // values above 100 run past a full turn.
        canvas.drawArc(mRectF, -90f, sweep, false, mProgressPaint);

    }
}
