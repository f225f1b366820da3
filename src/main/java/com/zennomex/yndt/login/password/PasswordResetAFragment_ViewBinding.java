/*
 * Connects PasswordResetAFragment's annotated fields and handlers to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each required view in source, casts
 * it and stores it on the target. It also attaches a click listener that calls onPasswordReset and
 * a text watcher whose afterTextChanged calls onPhoneChanged. The clicked view, the edited view
 * and the watcher are kept so that unbind can detach exactly those listeners and clear every
 * field. After unbind, the binding cannot be used again.
 */
package com.zennomex.yndt.login.password;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.WarnView;
import com.zennomex.yndt.login.R;

public class PasswordResetAFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private PasswordResetAFragment target;

  /**
   * Kept only so unbind can remove listeners from the same views they were attached to.
   */
  private View resetPasswordView;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  @UiThread
  public PasswordResetAFragment_ViewBinding(final PasswordResetAFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rltTip = Utils.findRequiredViewAsType(source, R.id.rlt_tip, "field 'rltTip'", RelativeLayout.class);
    target.rltPassword = Utils.findRequiredViewAsType(source, R.id.rlt_password, "field 'rltPassword'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "field 'tvPasswordReset' and method 'onPasswordReset'");
    target.tvPasswordReset = Utils.castView(view, R.id.tv_reset_password, "field 'tvPasswordReset'", TextView.class);
    resetPasswordView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onPasswordReset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordReset(p0);
      }
    });
    target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    target.tvPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_password_tip, "field 'tvPasswordTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'edtPassword' and method 'onPhoneChanged'");
    target.edtPassword = Utils.castView(view, R.id.edt_password, "field 'edtPassword'", EditText.class);
    passwordView = view;
    // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback in
    // the fragment's annotation; the other two callbacks do nothing.
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tv_current_account, "field 'tvCurrentAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordResetAFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltTip = null;
    target.rltPassword = null;
    target.tvPasswordReset = null;
    target.warnView = null;
    target.tvPasswordTip = null;
    target.edtPassword = null;
    target.tvCurrentAccount = null;

    // Detaching the listeners stops the views from calling back into a fragment whose view fields
    // are now null.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
  }
}
