/*
 * Connects LoginA0Fragment's annotated fields and handlers to the views under a given root. The
 * constructor looks up each view by id, failing if it is missing or of the wrong type, and assigns
 * it to the fragment. It then attaches one listener per handler: text watchers that forward
 * afterTextChanged, debounced click listeners, and one checked-change listener. Each view that
 * gets a listener is also kept here, so unbind can detach every listener, null the fragment's
 * fields, and then refuse a second call.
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

public class LoginA0Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private LoginA0Fragment target;

  /**
   * Views that received a listener, kept so unbind can detach them.
   */
  private View view2131493020;
  /**
   * The watcher is stored because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher view2131493020TextWatcher;
  private View view2131493021;
  private TextWatcher view2131493021TextWatcher;
  private View view2131492920;
  private View view2131493294;
  private View view2131493311;
  private View view2131493133;
  private View view2131493135;
  private View view2131493134;
  private View view2131493088;
  private View view2131493300;
  private View view2131493285;
  private View view2131493106;
  private View view2131492937;
  private View view2131493310;
  private View view2131493325;

  @UiThread
  public LoginA0Fragment_ViewBinding(final LoginA0Fragment target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'edtAccount' and method 'onAccountChanged'");
    target.edtAccount = Utils.castView(view, R.id.et_account, "field 'edtAccount'", EditText.class);
    view2131493020 = view;
    // Only afterTextChanged forwards, passing the Editable to onAccountChanged, which matches the
    // AFTER_TEXT_CHANGED callback declared on the handler. The other two callbacks do nothing.
    view2131493020TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493020TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'edtPassword' and method 'onPasswordChanged'");
    target.edtPassword = Utils.castView(view, R.id.et_password, "field 'edtPassword'", EditText.class);
    view2131493021 = view;
    // Same single-callback watcher for the password field, forwarding to onPasswordChanged.
    view2131493021TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493021TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131492920 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on the button calls
    // onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onForgetPassword'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view2131493294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword(p0);
      }
    });
    // Views with no handler are looked up and cast in one call, and no extra reference is kept
    // because there is nothing to detach later.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_image_logo, "field 'ivLogo'", ImageView.class);
    target.tvWelcomeMsg = Utils.findRequiredViewAsType(source, R.id.tv_welcome_msg, "field 'tvWelcomeMsg'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_account, "field 'tvRegist' and method 'onRegister'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist_account, "field 'tvRegist'", TextView.class);
    view2131493311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_qq, "field 'ivLoginQQ' and method 'loginByQQ'");
    target.ivLoginQQ = Utils.castView(view, R.id.login_iv_qq, "field 'ivLoginQQ'", ImageView.class);
    view2131493133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_weixin, "field 'ivLoginWeChat' and method 'loginByWeChat'");
    target.ivLoginWeChat = Utils.castView(view, R.id.login_iv_weixin, "field 'ivLoginWeChat'", ImageView.class);
    view2131493135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_weibo, "field 'ivLoginWeibo' and method 'loginByWeiBo'");
    target.ivLoginWeibo = Utils.castView(view, R.id.login_iv_weibo, "field 'ivLoginWeibo'", ImageView.class);
    view2131493134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWeiBo();
      }
    });
    // Label with no handler, bound only so setDarkIcon can recolor it.
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_account_cancel, "field 'ivAccountCancel' and method 'onEditAccountCancel'");
    target.ivAccountCancel = Utils.castView(view, R.id.iv_account_cancel, "field 'ivAccountCancel'", ImageView.class);
    view2131493088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAccountCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_code, "field 'tvMobileCode' and method 'onMobileCodeClick'");
    target.tvMobileCode = Utils.castView(view, R.id.tv_mobile_code, "field 'tvMobileCode'", TextView.class);
    view2131493300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onCountryCodeClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view2131493285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryCodeClick();
      }
    });
    target.tvRegisterPre = Utils.findRequiredViewAsType(source, R.id.tv_register_pre, "field 'tvRegisterPre'", TextView.class);
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_password_cancel, "field 'ivPasswordCancel' and method 'onPasswordCancel'");
    target.ivPasswordCancel = Utils.castView(view, R.id.iv_password_cancel, "field 'ivPasswordCancel'", ImageView.class);
    view2131493106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordCancel(p0);
      }
    });
    // Only the new checked state is passed on. Unlike the click handlers, this listener is not
    // debounced, so every toggle reaches onPasswordHideShow.
    view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow' and method 'onPasswordHideShow'");
    target.checkBoxHideShow = Utils.castView(view, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow'", CheckBox.class);
    view2131492937 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPasswordHideShow(p1);
      }
    });
    // The privacy and user-protocol links have no field in the fragment. Only their click handlers
    // are wired, and the views are kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onPrivacyPolicy'");
    view2131493310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onUserProtocol'");
    view2131493325 = view;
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
    LoginA0Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call fails at the check above instead of
    // running the cleanup again.
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to the views after
    // unbinding.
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
    target.ivAccountCancel = null;
    target.tvMobileCode = null;
    target.tvCountryCode = null;
    target.tvRegisterPre = null;
    target.llThirdPartyLogin = null;
    target.ivPasswordCancel = null;
    target.checkBoxHideShow = null;

    ((TextView) view2131493020).removeTextChangedListener(view2131493020TextWatcher);
    // The watcher above was removed using the same instance that was added. Both references are
    // then dropped.
    view2131493020TextWatcher = null;
    view2131493020 = null;
    ((TextView) view2131493021).removeTextChangedListener(view2131493021TextWatcher);
    view2131493021TextWatcher = null;
    view2131493021 = null;
    // Removing each click listener releases the anonymous listener, which holds a reference to the
    // fragment.
    view2131492920.setOnClickListener(null);
    view2131492920 = null;
    view2131493294.setOnClickListener(null);
    view2131493294 = null;
    view2131493311.setOnClickListener(null);
    view2131493311 = null;
    view2131493133.setOnClickListener(null);
    view2131493133 = null;
    view2131493135.setOnClickListener(null);
    view2131493135 = null;
    view2131493134.setOnClickListener(null);
    view2131493134 = null;
    view2131493088.setOnClickListener(null);
    view2131493088 = null;
    view2131493300.setOnClickListener(null);
    view2131493300 = null;
    view2131493285.setOnClickListener(null);
    view2131493285 = null;
    view2131493106.setOnClickListener(null);
    view2131493106 = null;
    ((CompoundButton) view2131492937).setOnCheckedChangeListener(null);
    view2131492937 = null;
    // The two link views without fragment fields are detached the same way, since this class holds
    // their only references.
    view2131493310.setOnClickListener(null);
    view2131493310 = null;
    view2131493325.setOnClickListener(null);
    view2131493325 = null;
  }
}
