/*
 * Binds ApplicationsFragment's refresh layout, title and list views from a layout root into its
 * fields, and unbind sets them back to null. No click listeners are involved.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplicationsFragment_ViewBinding implements Unbinder {
  private ApplicationsFragment target;

  public ApplicationsFragment_ViewBinding(ApplicationsFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplicationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check.
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvTitle = null;
    target.rcv = null;
  }
}
