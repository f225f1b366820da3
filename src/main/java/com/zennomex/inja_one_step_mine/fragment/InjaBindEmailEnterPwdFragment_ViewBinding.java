/*
 * Binds InjaBindEmailEnterPwdFragment to an inflated layout root. It fills the editPwd, ivClear
 * and btnVerify fields and attaches four listeners: an after-text watcher on the password field
 * that calls onPasswordChanged, debounced clicks on the clear icon and the verify button that call
 * clear and doRegister, and the show/hide checkbox's state that goes to onPasswordHideShow. The
 * checkbox has a listener but no field. unbind reverses all of this and may run only once.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class InjaBindEmailEnterPwdFragment_ViewBinding implements Unbinder {
  private InjaBindEmailEnterPwdFragment target;

  private View editPwdView;

  /**
   * Kept so unbind can remove this exact watcher, because text watchers are added to a list rather
   * than replaced, and a listener set to null would not remove it.
   */
  private TextWatcher editPwdTextWatcher;

  private View ivClearView;

  private View btnVerifyView;

  private View cbPwdHideShowView;

  public InjaBindEmailEnterPwdFragment_ViewBinding(
      final InjaBindEmailEnterPwdFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_pwd, "field 'editPwd' and method 'onPasswordChanged'");
    target.editPwd = Utils.castView(view, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    editPwdView = view;
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback requested on
    // the fragment; the other two methods are empty.
    editPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'doRegister'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRegister();
      }
    });
    // Looked up only to attach its listener; the fragment keeps no field for this checkbox.
    view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "method 'onPasswordHideShow'");
    cbPwdHideShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPasswordHideShow(p1);
      }
    });
  }

  @Override
  public void unbind() {
    InjaBindEmailEnterPwdFragment target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPwd = null;
    target.ivClear = null;
    target.btnVerify = null;

    ((TextView) editPwdView).removeTextChangedListener(editPwdTextWatcher);
    editPwdTextWatcher = null;
    editPwdView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    ((CompoundButton) cbPwdHideShowView).setOnCheckedChangeListener(null);
    cbPwdHideShowView = null;
  }
}
