/*
 * Binds MyQRCodeActivity's tab layout and view pager fields by id through ButterKnife when
 * constructed, and sets them back to null in unbind, which throws if called a second time.
 */
package com.zennomex.yndt.contacts.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class MyQRCodeActivity_ViewBinding implements Unbinder {
  private MyQRCodeActivity target;

  @UiThread
  public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target) {
    // This form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target, View source) {
    this.target = target;

    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.yndt_tab_menu, "field 'tabMenu'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.yndt_v_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMenu = null;
    target.viewPager = null;
  }
}
