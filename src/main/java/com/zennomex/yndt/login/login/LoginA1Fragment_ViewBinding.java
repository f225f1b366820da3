/*
 * Wires LoginA1Fragment to its inflated layout in ButterKnife's generated style. The constructor
 * looks up each required view by id, checks its type, stores it in the fragment's fields, and
 * attaches listeners that forward into the fragment's annotated handlers. Every view that receives
 * a listener is also kept here so unbind can detach it later. unbind must be called once, after
 * which the fragment's view fields are null; a second call throws.
 */
package com.zennomex.yndt.login.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.login.R;

public class LoginA1Fragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound marker: it is non-null from construction until unbind clears it.
   */
  private LoginA1Fragment target;

  /**
   * Each View field keeps the exact view a listener was attached to. The watcher fields keep the
   * same TextWatcher instances, because removeTextChangedListener matches by instance.
   */
  private View edtAccountView;
  private TextWatcher edtAccountTextWatcher;
  private View edtPasswordView;
  private TextWatcher edtPasswordTextWatcher;
  private View btnLoginView;
  private View forgetPasswordView;
  private View registerView;
  private View qqView;
  private View weChatView;
  private View weiboView;
  private View accountCancelView;
  private View passwordCancelView;
  private View hideShowView;
  private View privacyPolicyView;
  private View userProtocolView;

  /**
   * findRequiredView fails if an id is missing from the layout, and castView fails if the view is
   * of another type, so a layout change surfaces when binding rather than later in a handler.
   */
  @UiThread
  public LoginA1Fragment_ViewBinding(final LoginA1Fragment target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'edtAccount' and method 'onAccountChanged'");
    target.edtAccount = Utils.castView(view, R.id.et_account, "field 'edtAccount'", EditText.class);
    edtAccountView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // fragment's handler; the other two methods stay empty.
    edtAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAccountChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'edtPassword' and method 'onPasswordChanged'");
    target.edtPassword = Utils.castView(view, R.id.et_password, "field 'edtPassword'", EditText.class);
    edtPasswordView = view;
    edtPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops further clicks on any such listener until a re-enable posted
    // to the main thread runs. A fast double tap therefore calls onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onForgetPassword'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword(p0);
      }
    });
    // Views with no handler are only looked up and typed; no field keeps them here because nothing
    // needs detaching.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_image_logo, "field 'ivLogo'", ImageView.class);
    target.tvWelcomeMsg = Utils.findRequiredViewAsType(source, R.id.tv_welcome_msg, "field 'tvWelcomeMsg'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_account, "field 'tvRegist' and method 'onRegister'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist_account, "field 'tvRegist'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_qq, "field 'ivLoginQQ' and method 'loginByQQ'");
    target.ivLoginQQ = Utils.castView(view, R.id.login_iv_qq, "field 'ivLoginQQ'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_weixin, "field 'ivLoginWeChat' and method 'loginByWeChat'");
    target.ivLoginWeChat = Utils.castView(view, R.id.login_iv_weixin, "field 'ivLoginWeChat'", ImageView.class);
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_weibo, "field 'ivLoginWeibo' and method 'loginByWeiBo'");
    target.ivLoginWeibo = Utils.castView(view, R.id.login_iv_weibo, "field 'ivLoginWeibo'", ImageView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWeiBo();
      }
    });
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_account_cancel, "field 'ivAccountCancel' and method 'onEditAccountCancel'");
    target.ivAccountCancel = Utils.castView(view, R.id.iv_account_cancel, "field 'ivAccountCancel'", ImageView.class);
    accountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAccountCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_cancel, "field 'ivPasswordCancel' and method 'onPasswordCancel'");
    target.ivPasswordCancel = Utils.castView(view, R.id.iv_password_cancel, "field 'ivPasswordCancel'", ImageView.class);
    passwordCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow' and method 'onPasswordHideShow'");
    target.checkBoxHideShow = Utils.castView(view, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow'", CheckBox.class);
    hideShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPasswordHideShow(p1);
      }
    });
    // These two views have handlers but no fragment field, so only their listener holders are
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onUserProtocol'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserProtocol(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginA1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call hit the check above.
    this.target = null;

    // After this, fragment handlers that touch these fields would meet null, so no fragment code
    // using them may run after unbind.
    target.tvAccount = null;
    target.tvPassword = null;
    target.edtAccount = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.tvForgetPassword = null;
    target.ivLogo = null;
    target.tvWelcomeMsg = null;
    target.mRootView = null;
    target.tvRegist = null;
    target.ivLoginQQ = null;
    target.ivLoginWeChat = null;
    target.ivLoginWeibo = null;
    target.tvOtherLogin = null;
    target.llContainer = null;
    target.llThirdPartyLogin = null;
    target.ivAccountCancel = null;
    target.ivPasswordCancel = null;
    target.checkBoxHideShow = null;

    ((TextView) edtAccountView).removeTextChangedListener(edtAccountTextWatcher);
    edtAccountTextWatcher = null;
    edtAccountView = null;
    ((TextView) edtPasswordView).removeTextChangedListener(edtPasswordTextWatcher);
    edtPasswordTextWatcher = null;
    edtPasswordView = null;
    // Detaching each listener breaks the view's link to the anonymous listener, which in turn
    // holds the fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
    passwordCancelView.setOnClickListener(null);
    passwordCancelView = null;
    ((CompoundButton) hideShowView).setOnCheckedChangeListener(null);
    hideShowView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}
