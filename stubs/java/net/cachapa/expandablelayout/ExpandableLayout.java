// Stand-in for ExpandableLayout (net.cachapa.expandablelayout.ExpandableLayout), which no registry
// serves. A FrameLayout whose content is shown (expanded) or hidden (collapsed); expand() and
// collapse() fade it in and out over el_duration ms, setExpanded(x, false) switches at once.
// XML attributes: app:el_expanded (default false), app:el_duration (default 300).
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennomex.hippius.R;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;
    private int duration = 300;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
            expanded = a.getBoolean(R.styleable.ExpandableLayout_el_expanded, false);
            duration = a.getInt(R.styleable.ExpandableLayout_el_duration, 300);
            a.recycle();
        }
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void toggle() {
        setExpanded(!expanded, true);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(final boolean expand, boolean animate) {
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        animate().cancel();
        if (!animate || !isAttachedToWindow()) {
            setAlpha(1f);
            setVisibility(expand ? VISIBLE : GONE);
            return;
        }
        // The stub shows and hides the content by fading its alpha. The library instead animates
        // the layout's size between collapsed and expanded.
        if (expand) {
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(duration).setListener(null).start();
        } else {
            animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!expanded) {
                        setVisibility(GONE);
                    }
                    setAlpha(1f);
                }
            }).start();
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
