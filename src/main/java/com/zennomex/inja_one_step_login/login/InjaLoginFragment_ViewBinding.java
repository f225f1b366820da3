/*
 * Connects InjaLoginFragment's annotated fields and handlers to its inflated views: the
 * constructor finds each view by id, stores it in the fragment, and attaches debounced click
 * listeners or a text watcher that call the matching fragment method. Each view given a listener
 * is also kept in a field here, so unbind can detach exactly what was attached. unbind then clears
 * the fragment's view fields and every listener, and it can run only once per binding.
 */
package com.zennomex.inja_one_step_login.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_login.R;

public class InjaLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and checked there to tell that bindings were already cleared.
   */
  private InjaLoginFragment target;

  private View phoneCodeView;
  private View selectDownView;
  /**
   * Kept so unbind can remove this same watcher instance, since removeTextChangedListener needs
   * the object that was added.
   */
  private TextWatcher phoneTextWatcher;
  private View editPhoneView;
  private View clearView;
  private View loginButtonView;
  private View passwordLoginView;
  private View wechatLoginView;
  private View oneClickView;
  private View moreLoginView;

  /**
   * Every lookup uses a findRequired call, which fails naming the quoted field or method when the
   * layout lacks that id, so a layout without one of these views fails here when binding.
   */
  public InjaLoginFragment_ViewBinding(InjaLoginFragment target, View source) {
    this.target = target;

    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onSelectPhoneCode'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    phoneCodeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap runs onSelectPhoneCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_down, "field 'ivSelectDown' and method 'onSelectPhoneCode'");
    target.ivSelectDown = Utils.castView(view, R.id.iv_select_down, "field 'ivSelectDown'", ImageView.class);
    selectDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'onPhoneNumChanged'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
    editPhoneView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback on
    // onPhoneNumChanged; the other two methods do nothing.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneNumChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_edit, "field 'ivClear' and method 'clearPhoneNum'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_edit, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhoneNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    // The checkbox and policy text get no handlers here, so they are only assigned; the fragment
    // sets the checkbox listener itself in onBindView.
    target.cbPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.cb_policy_protocol, "field 'cbPolicyProtocol'", CheckBox.class);
    target.tvPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_policy_protocol, "field 'tvPolicyProtocol'", TextView.class);
    // These four containers have click methods but no fields in the fragment, so only the view is
    // stored, for unbind.
    view = Utils.findRequiredView(source, R.id.cl_password_login, "method 'doPasswordLogin'");
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPasswordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wechat_login, "method 'doWechatLogin'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_one_click, "method 'doOneClickLogin'");
    oneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOneClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_login_method, "method 'moreLoginMethod'");
    moreLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreLoginMethod();
      }
    });
  }

  @Override
  public void unbind() {
    InjaLoginFragment target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.tvPhoneCode = null;
    target.ivSelectDown = null;
    target.editPhone = null;
    target.ivClear = null;
    target.btnLogin = null;
    target.cbPolicyProtocol = null;
    target.tvPolicyProtocol = null;

    // Listeners are removed through the views stored here, not through the fragment's fields,
    // which were just set to null.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    selectDownView.setOnClickListener(null);
    selectDownView = null;
    ((TextView) editPhoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    editPhoneView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    oneClickView.setOnClickListener(null);
    oneClickView = null;
    moreLoginView.setOnClickListener(null);
    moreLoginView = null;
  }
}
