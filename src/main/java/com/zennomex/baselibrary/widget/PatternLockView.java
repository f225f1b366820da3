/*
 * Turns a finger drag over a centred 3x3 grid into an ordered node list. onTouchEvent maps each
 * touch point to a node through hitNode and appends new ones to selected. onDraw paints the dots,
 * the joining lines and a line to the finger from selected plus touchX/touchY. When the finger
 * lifts, the CallBack's answer either clears the pattern at once or keeps it in the error colour
 * until resetTask runs.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture lock. Dragging across the nodes (numbered 0-8, row by row) builds a Password; on
 * release it goes to the CallBack, whose result 1 (accepted) clears the pattern and 2 (rejected)
 * shows it in the error colour for a moment first.
 */
public class PatternLockView extends View {

    /**
     * Only RESULT_ERROR is tested, so any other number a CallBack returns is handled like
     * RESULT_OK.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_ERROR = 2;

    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    /**
     * -1 marks that no finger is down; onDraw draws the trailing line only while touchX is 0 or
     * more, so a finger left of the view also hides it.
     */
    private float touchX = -1;
    private float touchY = -1;
    private boolean error;
    private CallBack callBack;
    private OnNodeTouchListener onNodeTouchListener;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStrokeWidth(Utils.dp2px(3));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnNodeTouchListener(OnNodeTouchListener listener) {
        this.onNodeTouchListener = listener;
    }

    /**
     * The grid is a square three cells wide fitted to the shorter side, e.g. a cell of 100 for a
     * 300x450 view.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float nodeX(int node) {
        // Column is node % 3 and the first term centres the grid; for 300x450 and node 5, 0 + 100
        // * 2.5 = 250.
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (node % 3 + 0.5f);
    }

    private float nodeY(int node) {
        // Row is the integer node / 3; for 300x450 and node 5, (450 - 300) / 2 + 100 * 1.5 = 225.
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (node / 3 + 0.5f);
    }

    /**
     * The hit radius is a third of a cell (about 33 for a 100 cell), so with centres 100 apart the
     * circles never overlap and at most one node matches.
     */
    private int hitNode(float x, float y) {
        float r = cellSize() / 3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - nodeX(i);
            float dy = y - nodeY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a reset still pending from a rejected pattern, so it cannot wipe the
                // pattern this touch starts.
                removeCallbacks(resetTask);
                // Clears the old pattern, then falls through so the node under the finger at
                // touch-down becomes the first one.
                reset();
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int node = hitNode(touchX, touchY);
                if (node >= 0 && !selected.contains(node)) {
                    selected.add(node);
                    if (onNodeTouchListener != null) {
                        onNodeTouchListener.onNodeTouched(node);
                    }
                }
                invalidate();
                // Returning true claims the gesture, so MOVE and UP events keep arriving here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = -1;
                touchY = -1;
                if (selected.isEmpty()) {
                    return true;
                }
                // Without a CallBack every pattern counts as accepted; the Password copies the
                // list, so clearing selected later does not change what the CallBack got.
                int result = callBack == null ? RESULT_OK : callBack.onFinish(new Password(selected));
                if (result == RESULT_ERROR) {
                    error = true;
                    invalidate();
                    // The wrong pattern stays drawn in the error colour for 800 ms before
                    // resetTask clears it.
                    postDelayed(resetTask, 800);
                } else {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * One shared Runnable, so removeCallbacks on touch-down finds the one posted after an error.
     */
    private final Runnable resetTask = this::reset;

    private void reset() {
        selected.clear();
        error = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = Utils.getColor(error ? R.color.baseui_pattern_error : R.color.inja_main_color);
        // Dots are an eighth of a cell, 1.4 times that when chosen: 12.5 and 17.5 for a 100 cell.
        float r = cellSize() / 8f;
        for (int i = 0; i < 9; i++) {
            nodePaint.setColor(selected.contains(i) ? activeColor : Utils.getColor(R.color.baseui_switch_off));
            canvas.drawCircle(nodeX(i), nodeY(i), selected.contains(i) ? r * 1.4f : r, nodePaint);
        }
        linePaint.setColor(activeColor);
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            canvas.drawLine(nodeX(a), nodeY(a), nodeX(b), nodeY(b), linePaint);
        }
        if (!selected.isEmpty() && touchX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(nodeX(last), nodeY(last), touchX, touchY, linePaint);
        }
    }

    /**
     * A drawn pattern: the node numbers in order, and the same as a string of digits.
     */
    public static class Password {
        public final List<Integer> list;
        public final String string;

        public Password(List<Integer> nodes) {
            list = new ArrayList<>(nodes);
            StringBuilder sb = new StringBuilder();
            for (Integer n : nodes) {
                sb.append(n);
            }
            // For nodes from the view each number is one digit, e.g. [0, 4, 8] gives "048".
            string = sb.toString();
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode use only the digit string, so two patterns match when they
            // visit the same nodes in the same order.
            return o instanceof Password && string.equals(((Password) o).string);
        }

        @Override
        public int hashCode() {
            return string.hashCode();
        }
    }

    public interface CallBack {
        /**
         * @return 1 when the pattern is accepted, 2 when it is wrong and must be drawn again
         */
        int onFinish(Password password);
    }

    public interface OnNodeTouchListener {
        void onNodeTouched(int node);
    }
}
