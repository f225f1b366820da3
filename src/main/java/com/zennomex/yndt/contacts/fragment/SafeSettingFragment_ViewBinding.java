/*
 * Binds a SafeSettingFragment's layout to its fields and click handlers. The constructor finds
 * seven views in the given root and stores them on the fragment. It also attaches debouncing click
 * listeners to three rows, which forward to onUpdatePattern, onBindPhone and onBindThird. unbind
 * clears the fields and listeners, and it may run only once per instance.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.yndt.contacts.R;

public class SafeSettingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a second unbind call sees null and throws instead of touching the
   * views again.
   */
  private SafeSettingFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this row; the next two fields serve
   * the same purpose.
   */
  private View view2131493438;

  private View view2131493412;

  private View view2131493413;

  @UiThread
  public SafeSettingFragment_ViewBinding(final SafeSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the quoted field if the id is absent or the view
    // has the wrong type, so a layout missing any of these rows fails at bind time.
    target.switchPattern = Utils.findRequiredViewAsType(source, R.id.yndt_switch_pattern, "field 'switchPattern'", SwitchView.class);
    target.switchFingerPrint = Utils.findRequiredViewAsType(source, R.id.yndt_switch_fingerprint, "field 'switchFingerPrint'", SwitchView.class);
    target.rltPattern = Utils.findRequiredViewAsType(source, R.id.yndt_rlt_pattern, "field 'rltPattern'", RelativeLayout.class);
    target.rltFingerprint = Utils.findRequiredViewAsType(source, R.id.yndt_rlt_fingerprint, "field 'rltFingerprint'", RelativeLayout.class);
    // This view is fetched untyped first because it serves both the field and the click handler;
    // castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.yndt_rlt_update_pattern, "field 'rltUpdatePattern' and method 'onUpdatePattern'");
    target.rltUpdatePattern = Utils.castView(view, R.id.yndt_rlt_update_pattern, "field 'rltUpdatePattern'", RelativeLayout.class);
    view2131493438 = view;
    // The anonymous listener captures the final target, so it keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdatePattern();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_bind_phone, "field 'rltBindPhone' and method 'onBindPhone'");
    target.rltBindPhone = Utils.castView(view, R.id.yndt_rlt_bind_phone, "field 'rltBindPhone'", RelativeLayout.class);
    view2131493412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_bind_third, "field 'rltBindThird' and method 'onBindThird'");
    target.rltBindThird = Utils.castView(view, R.id.yndt_rlt_bind_third, "field 'rltBindThird'", RelativeLayout.class);
    view2131493413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, onBindThird receives the clicked view.
        target.onBindThird(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPattern = null;
    target.switchFingerPrint = null;
    target.rltPattern = null;
    target.rltFingerprint = null;
    target.rltUpdatePattern = null;
    target.rltBindPhone = null;
    target.rltBindThird = null;

    view2131493438.setOnClickListener(null);
    view2131493438 = null;
    view2131493412.setOnClickListener(null);
    view2131493412 = null;
    view2131493413.setOnClickListener(null);
    view2131493413 = null;
  }
}
