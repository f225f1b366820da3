/*
 * Connects the activity's annotated view fields and click handlers to the inflated layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view, and every
 * lookup by id and type goes through ButterKnife's required-view helpers. The subscribe row and
 * the search row get debouncing click listeners that call onSubscribe and onSearchClick, and both
 * views are kept so unbind can detach them.
 */
package com.zennomex.inja_one_step_message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_message.R;

public class InjaChannelDetailActivity_ViewBinding implements Unbinder {
  private InjaChannelDetailActivity target;

  private View rltSubscribeView;

  private View searchView;

  public InjaChannelDetailActivity_ViewBinding(InjaChannelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InjaChannelDetailActivity_ViewBinding(final InjaChannelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The subscribe row is both a field and a click target, so it is looked up once and then cast
    // to its type.
    view = Utils.findRequiredView(source, R.id.rlt_subscribe, "field 'rltSubscribe' and method 'onSubscribe'");
    target.rltSubscribe = Utils.castView(view, R.id.rlt_subscribe, "field 'rltSubscribe'", RelativeLayout.class);
    rltSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribe(p0);
      }
    });
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.switchToTop = Utils.findRequiredViewAsType(source, R.id.switch_to_top, "field 'switchToTop'", SwitchView.class);
    target.switchNoDisturb = Utils.findRequiredViewAsType(source, R.id.switch_no_disturb, "field 'switchNoDisturb'", SwitchView.class);
    target.tvMsgFlag = Utils.findRequiredViewAsType(source, R.id.tv_msg_flag, "field 'tvMsgFlag'", TextView.class);
    target.llMsgContainer = Utils.findRequiredViewAsType(source, R.id.ll_msg_container, "field 'llMsgContainer'", LinearLayout.class);
    // The search row is only a click target, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.rlt_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InjaChannelDetailActivity target = this.target;
    // A second unbind fails here instead of doing nothing; clearing target first marks the
    // bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivIcon = null;
    target.tvName = null;
    target.tvDescription = null;
    target.rltSubscribe = null;
    target.tvSubscribe = null;
    target.ivBackground = null;
    target.switchToTop = null;
    target.switchNoDisturb = null;
    target.tvMsgFlag = null;
    target.llMsgContainer = null;

    // Listeners are removed so these views no longer reach the activity through them.
    rltSubscribeView.setOnClickListener(null);
    rltSubscribeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
