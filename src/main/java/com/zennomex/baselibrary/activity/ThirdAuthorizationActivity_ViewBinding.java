/*
 * Connects ThirdAuthorizationActivity's view fields to views found by id under a root view, and
 * routes login button clicks to onLoginClick through a debouncing listener. unbind undoes this by
 * nulling every field and removing the listener. It can be called only once per binding, and a
 * second call throws.
 */
package com.zennomex.baselibrary.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.HeaderBar;

public class ThirdAuthorizationActivity_ViewBinding implements Unbinder {
  private ThirdAuthorizationActivity target;

  private View loginButtonView;

  public ThirdAuthorizationActivity_ViewBinding(ThirdAuthorizationActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must be present in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdAuthorizationActivity_ViewBinding(final ThirdAuthorizationActivity target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivThirdParty = Utils.findRequiredViewAsType(source, R.id.iv_third_party, "field 'ivThirdParty'", ImageView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", TextView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // Looked up once as a plain View because it serves both as the btnLogin field and as the click
    // target.
    View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // Kept so unbind can remove the click listener after the target's field has been nulled.
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdAuthorizationActivity target = this.target;
    // target is cleared before the fields, which makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivThirdParty = null;
    target.tvThirdName = null;
    target.headerBar = null;
    target.tvAccount = null;
    target.btnLogin = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
