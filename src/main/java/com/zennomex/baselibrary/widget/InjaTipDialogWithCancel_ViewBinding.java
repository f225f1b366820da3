/*
 * Connects the four TextView fields of InjaTipDialogWithCancel to views in its inflated layout,
 * and later clears them. ButterKnife.bind in the dialog's setView creates this binding. Each
 * lookup throws if its id is missing or has the wrong type. unbind nulls the fields and the stored
 * target, so a second unbind throws.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaTipDialogWithCancel_ViewBinding implements Unbinder {
  private InjaTipDialogWithCancel target;

  public InjaTipDialogWithCancel_ViewBinding(InjaTipDialogWithCancel target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when a lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", TextView.class);
  }

  @Override
  public void unbind() {
    InjaTipDialogWithCancel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnCancel = null;
    target.btnOK = null;
  }
}
