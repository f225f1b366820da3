/*
 * Fills the update-log activity's single RecyclerView field from a root view and clears it on
 * unbind; the one-argument constructor uses the activity window's decor view as that root.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class InjaUpdateLogActivity_ViewBinding implements Unbinder {
  private InjaUpdateLogActivity target;

  public InjaUpdateLogActivity_ViewBinding(InjaUpdateLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InjaUpdateLogActivity_ViewBinding(InjaUpdateLogActivity target, View source) {
    this.target = target;

    target.updateLogRv = Utils.findRequiredViewAsType(source, R.id.rv_update_log, "field 'updateLogRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InjaUpdateLogActivity target = this.target;
    // Throws on a repeat call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateLogRv = null;
  }
}
