/*
 * Connects ScanToLoginActivity's views. The constructor looks up the confirm text and both buttons
 * in the given root view, which is the window's decor view by default, and wires the buttons to
 * doLogin and cancel. unbind undoes every one of those steps. findRequiredView throws when an id
 * is not in the layout, and the message names the field or method.
 */
package com.zennomex.inja_one_step_console.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_console.R;

/**
 * Written by hand in the style of the generated bindings: binds the confirm text and the two
 * buttons of the QR login screen.
 */
public class ScanToLoginActivity_ViewBinding implements Unbinder {
  private ScanToLoginActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View viewBtnScanLoginConfirm;

  private View viewBtnScanLoginCancel;

  public ScanToLoginActivity_ViewBinding(ScanToLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanToLoginActivity_ViewBinding(final ScanToLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvLoginConfirm = Utils.findRequiredViewAsType(source, R.id.tv_login_confirm, "field 'tvLoginConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_scan_login_confirm, "method 'doLogin'");
    viewBtnScanLoginConfirm = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // doLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_login_cancel, "method 'cancel'");
    viewBtnScanLoginCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    ScanToLoginActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginConfirm = null;

    viewBtnScanLoginConfirm.setOnClickListener(null);
    viewBtnScanLoginConfirm = null;
    viewBtnScanLoginCancel.setOnClickListener(null);
    viewBtnScanLoginCancel = null;
  }
}
