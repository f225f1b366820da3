/*
 * Connects ThirdBindA2Fragment to its inflated layout. The constructor looks up six views by id,
 * stores each in the matching fragment field and attaches listeners that call the fragment's
 * handlers for text edits, clicks and checked changes. The two TextWatchers and each view with a
 * listener are also kept in private fields, because unbind must detach the exact instances it
 * attached. unbind must be called once, after the constructor. It nulls the fragment's view fields
 * and removes every listener, so events stop reaching the fragment.
 */
package com.zennomex.yndt.login.bind;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.login.R;

public class ThirdBindA2Fragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and null means the bindings have already been cleared.
   */
  private ThirdBindA2Fragment target;

  private View edtAccountView;
  private TextWatcher edtAccountWatcher;
  private View edtPasswordView;
  private TextWatcher edtPasswordWatcher;
  private View btnLoginView;
  private View ivAccountCancelView;
  private View ivPasswordCancelView;
  private View checkBoxHideShowView;

  @UiThread
  public ThirdBindA2Fragment_ViewBinding(final ThirdBindA2Fragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws an error that quotes the description
    // string. castView throws in the same way when the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.edt_account, "field 'edtAccount' and method 'onAccountChanged'");
    target.edtAccount = Utils.castView(view, R.id.edt_account, "field 'edtAccount'", EditText.class);
    edtAccountView = view;
    // The fragment's handler is called only from afterTextChanged, which matches the
    // AFTER_TEXT_CHANGED callback it requested. The before and on methods are left empty.
    edtAccountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAccountChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(edtAccountWatcher);
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'edtPassword' and method 'onPasswordChanged'");
    target.edtPassword = Utils.castView(view, R.id.edt_password, "field 'edtPassword'", EditText.class);
    edtPasswordView = view;
    edtPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPasswordChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(edtPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBindClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The debouncing listener ignores clicks until a re-enable posted to the main thread runs, so
    // two quick taps call onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account_cancel, "field 'ivAccountCancel' and method 'onEditAccountCancel'");
    target.ivAccountCancel = Utils.castView(view, R.id.iv_account_cancel, "field 'ivAccountCancel'", ImageView.class);
    ivAccountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditAccountCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_cancel, "field 'ivPasswordCancel' and method 'onPasswordCancel'");
    target.ivPasswordCancel = Utils.castView(view, R.id.iv_password_cancel, "field 'ivPasswordCancel'", ImageView.class);
    ivPasswordCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow' and method 'onPasswordHideShow'");
    target.checkBoxHideShow = Utils.castView(view, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow'", CheckBox.class);
    checkBoxHideShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Called for every checked change, including ones set from code. It hands the new state
      // directly to onPasswordHideShow.
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onPasswordHideShow(checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdBindA2Fragment target = this.target;
    // Calling unbind a second time throws here, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views. A handler that uses one later throws
    // NullPointerException.
    target.edtAccount = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.ivAccountCancel = null;
    target.ivPasswordCancel = null;
    target.checkBoxHideShow = null;

    ((TextView) edtAccountView).removeTextChangedListener(edtAccountWatcher);
    // The watcher is detached from its own view before both references are dropped. The stored
    // instance is what allows it to be removed.
    edtAccountWatcher = null;
    edtAccountView = null;
    ((TextView) edtPasswordView).removeTextChangedListener(edtPasswordWatcher);
    edtPasswordWatcher = null;
    edtPasswordView = null;
    // A null listener detaches the click handler, so taps after unbind do not reach the fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivAccountCancelView.setOnClickListener(null);
    ivAccountCancelView = null;
    ivPasswordCancelView.setOnClickListener(null);
    ivPasswordCancelView = null;
    ((CompoundButton) checkBoxHideShowView).setOnCheckedChangeListener(null);
    checkBoxHideShowView = null;
  }
}
