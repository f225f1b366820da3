/*
 * Fills GuideActivity's pager, circle indicator and "login now" text fields from a view tree, and
 * nulls them again in unbind. Utils.findRequiredViewAsType throws when an id is missing or the
 * view has another type. A second unbind throws instead of clearing the fields again.
 */
package com.zennomex.mainlibrary.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.indicator.CircleIndicator;
import com.zennomex.mainlibrary.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is the root of the whole window, so it also holds every id of the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.ci_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.tvLoginNow = Utils.findRequiredViewAsType(source, R.id.tv_login_now, "field 'tvLoginNow'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.circleIndicator = null;
    target.tvLoginNow = null;
  }
}
