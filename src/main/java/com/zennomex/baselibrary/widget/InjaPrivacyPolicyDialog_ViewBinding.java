/*
 * Fills InjaPrivacyPolicyDialog's text view and two button fields from its inflated layout, and
 * unbind sets them back to null. findRequiredViewAsType throws if an id is missing or its view has
 * another type.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaPrivacyPolicyDialog_ViewBinding implements Unbinder {
  private InjaPrivacyPolicyDialog target;

  public InjaPrivacyPolicyDialog_ViewBinding(InjaPrivacyPolicyDialog target, View source) {
    this.target = target;

    target.tvPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvPolicyProtocol'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    InjaPrivacyPolicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.tvPolicyProtocol = null;
    target.btnCancel = null;
    target.btnAgree = null;
  }
}
