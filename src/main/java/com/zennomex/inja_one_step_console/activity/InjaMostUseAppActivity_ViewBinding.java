/*
 * Binds rvMostUseList from the activity's layout, searching the window's decor view when no source
 * view is given. unbind clears that field and marks the binding finished, so calling it a second
 * time throws IllegalStateException.
 */
package com.zennomex.inja_one_step_console.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_console.R;

public class InjaMostUseAppActivity_ViewBinding implements Unbinder {
  private InjaMostUseAppActivity target;

  public InjaMostUseAppActivity_ViewBinding(InjaMostUseAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InjaMostUseAppActivity_ViewBinding(InjaMostUseAppActivity target, View source) {
    this.target = target;

    target.rvMostUseList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvMostUseList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InjaMostUseAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMostUseList = null;
  }
}
