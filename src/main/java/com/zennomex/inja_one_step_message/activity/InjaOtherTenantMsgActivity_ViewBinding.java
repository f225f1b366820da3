/*
 * Binds the header bar and tenant list of InjaOtherTenantMsgActivity to its fields by resource id
 * and nulls them again on unbind. The one-argument constructor looks views up under the window's
 * decor view; the two-argument form accepts any root. findRequiredViewAsType fails when a view is
 * absent or of the wrong type.
 */
package com.zennomex.inja_one_step_message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.inja_one_step_message.R;

public class InjaOtherTenantMsgActivity_ViewBinding implements Unbinder {
  private InjaOtherTenantMsgActivity target;

  @UiThread
  public InjaOtherTenantMsgActivity_ViewBinding(InjaOtherTenantMsgActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InjaOtherTenantMsgActivity_ViewBinding(InjaOtherTenantMsgActivity target, View source) {
    this.target = target;

    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.rcvTenantsMsg = Utils.findRequiredViewAsType(source, R.id.rcv_tenants_msg, "field 'rcvTenantsMsg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InjaOtherTenantMsgActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.rcvTenantsMsg = null;
  }
}
