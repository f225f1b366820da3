/*
 * Finds the tenant RecyclerView under the root view and assigns it to rcvTenants; unbind nulls
 * that field and throws if it is called a second time.
 */
package com.zennomex.yndt.contacts.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class MasterTenantSetActivity_ViewBinding implements Unbinder {
  private MasterTenantSetActivity target;

  @UiThread
  public MasterTenantSetActivity_ViewBinding(MasterTenantSetActivity target) {
    // The decor view is used as the root, so the id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterTenantSetActivity_ViewBinding(MasterTenantSetActivity target, View source) {
    this.target = target;

    target.rcvTenants = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_tenants, "field 'rcvTenants'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterTenantSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTenants = null;
  }
}
