/*
 * Collapses and expands the view with id cl_top_banner by translating it in response to nested
 * vertical scrolls of a RecyclerView, and keeps the list placed right under it. Pre-scroll moves
 * the banner up before the list scrolls, and unconsumed downward scroll moves it back toward 0. On
 * a fling, onUserStopDragging starts a Scroller toward 0 or the collapsed offset, and
 * flingRunnable steps it on the Handler, updating isScrolling and isExpanded when it finishes.
 */
package com.zennomex.inja_one_step_home.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.inja_one_step_home.R;

import java.lang.ref.WeakReference;

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    /**
     * Filled by layoutDependsOn; every getDependentView call needs it set.
     */
    private WeakReference<View> dependentView;
    /**
     * Starts false and is rewritten only when an animation ends: true whenever the banner's
     * translationY is not 0.
     */
    private boolean isExpanded = false;//是否已折叠状态
    private boolean isScrolling = false;//是否正在滑动

    private Scroller scroller;
    private Handler handler;

    /**
     * Runs once per posted frame: it copies the Scroller's current y into the banner's
     * translationY and reposts itself until computeScrollOffset reports the scroll is over.
     */
    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                View view = getDependentView();
                view.setTranslationY(currY);
                handler.post(this);
            } else {
                isExpanded = getDependentView().getTranslationY() != 0;
                isScrolling = false;
            }
        }
    };

    public boolean isExpanded() {
        return isExpanded;
    }

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, @NonNull View dependency) {
        if (dependency != null && dependency.getId() == R.id.cl_top_banner) {
            View view = dependency;
            dependentView = new WeakReference(view);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {
        if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            // A MATCH_PARENT list is shortened by the collapsed banner height;
            // onDependentViewChanged then moves it down by translation rather than by layout
            // position.
            child.layout(0, 0, parent.getWidth(), (int) (parent.getHeight() - getDependentViewCollapsedHeight()));
            return true;
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, @NonNull View dependency) {
        Resources resources = getDependentView().getResources();
        // Alpha is 1 at rest and reaches 0 when translationY equals -(height - dp_400), the same
        // collapsed offset the scroll handlers stop at.
        float gradient = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resources.getDimension(R.dimen.dp_400)));
        // Keeps the list's top edge on the banner's bottom edge as the banner moves.
        child.setTranslationY(dependency.getHeight() + dependency.getTranslationY());
        dependency.setAlpha(gradient);

        return true;
    }


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Only vertical scrolls are accepted, so the other nested-scroll callbacks never see
        // horizontal-only gestures.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Stops an in-flight settle so the finger takes over; after abortAnimation the next
        // flingRunnable run sees the scroll finished and leaves its loop.
        scroller.abortAnimation();
        isScrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        //向上滑动不予以处理
        if (dy < 0)
            return;
        View dependentView = getDependentView();
        float translationY = dependentView.getTranslationY();
        float currentTranslationY = translationY - dy;

        //顶部预留距离
        float collapsedTranslationY = -(dependentView.getHeight() - getDependentViewCollapsedHeight());
        // Example: a 1000px banner with a 200px collapsed height gives collapsedTranslationY -800;
        // at translationY -790 with dy 30 the target -820 is past it, so the banner stops at -800
        // and only 10px is consumed, leaving 20 for the list.
        if (currentTranslationY > collapsedTranslationY) {
            dependentView.setTranslationY(currentTranslationY);
            // Consuming all of dy keeps the list still while the banner absorbs the scroll.
            consumed[1] = dy;
        } else if (translationY > collapsedTranslationY) {
            dependentView.setTranslationY(collapsedTranslationY);
            consumed[1] = (int) (translationY - collapsedTranslationY);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed > 0)
            return;
        View dependentView = getDependentView();
        float translationY = dependentView.getTranslationY();
        float currentTranslationY = translationY - dyUnconsumed;

        // Only negative unconsumed scroll (pulling at the list top) lowers the banner. A step
        // reaching 0 or beyond stops it at 0.
        if (currentTranslationY < 0) {
            //顶部预留距离
            dependentView.setTranslationY(currentTranslationY);
        } else if (translationY < 0) {
            dependentView.setTranslationY(0);
        }
    }


    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View target, float velocityX, float velocityY) {
        // Returning true consumes the fling so the list does not fling while the banner animates;
        // at either rest position false comes back and the list flings normally.
        return onUserStopDragging(velocityY);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View target) {
        if (isScrolling)
            return;
    }

    private boolean onUserStopDragging(float velocity) {
        View dependentView = getDependentView();
        float translationY = dependentView.getTranslationY();//0初始到-height
        float dependentViewCollapsedHeight = getDependentViewCollapsedHeight();
        //非初始与折叠状态
        float dependentViewHeight = -(dependentView.getHeight() - dependentViewCollapsedHeight);
        if (translationY == 0 || translationY == dependentViewHeight)
            return false;

        float finalDistance;
        // Slow flings, with a speed of at most 800, settle to the nearer end at speed 800, ties
        // going to collapsed; faster ones collapse when velocity is positive and expand otherwise.
        if (Math.abs(velocity) <= 800) {
            // e.g. collapsed offset -800 and translationY -500: the distance to 0 is 500 and to
            // -800 is 300, so the banner collapses.
            boolean isClosed = !(Math.abs(translationY) < Math.abs(translationY - dependentViewHeight));
            velocity = 800;
            finalDistance = isClosed ? dependentViewHeight : 0;
        } else {
            boolean isClosed = velocity > 0;
            finalDistance = isClosed ? dependentViewHeight : 0;
        }
        float distance = finalDistance - translationY;
        //速度时间计算
        float duration = 1000000f / Math.abs(velocity);
        scroller.startScroll(0, (int) translationY, 0, (int) distance, (int) duration);
        handler.post(flingRunnable);
        isScrolling = true;
        return true;
    }

    private float getDependentViewCollapsedHeight() {
        //返回折叠后保留的高度
        return getDependentView().getResources().getDimension(R.dimen.dp_400);
    }

    private View getDependentView() {
        return dependentView.get();
    }

}
