/*
 * Binds the group settings screen to its layout with ButterKnife. The constructor finds the two
 * switches and the clear-messages row under the given root and stores the switches on the
 * activity. Clicks on the row go to onMessagesClear. unbind reverses all of this and may run only
 * once.
 */
package com.zennomex.messages.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.messages.R;

public class MsgGroupSetActivity_ViewBinding implements Unbinder {
  private MsgGroupSetActivity target;

  private View rltClearMessagesView;

  @UiThread
  public MsgGroupSetActivity_ViewBinding(MsgGroupSetActivity target) {
    // With only the activity given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgGroupSetActivity_ViewBinding(final MsgGroupSetActivity target, View source) {
    this.target = target;

    View view;
    target.switchNoDisturb = Utils.findRequiredViewAsType(source, R.id.switch_no_disturb, "field 'switchNoDisturb'", SwitchView.class);
    target.switchToTop = Utils.findRequiredViewAsType(source, R.id.switch_to_top, "field 'switchToTop'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.rlt_clear_messages, "method 'onMessagesClear'");
    rltClearMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessagesClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgGroupSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNoDisturb = null;
    target.switchToTop = null;

    // The row is kept in its own field only so its listener can be removed here.
    rltClearMessagesView.setOnClickListener(null);
    rltClearMessagesView = null;
  }
}
