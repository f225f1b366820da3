/*
 * Row of ImageViews used as indicators: setCount grows or shrinks the row to the given number, and
 * setSelected shows the selected drawable at one index and the unselected drawable at every other
 * one. Drawables and spacing come from XML attributes, and each indicator except the last has an
 * end margin of indicatorPadding. selectedIndex is kept across count changes, so a resize redraws
 * the same position.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

/**
 * description : 指示器
 */
public class InjaIndicatorView extends LinearLayout {

    private Drawable selectedDrawableRes;
    private Drawable unselectedDrawableRes;
    /**
     * Writing this field directly does not redraw; setSelected applies it. An index outside 0 to
     * childCount - 1 leaves every indicator unselected.
     */
    public int selectedIndex = 0;
    private float indicatorPadding;

    public InjaIndicatorView(Context context) {
        this(context, null);
    }

    public InjaIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InjaIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A view built from code without attributes keeps null drawables and zero padding, so its
        // indicators show no image.
        if (attrs == null)
            return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InjaIndicatorView);
        selectedDrawableRes = ta.getDrawable(R.styleable.InjaIndicatorView_selected_indicator);
        unselectedDrawableRes = ta.getDrawable(R.styleable.InjaIndicatorView_unselect_indicator);
        // Falls back to the dp_4 dimension when the attribute is missing; the float is cut to
        // whole pixels when applied.
        indicatorPadding = ta.getDimension(R.styleable.InjaIndicatorView_indicator_padding, Utils.toDimenFRes(R.dimen.dp_4));
        ta.recycle();
    }


    public void setCount(int count) {
        justChildView(count);
    }

    /**
     * 设置子View个数
     */
    private void justChildView(int count) {
        int childCount = getChildCount();
        // Equal counts change nothing, so margins and drawables are not reapplied either.
        if (childCount == count) {
            return;
        }

        // 从末尾开始移除，避免下标偏移
        for (int i = childCount - 1; i >= count && i >= 0; i--) {
            // With 5 children and a count of 3 this removes indices 4 and 3; the i >= 0 bound
            // makes a negative count remove every child and add none.
            removeViewAt(i);
        }

        // Starts at the old child count, so after a removal this loop adds nothing; growing from 2
        // to 4 adds indices 2 and 3.
        for (int i = childCount; i < count; i++) {
            ImageView view = new ImageView(getContext());
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(i == count - 1 ? 0 : (int) indicatorPadding);
            view.setLayoutParams(lp);
            addView(view);
        }
        // Only the last indicator has no end margin, whatever the previous count was.
        for (int i = 0; i < count; i++) {
            // Needed after growth: going from 2 to 4, the old last child at index 1 had margin 0
            // and gets indicatorPadding here.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getChildAt(i).getLayoutParams();
            lp.setMarginEnd(i == count - 1 ? 0 : (int) indicatorPadding);
            getChildAt(i).setLayoutParams(lp);
        }
        // Reapplies drawables so new children get one; if the count dropped to or below
        // selectedIndex, no indicator shows as selected.
        setSelected(selectedIndex);
    }


    /**
     * Overload that takes an index; it does not touch View's boolean selected state.
     */
    public void setSelected(int position) {
        this.selectedIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView view = (ImageView) getChildAt(i);
            if (i == selectedIndex) {
                view.setImageDrawable(selectedDrawableRes);
            } else {
                view.setImageDrawable(unselectedDrawableRes);
            }
        }
    }
}
