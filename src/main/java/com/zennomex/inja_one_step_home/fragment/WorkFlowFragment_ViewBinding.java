/*
 * Connects the fragment's refresh layout, title and list fields to the views with those ids in the
 * given root view, and clears them on unbind.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkFlowFragment_ViewBinding implements Unbinder {
  private WorkFlowFragment target;

  public WorkFlowFragment_ViewBinding(WorkFlowFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the id is absent or the view has
    // another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkFlowFragment target = this.target;
    // A repeated unbind throws rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvTitle = null;
    target.rcv = null;
  }
}
