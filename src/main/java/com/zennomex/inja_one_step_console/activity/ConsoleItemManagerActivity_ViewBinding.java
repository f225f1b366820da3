/*
 * Binds rvConsoleItem from the activity's layout, searching the window's decor view when no source
 * view is given. unbind clears that field and marks the binding finished, so calling it a second
 * time throws IllegalStateException.
 */
package com.zennomex.inja_one_step_console.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_console.R;

public class ConsoleItemManagerActivity_ViewBinding implements Unbinder {
  private ConsoleItemManagerActivity target;

  public ConsoleItemManagerActivity_ViewBinding(ConsoleItemManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsoleItemManagerActivity_ViewBinding(ConsoleItemManagerActivity target, View source) {
    this.target = target;

    // Throws if rv_console_item is missing or is not a RecyclerView.
    target.rvConsoleItem = Utils.findRequiredViewAsType(source, R.id.rv_console_item, "field 'rvConsoleItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsoleItemManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConsoleItem = null;
  }
}
