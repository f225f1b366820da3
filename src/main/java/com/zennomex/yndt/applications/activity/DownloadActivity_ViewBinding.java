/*
 * Finds the tab layout, pager and header bar by id, searching the DownloadActivity window or a
 * given root, and assigns them to the activity's fields. It attaches no listeners, so unbind only
 * nulls those fields. A second call to unbind throws.
 */
package com.zennomex.yndt.applications.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.yndt.applications.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    // A missing id makes this throw, and the message names the field.
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.yndt_tab_menu, "field 'tabMenu'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.yndt_vp_pager, "field 'vpPager'", ViewPager.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.yndt_header_bar, "field 'headerBar'", HeaderBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMenu = null;
    target.vpPager = null;
    target.headerBar = null;
  }
}
