/*
 * Connects InjaLoginByAccountFragment to its layout. The constructor looks up each required view,
 * assigns view fields on the fragment, and attaches listeners that forward text changes, clicks
 * and check changes to the fragment's annotated methods. Each view that gets a listener is also
 * kept in a field, so that unbind can detach it later. unbind reverses the constructor by clearing
 * the fragment fields and the listeners, and it may run only once per binding.
 */
package com.zennomex.inja_one_step_login.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_login.R;

public class InjaLoginByAccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks; it becomes null once unbind has run, which is
   * how a second unbind is detected.
   */
  private InjaLoginByAccountFragment target;

  /**
   * Each view that has a listener is kept here, with its TextWatcher where there is one, so that
   * unbind can remove exactly those listeners.
   */
  private View editAccountView;
  private TextWatcher editAccountTextWatcher;
  private View editPasswordView;
  private TextWatcher editPasswordTextWatcher;
  private View ivClearView;
  private View ivClearPwdView;
  private View btnLoginView;
  private View cbPwdCheckView;
  private View tvForgetPasswordView;
  private View clPasswordLoginView;
  private View clWechatLoginView;
  private View clOneClickView;
  private View tvMoreLoginMethodView;

  public InjaLoginByAccountFragment_ViewBinding(final InjaLoginByAccountFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.edit_account, "field 'editAccount' and method 'onAccountChanged'");
    target.editAccount = Utils.castView(view, R.id.edit_account, "field 'editAccount'", EditText.class);
    editAccountView = view;
    // Only afterTextChanged forwards anything, matching the AFTER_TEXT_CHANGED callback declared
    // on onAccountChanged; the fragment receives the whole edited text.
    editAccountTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onPasswordChanged'");
    target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", EditText.class);
    editPasswordView = view;
    // Same forwarding for the password field, into onPasswordChanged.
    editPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_edit, "field 'ivClear' and method 'clearPhoneNum'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_edit, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the one in progress, so a quick double tap runs clearPhoneNum once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhoneNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'ivClearPwd' and method 'clearPwd'");
    target.ivClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'ivClearPwd'", ImageView.class);
    ivClearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    // These three views get fields but no listeners here; the fragment attaches the checkbox
    // listener and the header bar back listener itself in onBindView.
    target.cbPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.cb_policy_protocol, "field 'cbPolicyProtocol'", CheckBox.class);
    target.tvPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_policy_protocol, "field 'tvPolicyProtocol'", TextView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    // The show-password checkbox is bound only for its listener and has no fragment field; each
    // checked change goes straight to onPasswordMakeSureHideShow.
    view = Utils.findRequiredView(source, R.id.cb_pwd_check_hide_show, "method 'onPasswordMakeSureHideShow'");
    cbPwdCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPasswordMakeSureHideShow(p1);
      }
    });
    // The next four views have no fragment field and are looked up only to forward debounced
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_password_login, "method 'doPasswordLogin'");
    clPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPasswordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wechat_login, "method 'doWechatLogin'");
    clWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_one_click, "method 'doOneClickLogin'");
    clOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOneClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_login_method, "method 'moreLoginMethod'");
    tvMoreLoginMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreLoginMethod();
      }
    });
  }

  @Override
  public void unbind() {
    InjaLoginByAccountFragment target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops the fragment from holding on to views after the
    // binding ends.
    target.editAccount = null;
    target.editPassword = null;
    target.ivClear = null;
    target.ivClearPwd = null;
    target.btnLogin = null;
    target.cbPolicyProtocol = null;
    target.tvPolicyProtocol = null;
    target.headerBar = null;

    ((TextView) editAccountView).removeTextChangedListener(editAccountTextWatcher);
    // The field is dropped only after removeTextChangedListener above, which needs this same
    // watcher instance to detach it.
    editAccountTextWatcher = null;
    editAccountView = null;
    ((TextView) editPasswordView).removeTextChangedListener(editPasswordTextWatcher);
    editPasswordTextWatcher = null;
    editPasswordView = null;
    // Each remaining listener is set to null on its view before the view reference is dropped, so
    // these views no longer call into the fragment.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivClearPwdView.setOnClickListener(null);
    ivClearPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ((CompoundButton) cbPwdCheckView).setOnCheckedChangeListener(null);
    cbPwdCheckView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    clPasswordLoginView.setOnClickListener(null);
    clPasswordLoginView = null;
    clWechatLoginView.setOnClickListener(null);
    clWechatLoginView = null;
    clOneClickView.setOnClickListener(null);
    clOneClickView = null;
    tvMoreLoginMethodView.setOnClickListener(null);
    tvMoreLoginMethodView = null;
  }
}
