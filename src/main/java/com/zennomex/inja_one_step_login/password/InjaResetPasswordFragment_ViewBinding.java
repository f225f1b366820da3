/*
 * Binds a reset-password fragment to the views of its layout. The constructor looks up each
 * required view and stores the typed ones in the fragment's fields. It then attaches listeners
 * that pass clicks, text edits and checkbox toggles on to fragment methods. Each view and watcher
 * it attaches is kept in a field, so unbind can detach exactly those objects. unbind is meant to
 * run once after construction; a second call throws because target is already null.
 */
package com.zennomex.inja_one_step_login.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_login.R;

public class InjaResetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private InjaResetPasswordFragment target;

  private View btnResetView;

  private View editNewPasswordView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher editNewPasswordWatcher;

  private View editPasswordMakeSureView;

  private TextWatcher editPasswordMakeSureWatcher;

  private View cbPwdHideShowView;

  private View cbPwdCheckHideShowView;

  public InjaResetPasswordFragment_ViewBinding(InjaResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without the
    // view fails here at binding time rather than later on first use.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnReset' and method 'doReset'");
    target.btnReset = Utils.castView(view, R.id.btn_register, "field 'btnReset'", Button.class);
    btnResetView = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap reaches doReset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_new_password, "field 'editNewPassword' and method 'onPasswordChanged'");
    target.editNewPassword = Utils.castView(view, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    editNewPasswordView = view;
    editNewPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editNewPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.edit_password_make_sure, "field 'editPasswordMakeSure' and method 'onPasswordAgainChanged'");
    target.editPasswordMakeSure = Utils.castView(view, R.id.edit_password_make_sure, "field 'editPasswordMakeSure'", EditText.class);
    editPasswordMakeSureView = view;
    editPasswordMakeSureWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordAgainChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editPasswordMakeSureWatcher);
    // The fragment has no field for this checkbox, only a handler, so only the view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "method 'onPasswordHideShow'");
    cbPwdHideShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, passed on as the show flag.
        target.onPasswordHideShow(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pwd_check_hide_show, "method 'onPasswordMakeSureHideShow'");
    cbPwdCheckHideShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPasswordMakeSureHideShow(p1);
      }
    });
  }

  @Override
  public void unbind() {
    InjaResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it cannot reach views of a layout that is being
    // torn down.
    target.btnReset = null;
    target.editNewPassword = null;
    target.editPasswordMakeSure = null;

    // The anonymous listeners captured the constructor's target parameter, not this field. Nulling
    // the field alone would not stop events, so each listener is removed explicitly.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    ((TextView) editNewPasswordView).removeTextChangedListener(editNewPasswordWatcher);
    editNewPasswordWatcher = null;
    editNewPasswordView = null;
    ((TextView) editPasswordMakeSureView).removeTextChangedListener(editPasswordMakeSureWatcher);
    editPasswordMakeSureWatcher = null;
    editPasswordMakeSureView = null;
    ((CompoundButton) cbPwdHideShowView).setOnCheckedChangeListener(null);
    cbPwdHideShowView = null;
    ((CompoundButton) cbPwdCheckHideShowView).setOnCheckedChangeListener(null);
    cbPwdCheckHideShowView = null;
  }
}
