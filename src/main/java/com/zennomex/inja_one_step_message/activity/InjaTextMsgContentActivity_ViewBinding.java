/*
 * Looks up the title, time, content and top views of InjaTextMsgContentActivity by id, assigns
 * them to its fields, and nulls all four on unbind. The three text views are fetched as TextView.
 * viewTop is fetched with findRequiredView as a plain View, so its type is not checked. Any
 * missing id makes the lookup fail.
 */
package com.zennomex.inja_one_step_message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_message.R;

public class InjaTextMsgContentActivity_ViewBinding implements Unbinder {
  private InjaTextMsgContentActivity target;

  @UiThread
  public InjaTextMsgContentActivity_ViewBinding(InjaTextMsgContentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InjaTextMsgContentActivity_ViewBinding(InjaTextMsgContentActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Only existence is checked here, because the field is typed as a plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InjaTextMsgContentActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.viewTop = null;
  }
}
