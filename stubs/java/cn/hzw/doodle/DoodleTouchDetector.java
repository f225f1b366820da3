// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. Turns the board's touch events into
// calls on a DoodleOnTouchGestureListener: taps, and drags (start, move, end).
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Reports only one-finger taps and drags (start, move, end) to the listener, with no pinch zoom.
 * The library's detector also turns two-finger gestures into scaling of the board.
 */
public class DoodleTouchDetector {

    private final DoodleOnTouchGestureListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean scrolling;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                scrolling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    listener.onScrollBegin(downX, downY);
                }
                if (scrolling) {
                    listener.onScroll(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    listener.onScrollEnd(event.getX(), event.getY());
                } else {
                    listener.onSingleTapUp(event.getX(), event.getY());
                }
                scrolling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    listener.onScrollEnd(event.getX(), event.getY());
                }
                scrolling = false;
                return true;
            default:
                return true;
        }
    }
}
