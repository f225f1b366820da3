/*
 * NestedScrollView that measures its child with the scroll view's own width and height specs,
 * passed through as given.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class InjaNestedScrollView extends NestedScrollView {
    public InjaNestedScrollView(Context context) {
        this(context, null);
    }

    public InjaNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InjaNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The parent specs reach the child unchanged. Its margins and the widthUsed and heightUsed
        // space are not subtracted. A bounded height from the parent stays a limit on the child
        // instead of being opened up for scrolling.
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
    }
}
