/*
 * Looks up InjaPolicyProtocolCheckDialog's content text and its two buttons into its fields, and
 * unbind clears those fields. The dialog sets its own click behavior in initView, so this class
 * holds no listeners.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaPolicyProtocolCheckDialog_ViewBinding implements Unbinder {
  private InjaPolicyProtocolCheckDialog target;

  public InjaPolicyProtocolCheckDialog_ViewBinding(InjaPolicyProtocolCheckDialog target,
      View source) {
    this.target = target;

    target.tvPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvPolicyProtocol'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    InjaPolicyProtocolCheckDialog target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicyProtocol = null;
    target.btnCancel = null;
    target.btnAgree = null;
  }
}
