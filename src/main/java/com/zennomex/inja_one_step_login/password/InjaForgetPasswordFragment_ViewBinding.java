/*
 * Connects InjaForgetPasswordFragment's annotated fields and handlers to views under a layout root
 * and later detaches them. The constructor looks up each required view by id, casts it into the
 * target's field, and attaches debounced click listeners or after-text-changed watchers that call
 * the fragment's handler methods. References to every listened-to view and watcher are kept in
 * fields so unbind can remove exactly those listeners, clear the target's view fields and drop the
 * target; unbind may run only once per binding.
 */
package com.zennomex.inja_one_step_login.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_login.R;

public class InjaForgetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private InjaForgetPasswordFragment target;

  /**
   * Views that received listeners, kept so unbind can detach them.
   */
  private View phoneCodeView;

  private View editPhoneView;

  private View clearPhoneView;

  private View editEmailView;

  private View clearEmailView;

  private View nextView;

  /**
   * iv_select_down has no field in the fragment; only its click listener is bound.
   */
  private View selectDownView;

  /**
   * Each findRequired call throws when the id is absent or the view has the wrong type; the
   * description string names the field and method for that error message.
   */
  public InjaForgetPasswordFragment_ViewBinding(final InjaForgetPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvFPMethod = Utils.findRequiredViewAsType(source, R.id.tv_fp_method, "field 'tvFPMethod'", TextView.class);
    target.tvFPIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_fp_introduce, "field 'tvFPIntroduce'", TextView.class);
    // tv_phone_code is both a field and a click target, so it is found once, cast into the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onSelectPhoneCode'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    phoneCodeView = view;
    // DebouncingOnClickListener suppresses a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'onPhoneNumChanged'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
    editPhoneView = view;
    // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback the
    // handler asks for; the other two callbacks stay empty.
    editPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editPhoneTextWatcher);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.clEmail = Utils.findRequiredViewAsType(source, R.id.cl_email, "field 'clEmail'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_edit, "field 'ivClear' and method 'clearPhoneNum'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_edit, "field 'ivClear'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhoneNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_email, "field 'editEmail' and method 'onEmailChanged'");
    target.editEmail = Utils.castView(view, R.id.edit_email, "field 'editEmail'", EditText.class);
    editEmailView = view;
    editEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEmailChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_email_edit, "field 'ivEmailClear' and method 'clearEmail'");
    target.ivEmailClear = Utils.castView(view, R.id.iv_clear_email_edit, "field 'ivEmailClear'", ImageView.class);
    clearEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEmail();
      }
    });
    // Binds the next button to doNext, whose enabled state the fragment controls.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNext' and method 'doNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next_step, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
    // Looked up only for its click listener, which opens the same picker as the area-code text.
    view = Utils.findRequiredView(source, R.id.iv_select_down, "method 'onSelectPhoneCode'");
    selectDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhoneCode();
      }
    });
  }

  /**
   * Stored so unbind can remove the same watcher instances the constructor added.
   */
  private TextWatcher editPhoneTextWatcher;

  private TextWatcher editEmailTextWatcher;

  /**
   * Throws on a second call. Clears the target reference first, nulls the fragment's view fields
   * so it no longer holds the old views, then removes each listener and watcher before dropping
   * the references.
   */
  @Override
  public void unbind() {
    InjaForgetPasswordFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvFPMethod = null;
    target.tvFPIntroduce = null;
    target.tvPhoneCode = null;
    target.editPhone = null;
    target.clPhone = null;
    target.clEmail = null;
    target.ivClear = null;
    target.editEmail = null;
    target.ivEmailClear = null;
    target.btnNext = null;

    // Listeners are removed from the views themselves so those views stop calling back into the
    // fragment.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    ((TextView) editPhoneView).removeTextChangedListener(editPhoneTextWatcher);
    editPhoneTextWatcher = null;
    editPhoneView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    ((TextView) editEmailView).removeTextChangedListener(editEmailTextWatcher);
    editEmailTextWatcher = null;
    editEmailView = null;
    clearEmailView.setOnClickListener(null);
    clearEmailView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    selectDownView.setOnClickListener(null);
    selectDownView = null;
  }
}
