/*
 * Binds LoginAMCodeFragment to its layout. The constructor looks up each view by id, stores the
 * typed view in the fragment's fields and attaches listeners that forward clicks and
 * after-text-changed events to the fragment's handler methods. Each view that gets a listener is
 * also kept in a field here, so unbind can detach that exact listener later. unbind clears the
 * fragment's view fields and all listeners, and it may run only once per binding.
 */
package com.zennomex.yndt.login.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.login.R;

public class LoginAMCodeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and a second unbind detects the repeat call from
   * that.
   */
  private LoginAMCodeFragment target;

  /**
   * One field per view that carries a listener, named as it stands, so unbind can remove the
   * listener; views without a handler, such as the third-party login row, are not kept.
   */
  private View view2131493302;

  private View view2131493295;

  private View view2131493015;

  /**
   * The watcher object itself is kept because removeTextChangedListener needs the same instance
   * that was added.
   */
  private TextWatcher view2131493015TextWatcher;

  private View view2131493007;

  private TextWatcher view2131493007TextWatcher;

  private View view2131493285;

  private View view2131493133;

  private View view2131493135;

  private View view2131493134;

  private View view2131493276;

  private View view2131493310;

  private View view2131493325;

  @UiThread
  public LoginAMCodeFragment_ViewBinding(final LoginAMCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the inflated layout; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onLoginClick'");
    // castView checks that the found view is a TextView and reports the same field name if it is
    // not.
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view2131493302 = view;
    // Passes the clicked view on because onLoginClick takes a View; handlers declared without a
    // parameter, like onGetCaptcha, are called with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
    target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    view2131493295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edtPhone' and method 'onPhoneChanged'");
    target.edtPhone = Utils.castView(view, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view2131493015 = view;
    // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback
    // declared on onPhoneChanged; TextWatcher requires the other two methods, and they are left
    // empty.
    view2131493015TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493015TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_captcha, "field 'edtCaptcha' and method 'onCodeChanged'");
    target.edtCaptcha = Utils.castView(view, R.id.edt_captcha, "field 'edtCaptcha'", EditText.class);
    view2131493007 = view;
    // Same pattern for the code field, forwarding to onCodeChanged so the next-step button is
    // rechecked.
    view2131493007TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCodeChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493007TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'selectCode'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view2131493285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCode();
      }
    });
    // The row has no handler, so it is found and cast in one call and not remembered for unbind.
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_iv_qq, "field 'ivLoginQQ' and method 'onLoginQQ'");
    target.ivLoginQQ = Utils.castView(view, R.id.login_iv_qq, "field 'ivLoginQQ'", ImageView.class);
    view2131493133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginQQ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_weixin, "field 'ivLoginWeChat' and method 'onLoginWechat'");
    target.ivLoginWeChat = Utils.castView(view, R.id.login_iv_weixin, "field 'ivLoginWeChat'", ImageView.class);
    view2131493135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_weibo, "field 'ivLoginWeibo' and method 'onLoginWeibo'");
    target.ivLoginWeibo = Utils.castView(view, R.id.login_iv_weibo, "field 'ivLoginWeibo'", ImageView.class);
    view2131493134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWeibo();
      }
    });
    // This view and the privacy and protocol links bind only a method, so no fragment field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onBackLogin'");
    view2131493276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackLogin(p0);
      }
    });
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
    LoginAMCodeFragment target = this.target;
    // target is cleared right after this check, so a repeated call throws instead of working on
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no references to the released views.
    target.tvNextStep = null;
    target.tvGetCaptcha = null;
    target.edtPhone = null;
    target.edtCaptcha = null;
    target.tvCountryCode = null;
    target.llThirdPartyLogin = null;
    target.ivLoginQQ = null;
    target.ivLoginWeChat = null;
    target.ivLoginWeibo = null;

    // Each listener is detached before its view reference is dropped; for the two text fields, the
    // saved watcher objects are needed for removal.
    view2131493302.setOnClickListener(null);
    view2131493302 = null;
    view2131493295.setOnClickListener(null);
    view2131493295 = null;
    ((TextView) view2131493015).removeTextChangedListener(view2131493015TextWatcher);
    view2131493015TextWatcher = null;
    view2131493015 = null;
    ((TextView) view2131493007).removeTextChangedListener(view2131493007TextWatcher);
    view2131493007TextWatcher = null;
    view2131493007 = null;
    view2131493285.setOnClickListener(null);
    view2131493285 = null;
    view2131493133.setOnClickListener(null);
    view2131493133 = null;
    view2131493135.setOnClickListener(null);
    view2131493135 = null;
    view2131493134.setOnClickListener(null);
    view2131493134 = null;
    view2131493276.setOnClickListener(null);
    view2131493276 = null;
    view2131493310.setOnClickListener(null);
    view2131493310 = null;
    view2131493325.setOnClickListener(null);
    view2131493325 = null;
  }
}
