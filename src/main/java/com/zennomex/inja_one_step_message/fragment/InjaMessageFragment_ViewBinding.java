/*
 * Finds the four message-tab views by id under the given root view and assigns them to the
 * fragment's fields; unbind sets them back to null.
 */
package com.zennomex.inja_one_step_message.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.inja_one_step_message.R;

/**
 * Written by hand in ButterKnife's generated style: binds the header bar, refresh layout, group
 * list and empty view of the message tab.
 */
public class InjaMessageFragment_ViewBinding implements Unbinder {
  private InjaMessageFragment target;

  @UiThread
  public InjaMessageFragment_ViewBinding(InjaMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, naming the field in
    // its message.
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rcvMsgGroups = Utils.findRequiredViewAsType(source, R.id.rcv_msg_groups, "field 'rcvMsgGroups'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InjaMessageFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.refresh = null;
    target.rcvMsgGroups = null;
    target.emptyView = null;
  }
}
