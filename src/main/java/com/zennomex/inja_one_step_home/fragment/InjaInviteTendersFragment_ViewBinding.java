/*
 * Connects the fragment's refresh layout, list and empty-view fields to the views with those ids
 * in the given root view, and clears them on unbind.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InjaInviteTendersFragment_ViewBinding implements Unbinder {
  private InjaInviteTendersFragment target;

  public InjaInviteTendersFragment_ViewBinding(InjaInviteTendersFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvInviteTender = Utils.findRequiredViewAsType(source, R.id.rv_invite_tender, "field 'rvInviteTender'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InjaInviteTendersFragment target = this.target;
    // A second unbind throws; after the first, the fragment's fields no longer point at these
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvInviteTender = null;
    target.llEmpty = null;
  }
}
