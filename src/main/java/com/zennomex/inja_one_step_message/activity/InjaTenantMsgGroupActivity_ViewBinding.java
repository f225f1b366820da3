/*
 * Binds the message-group RecyclerView of InjaTenantMsgGroupActivity to its rcvMsgGroup field and
 * nulls it again on unbind. The one-argument constructor searches under the window's decor view,
 * while the two-argument form takes any root view.
 */
package com.zennomex.inja_one_step_message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_message.R;

public class InjaTenantMsgGroupActivity_ViewBinding implements Unbinder {
  private InjaTenantMsgGroupActivity target;

  @UiThread
  public InjaTenantMsgGroupActivity_ViewBinding(InjaTenantMsgGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InjaTenantMsgGroupActivity_ViewBinding(InjaTenantMsgGroupActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a RecyclerView.
    target.rcvMsgGroup = Utils.findRequiredViewAsType(source, R.id.rcv_msg_groups, "field 'rcvMsgGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InjaTenantMsgGroupActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMsgGroup = null;
  }
}
