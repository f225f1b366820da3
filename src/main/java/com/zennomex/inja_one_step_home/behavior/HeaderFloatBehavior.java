/*
 * Moves, recolours and re-margins a floating child inside a CoordinatorLayout as the view with id
 * cl_top_banner is translated. layoutDependsOn keeps that banner in a weak reference.
 * CoordinatorLayout then calls onDependentViewChanged whenever the banner moves, and that method
 * turns the banner's translationY into a colour fraction, a float offset and a right margin for
 * the child.
 */
package com.zennomex.inja_one_step_home.behavior;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zennomex.inja_one_step_home.R;

import java.lang.ref.WeakReference;

/**
 * @description: 首页headViewPager悬浮动画
 */

public class HeaderFloatBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Set by layoutDependsOn, and getDependentView reads it, so a banner must have matched first
     * or this field is still null.
     */
    private WeakReference<View> dependentView;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public HeaderFloatBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (dependency != null && dependency.getId() == R.id.cl_top_banner) {
            dependentView = new WeakReference(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        Resources resources = getDependentView().getResources();
        //已经渐变的百分比
        float gradient = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resources.getDimension(R.dimen.dp_0)));
        //可以开始浮动的值
        float height = resources.getDimension(R.dimen.dp_400) + resources.getDimension(R.dimen.dp_0);
        //可以开始浮动的的百分比
        float float2 = dependency.getTranslationY() + height;
        // floatValue is 0 when float2 is at plus or minus height and grows toward 1 as float2
        // nears 0; e.g. with height 100px and translationY -150, float2 is -50 and floatValue is
        // 0.5.
        float floatValue = 1 - Math.abs(float2) / height;
        //按钮的距离
        float dp16 = resources.getDimension(R.dimen.dp_0);
        float dp400 = resources.getDimension(R.dimen.dp_400);
        float translationY = (dp400 - Math.abs(float2) - dp16 * 2) * floatValue;
        float translationY1 = dependency.getTranslationY();
        // The child follows the computed offset only once the banner has moved up past height
        // (float2 negative) and the offset stays within dp_400; otherwise it is parked at dp_400.
        if (float2 < 0 && translationY <= dp400) {
            child.setTranslationY(translationY);
        } else {
            child.setTranslationY(resources.getDimension(R.dimen.dp_400));
        }
        // A gradient of 1 (banner at rest) yields the translucent colour and 0 (banner moved up by
        // its height minus dp_0) yields E7E8E9; values in between blend the ARGB channels.
        int color = (int) argbEvaluator.evaluate(gradient, resources.getColor(R.color.inja_color_E7E8E9)
                , resources.getColor(R.color.translucent));
        child.setBackgroundColor(color);
        float dp16Start = resources.getDimension(R.dimen.dp_16);
        float dp16End = resources.getDimension(R.dimen.dp_16);
        // Linear blend of the start and end margins by gradient; both are read from dp_16 here.
        float finalMargin = dp16Start + (dp16End - dp16Start) * gradient;
        int rightMargin = (int) finalMargin;

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.setMargins(0, 0, rightMargin, 0);
        child.setLayoutParams(layoutParams);
        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }

}
