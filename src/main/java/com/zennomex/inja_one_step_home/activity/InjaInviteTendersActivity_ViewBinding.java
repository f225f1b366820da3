/*
 * Looks up the three bound views in a source view and assigns them to the activity's fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. The one-argument
 * constructor uses the activity window's decor view as the source, and unbind later nulls the
 * fields.
 */
package com.zennomex.inja_one_step_home.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.widget.InjaSearchBar;
import com.zennomex.inja_one_step_home.R;

public class InjaInviteTendersActivity_ViewBinding implements Unbinder {
  private InjaInviteTendersActivity target;

  public InjaInviteTendersActivity_ViewBinding(InjaInviteTendersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InjaInviteTendersActivity_ViewBinding(InjaInviteTendersActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", InjaSearchBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_search_result, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InjaInviteTendersActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
