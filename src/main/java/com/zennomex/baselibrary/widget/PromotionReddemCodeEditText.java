/*
 * An EditText whose input connection reports delete-key presses to an optional listener instead of
 * letting the field handle them. onCreateInputConnection wraps the default connection. The
 * wrapper's sendKeyEvent consumes DEL down events when a listener is set. Its
 * deleteSurroundingText turns a one-character backspace into a DEL down/up pair, so that route
 * reaches the same check. Without a listener, deletion behaves normally.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Promotion code相关
 */
public class PromotionReddemCodeEditText extends AppCompatEditText {
    private OnDelKeyEventListener delKeyEventListener;

    public PromotionReddemCodeEditText(Context context) {
        this(context, null);
    }

    public PromotionReddemCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionReddemCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true makes the wrapper mutable, so setTarget may later swap the wrapped
        // connection.
        return new PromotionInputConnection(super.onCreateInputConnection(outAttrs),true);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnDelKeyEventListener {
       void onDeleteClick();
    }

    private class PromotionInputConnection extends InputConnectionWrapper {

        public PromotionInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the down event is intercepted, and the matching up event still goes to the
            // wrapped connection. When a listener exists, the field deletes nothing itself, so the
            // listener must make any text change.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyEventListener != null) {
                    delKeyEventListener.onDeleteClick();
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A (1, 0) request removes one character before the cursor, and it is replayed as key
            // events so the listener check applies. Other lengths pass straight through. If the
            // down event returns false, the up event is never sent.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

}
