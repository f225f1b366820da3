/*
 * Connects BindThirdPartFragment to its layout. Each of the three platform rows is looked up once,
 * cast into its field and given a click listener that forwards the clicked view to the matching
 * handler. The three nickname text views are bound by type. The rows are kept in view1990,
 * view1994 and view1995 so that unbind can detach their listeners after clearing every fragment
 * field; a second unbind throws.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class BindThirdPartFragment_ViewBinding implements Unbinder {
  private BindThirdPartFragment target;

  private View view1990;

  private View view1994;

  private View view1995;

  @UiThread
  public BindThirdPartFragment_ViewBinding(final BindThirdPartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method if the id is missing
    // from the layout. castView checks that the view is a RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.yndt_rlt_qq, "field 'rltQQ' and method 'onQQClick'");
    target.rltQQ = Utils.castView(view, R.id.yndt_rlt_qq, "field 'rltQQ'", RelativeLayout.class);
    view1990 = view;
    // The listener is debounced, so rapid repeat taps do not start several authorizations or
    // dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_wechat, "field 'rltWeChat' and method 'onWechatClick'");
    target.rltWeChat = Utils.castView(view, R.id.yndt_rlt_wechat, "field 'rltWeChat'", RelativeLayout.class);
    view1994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_weibo, "field 'rltWeiBo' and method 'onWeiboClick'");
    target.rltWeiBo = Utils.castView(view, R.id.yndt_rlt_weibo, "field 'rltWeiBo'", RelativeLayout.class);
    view1995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboClick(p0);
      }
    });
    // The text views are bound after the rows, but all six fields are set before the fragment's
    // onBindView runs initView.
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.yndt_tv_qq, "field 'tvQQ'", TextView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.yndt_tv_wechat, "field 'tvWeChat'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.yndt_tv_weibo, "field 'tvWeibo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindThirdPartFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltQQ = null;
    target.rltWeChat = null;
    target.rltWeiBo = null;
    target.tvQQ = null;
    target.tvWeChat = null;
    target.tvWeibo = null;

    // Each row keeps no listener after unbind, so a tap during teardown cannot reach the fragment.
    view1990.setOnClickListener(null);
    view1990 = null;
    view1994.setOnClickListener(null);
    view1994 = null;
    view1995.setOnClickListener(null);
    view1995 = null;
  }
}
