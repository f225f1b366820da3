/*
 * Binds the four view fields of InjaChannelMsgSearchActivity by looking up each id under a root
 * view and casting the result to the field's type, and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as the root. findRequiredViewAsType throws
 * with the quoted field description when an id is missing or the view has the wrong type.
 */
package com.zennomex.inja_one_step_message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.SearchBar;
import com.zennomex.inja_one_step_message.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InjaChannelMsgSearchActivity_ViewBinding implements Unbinder {
  private InjaChannelMsgSearchActivity target;

  public InjaChannelMsgSearchActivity_ViewBinding(InjaChannelMsgSearchActivity target) {
    // Needs setContentView to have run already, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InjaChannelMsgSearchActivity_ViewBinding(InjaChannelMsgSearchActivity target,
      View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    target.rcvChannelList = Utils.findRequiredViewAsType(source, R.id.rcv_channel_list, "field 'rcvChannelList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    InjaChannelMsgSearchActivity target = this.target;
    // unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.rcvChannelList = null;
    target.refresh = null;
    target.emptyView = null;
  }
}
