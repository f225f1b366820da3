/*
 * Connects InjaTipDialog's title, spacer, content and OK views to its inflated layout, and later
 * clears them. ButterKnife.bind in the dialog's setView creates this binding. Missing ids throw
 * during construction. unbind nulls the fields and the target, so calling it twice throws.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaTipDialog_ViewBinding implements Unbinder {
  private InjaTipDialog target;

  public InjaTipDialog_ViewBinding(InjaTipDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewPadding is typed as a plain View, so only its presence is checked, not its class.
    target.viewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", TextView.class);
  }

  @Override
  public void unbind() {
    InjaTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPadding = null;
    target.tvContent = null;
    target.btnOK = null;
  }
}
