/*
 * Shows a count in a small rounded red label that sits in the top-right corner of another view.
 * The constructor fixes the look and gives the badge FrameLayout params with end-top gravity, so
 * the badge only lands in the corner when it is added to a FrameLayout. setTargetView makes sure
 * of that by reusing the target's FrameLayout parent or by wrapping the target in a new one.
 * setBadgeCount writes the text and visibility, and getBadgeCount reads the count back from that
 * text.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennomex.baselibrary.utils.Utils;

/**
 * A red count badge pinned to the top-right corner of a target view. setTargetView puts the
 * target into a frame together with the badge; a count of 0 or less hides the badge, and counts
 * above 99 show "99+".
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Padding is horizontal only; the 16 dp minimum size and the 8 dp corner radius make a
        // single digit a circle and longer text a pill.
        int p = Utils.dp2px(4);
        setPadding(p, 0, p, 0);
        setMinWidth(Utils.dp2px(16));
        setMinHeight(Utils.dp2px(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(Utils.dp2px(8));
        setBackground(bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(lp);
        // Starts hidden until a positive count is set.
        setVisibility(View.GONE);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setText("");
            setVisibility(View.GONE);
        } else {
            // For example, 5 shows "5" and 100 shows "99+".
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
    }

    public int getBadgeCount() {
        CharSequence text = getText();
        // An empty text, as left by a count of 0 or less, reads as 0.
        if (text == null || text.length() == 0) return 0;
        try {
            return Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            // The capped text "99+" fails to parse, so a capped badge reads back as 99 rather than
            // the count that was set.
            return 99;
        }
    }

    /**
     * Attaches the badge to target. A badge already attached elsewhere is moved.
     */
    public void setTargetView(View target) {
        // Detaching first lets one badge move between targets; a null target then just leaves the
        // badge detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // A target with no parent matches neither branch, so the badge stays detached.
        ViewParent parent = target.getParent();
        // An existing FrameLayout parent is reused: the badge is added on top, and its gravity
        // pins it to that frame's top-right corner.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            // The wrapper must take the target's old index so the order of siblings is kept.
            int index = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The wrapper takes over the target's layout params and so fills the target's old
            // slot, while the target is made to fill the wrapper.
            ViewGroup.LayoutParams params = target.getLayoutParams();
            badgeContainer.setLayoutParams(params);
            target.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parentContainer.addView(badgeContainer, index, params);
            badgeContainer.addView(target);
            // Added after the target so it draws above it.
            badgeContainer.addView(this);
        }
    }
}
