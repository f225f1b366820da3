/*
 * Binds the register layout to InjaRegisterFragment. The constructor finds each required view and
 * fills the fragment's five view fields. It adds watchers for the four text fields, a debounced
 * click for the register button, and checked-change listeners for the two show-password
 * checkboxes, each forwarding to a fragment method. Every attached view and watcher is kept in a
 * field so unbind can remove those same objects. unbind clears the fragment's fields, detaches
 * every listener and throws if called a second time.
 */
package com.zennomex.inja_one_step_login.register;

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

public class InjaRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives bound views and callbacks; unbind sets it to null, which makes a
   * repeated unbind detectable.
   */
  private InjaRegisterFragment target;

  private View editUserNameView;

  /**
   * Kept because removal needs the very watcher instance that was added.
   */
  private TextWatcher editUserNameWatcher;

  private View editPasswordView;

  private TextWatcher editPasswordWatcher;

  private View editPasswordMakeSureView;

  private TextWatcher editPasswordMakeSureWatcher;

  private View editInvitationCodeView;

  private TextWatcher editInvitationCodeWatcher;

  private View btnRegisterView;

  private View cbPwdHideShowView;

  private View cbPwdCheckHideShowView;

  public InjaRegisterFragment_ViewBinding(InjaRegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so a missing view fails at binding
    // rather than later.
    view = Utils.findRequiredView(source, R.id.edit_user_name, "field 'edtUserName' and method 'onUserNameChanged'");
    target.edtUserName = Utils.castView(view, R.id.edit_user_name, "field 'edtUserName'", EditText.class);
    editUserNameView = view;
    // Only afterTextChanged forwards anything; the fragment then stores the name and re-checks the
    // register button.
    editUserNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onUserNameChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editUserNameWatcher);
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onPasswordChanged'");
    target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", EditText.class);
    editPasswordView = view;
    editPasswordWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editPasswordWatcher);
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
    // The invitation code gets the same watcher setup, though the fragment only stores its text.
    view = Utils.findRequiredView(source, R.id.edit_invitation_code, "field 'editInvitationCode' and method 'onInvitationCodeChanged'");
    target.editInvitationCode = Utils.castView(view, R.id.edit_invitation_code, "field 'editInvitationCode'", EditText.class);
    editInvitationCodeView = view;
    editInvitationCodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onInvitationCodeChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editInvitationCodeWatcher);
    // The register button is looked up after the text fields. No text edits reach the fragment
    // during construction, so btnRegister is assigned before the fragment's button check can run.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'doRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // Debounced so a quick double tap sends a single registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRegister();
      }
    });
    // Neither checkbox has a fragment field, only a handler, so only the view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "method 'onPasswordHideShow'");
    cbPwdHideShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, forwarded as the show flag.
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
    InjaRegisterFragment target = this.target;
    // Catches a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view references are cleared so it cannot touch views of a destroyed layout.
    target.edtUserName = null;
    target.editPassword = null;
    target.editPasswordMakeSure = null;
    target.editInvitationCode = null;
    target.btnRegister = null;

    ((TextView) editUserNameView).removeTextChangedListener(editUserNameWatcher);
    editUserNameWatcher = null;
    editUserNameView = null;
    ((TextView) editPasswordView).removeTextChangedListener(editPasswordWatcher);
    editPasswordWatcher = null;
    editPasswordView = null;
    ((TextView) editPasswordMakeSureView).removeTextChangedListener(editPasswordMakeSureWatcher);
    editPasswordMakeSureWatcher = null;
    editPasswordMakeSureView = null;
    ((TextView) editInvitationCodeView).removeTextChangedListener(editInvitationCodeWatcher);
    editInvitationCodeWatcher = null;
    editInvitationCodeView = null;
    // Clearing the click listener releases the debounced listener and its reference to the
    // fragment.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ((CompoundButton) cbPwdHideShowView).setOnCheckedChangeListener(null);
    cbPwdHideShowView = null;
    ((CompoundButton) cbPwdCheckHideShowView).setOnCheckedChangeListener(null);
    cbPwdCheckHideShowView = null;
  }
}
