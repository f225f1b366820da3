// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves. A FrameLayout around one content view (a list, a scroll view): pulling down at
// the top of the content past a threshold starts a refresh, pulling up at its end (or scrolling to
// its end) starts a load-more; a small progress indicator shows at the top or bottom until the
// code calls finishRefresh / finishLoadMore. autoRefresh / autoLoadMore start them from code.
// XML attributes: app:srlEnableRefresh, app:srlEnableLoadMore (both default true).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennomex.hippius.R;

/**
 * Unlike the library's layout, which draws its own header and footer views, lets code swap them
 * with setRefreshHeader and setRefreshFooter, and reads many more srl attributes, this stub has
 * fixed ProgressBar indicators and reads only srlEnableRefresh and srlEnableLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = STATE_NONE;

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final float triggerDistance;

    private float downY;
    private float lastY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContentView();
            if (content != null && dragDirection == 0 && content.canScrollVertically(-1)
                    && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
            enableRefresh = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, true);
            enableLoadMore = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, true);
            a.recycle();
        }
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * density;
        int size = (int) (32 * density);
        int margin = (int) (8 * density);
        header = new ProgressBar(context);
        LayoutParams hp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        hp.topMargin = margin;
        header.setLayoutParams(hp);
        header.setVisibility(GONE);
        footer = new ProgressBar(context);
        LayoutParams fp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        fp.bottomMargin = margin;
        footer.setLayoutParams(fp);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    private void addIndicators() {
        if (header.getParent() == null) {
            addView(header);
        }
        if (footer.getParent() == null) {
            addView(footer);
        }
    }

    /** The first child that is not one of the indicators. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NONE) {
                    break;
                }
                float dy = ev.getY() - downY;
                View content = getContentView();
                if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
                    dragDirection = -1;
                }
                if (dragDirection != 0) {
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = lastY = ev.getY();
                return state == STATE_NONE && (enableRefresh || enableLoadMore);
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == STATE_NONE) {
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && enableLoadMore) {
                    dragDirection = -1;
                }
            }
            if (dragDirection == 0) {
                return super.onTouchEvent(ev);
            }
        }
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                // The content follows half the finger distance, capped at twice the trigger
                // distance, and springs back to 0 on release even when a refresh starts, whereas
                // the library in its default style keeps the content pushed down by the header's
                // height while refreshing.
                float offset = (lastY - downY) / 2f;
                if (dragDirection > 0) {
                    offset = Math.max(0f, Math.min(offset, triggerDistance * 2));
                } else {
                    offset = Math.min(0f, Math.max(offset, -triggerDistance * 2));
                }
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = Math.abs(lastY - downY) / 2f;
                int direction = dragDirection;
                dragDirection = 0;
                if (content != null) {
                    content.animate().translationY(0f).setDuration(200).start();
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                    if (direction > 0) {
                        autoRefresh();
                    } else {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (!enabled && state == STATE_LOADING) {
            finishLoadMore();
        }
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled down: shows the header and calls the refresh
     * listener. False when refresh is disabled or a refresh or load-more is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        header.setVisibility(VISIBLE);
        header.bringToFront();
        if (refreshListener != null) {
            // The listener runs at once, inside autoRefresh, while the library first animates the
            // header open and calls onRefresh only afterwards.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts a load-more as if the user had pulled up at the end: shows the footer and calls the
     * load-more listener. False when load-more is disabled, no listener is set, or a refresh or
     * load-more is already running.
     */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || loadMoreListener == null || state != STATE_NONE) {
            return false;
        }
        state = STATE_LOADING;
        footer.setVisibility(VISIBLE);
        footer.bringToFront();
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        // The header is hidden at once here, while the library's finishRefresh() shows the
        // header's finished state for a short delay before closing it.
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == STATE_LOADING;
    }
}
