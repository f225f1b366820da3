/*
 * Connects InjaAreaSelectDialg's layout to the dialog: fills the tabLayout and rvArea fields and
 * routes clicks on the cancel and ok views to cancel and ok. The two clicked views are kept so
 * unbind can detach their listeners.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.R;

public class InjaAreaSelectDialg_ViewBinding implements Unbinder {
  private InjaAreaSelectDialg target;

  private View view7f0a01db;

  private View view7f0a0200;

  public InjaAreaSelectDialg_ViewBinding(final InjaAreaSelectDialg target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type; the string names the field or
    // method in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view7f0a01db = view;
    // DebouncingOnClickListener drops clicks that follow right after an earlier one, so a quick
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
    view7f0a0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    InjaAreaSelectDialg target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rvArea = null;

    view7f0a01db.setOnClickListener(null);
    view7f0a01db = null;
    view7f0a0200.setOnClickListener(null);
    view7f0a0200 = null;
  }
}
