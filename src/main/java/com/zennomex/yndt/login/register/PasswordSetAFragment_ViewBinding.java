/*
 * Connects PasswordSetAFragment's annotated fields and handlers to the views of an inflated
 * layout, and later disconnects them. The constructor finds and casts each required view from
 * source and stores it on the target. It attaches a click listener that calls onRegister and a
 * text watcher whose afterTextChanged calls onPhoneChanged. The clicked view, the edited view and
 * the watcher are kept so unbind can remove those exact listeners and null every field; a second
 * unbind throws.
 */
package com.zennomex.yndt.login.register;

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

public class PasswordSetAFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private PasswordSetAFragment target;

  /**
   * Held only so unbind can detach listeners from the same view instances.
   */
  private View registerView;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  @UiThread
  public PasswordSetAFragment_ViewBinding(final PasswordSetAFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the view is missing or has the wrong type.
    target.rltTip = Utils.findRequiredViewAsType(source, R.id.rlt_tip, "field 'rltTip'", RelativeLayout.class);
    target.rltPassword = Utils.findRequiredViewAsType(source, R.id.rlt_password, "field 'rltPassword'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    // The debouncing listener ignores clicks until it re-enables itself, so rapid taps trigger
    // onRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
    target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    target.tvPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_password_tip, "field 'tvPasswordTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'edtPassword' and method 'onPhoneChanged'");
    target.edtPassword = Utils.castView(view, R.id.edt_password, "field 'edtPassword'", EditText.class);
    passwordView = view;
    // Only afterTextChanged reaches the fragment, as its AFTER_TEXT_CHANGED annotation asks; the
    // other callbacks are empty.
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
    PasswordSetAFragment target = this.target;
    // Fails fast on a second unbind instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltTip = null;
    target.rltPassword = null;
    target.tvRegister = null;
    target.warnView = null;
    target.tvPasswordTip = null;
    target.edtPassword = null;
    target.tvCurrentAccount = null;

    // Removing the listeners keeps the views from calling into the fragment after its fields have
    // been nulled.
    registerView.setOnClickListener(null);
    registerView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
  }
}
