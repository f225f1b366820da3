/*
 * Binds AppDownloadSetActivity's two SwitchView fields to views found by id under a root view, and
 * nulls them again on unbind following Butterknife's Unbinder contract.
 */
package com.zennomex.yndt.applications.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.yndt.applications.R;

public class AppDownloadSetActivity_ViewBinding implements Unbinder {
  private AppDownloadSetActivity target;

  @UiThread
  public AppDownloadSetActivity_ViewBinding(AppDownloadSetActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppDownloadSetActivity_ViewBinding(AppDownloadSetActivity target, View source) {
    this.target = target;

    target.switchWifi = Utils.findRequiredViewAsType(source, R.id.yndt_switch_wifi, "field 'switchWifi'", SwitchView.class);
    target.switchG = Utils.findRequiredViewAsType(source, R.id.yndt_switch_g, "field 'switchG'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDownloadSetActivity target = this.target;
    // Unbind may run only once: target is cleared here, so a second call throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchWifi = null;
    target.switchG = null;
  }
}
