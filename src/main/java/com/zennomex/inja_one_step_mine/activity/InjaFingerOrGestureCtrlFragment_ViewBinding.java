/*
 * Connects InjaFingerOrGestureCtrlFragment to its inflated layout. The constructor looks up each
 * view by ID, casts it and stores it in the fragment's fields, then wires the reset button to
 * onSelectPhoneCode. unbind reverses this by nulling the fields and removing the click listener,
 * and it may be called only once.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_mine.R;

public class InjaFingerOrGestureCtrlFragment_ViewBinding implements Unbinder {
  private InjaFingerOrGestureCtrlFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnResetView;

  public InjaFingerOrGestureCtrlFragment_ViewBinding(final InjaFingerOrGestureCtrlFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the ID is missing
    // or the view has the wrong type.
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_lock_title, "field 'tvLockTitle'", TextView.class);
    target.switchLock = Utils.findRequiredViewAsType(source, R.id.switch_lock, "field 'switchLock'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onSelectPhoneCode'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    // The debouncing listener ignores clicks that follow too quickly after one it has accepted, so
    // a double tap starts the pattern fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhoneCode();
      }
    });
  }

  @Override
  public void unbind() {
    InjaFingerOrGestureCtrlFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.tvNotice = null;
    target.tvLockTitle = null;
    target.switchLock = null;
    target.btnReset = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
