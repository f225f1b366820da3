/*
 * Connects the fragment's list and empty-view fields to the views with those ids in the given root
 * view, and clears them again on unbind.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_home.R;

public class InjaHomeInviteTendersFragment_ViewBinding implements Unbinder {
  private InjaHomeInviteTendersFragment target;

  public InjaHomeInviteTendersFragment_ViewBinding(InjaHomeInviteTendersFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.rvInviteTender = Utils.findRequiredViewAsType(source, R.id.rv_invite_tender, "field 'rvInviteTender'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InjaHomeInviteTendersFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInviteTender = null;
    target.llEmpty = null;
  }
}
