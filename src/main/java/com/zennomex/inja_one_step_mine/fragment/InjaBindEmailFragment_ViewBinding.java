/*
 * Binds InjaBindEmailFragment by filling ivClear and btnVerify, forwarding debounced verify clicks
 * to doBindEmail, and forwarding each finished edit of the email field to onPasswordChanged. The
 * email field gets only a watcher and no target field, and the clear icon gets no listener here.
 * unbind clears the fields, detaches the click listener and removes the watcher, and it throws if
 * called a second time.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class InjaBindEmailFragment_ViewBinding implements Unbinder {
  private InjaBindEmailFragment target;

  private View btnVerifyView;

  private View editEmailView;

  private TextWatcher editEmailTextWatcher;

  public InjaBindEmailFragment_ViewBinding(final InjaBindEmailFragment target, View source) {
    this.target = target;

    View view;
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'doBindEmail'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBindEmail();
      }
    });
    // Looked up only to attach the watcher; the fragment reads the address from the callback's
    // Editable instead.
    view = Utils.findRequiredView(source, R.id.edit_email, "method 'onPasswordChanged'");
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
        target.onPasswordChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editEmailTextWatcher);
  }

  @Override
  public void unbind() {
    InjaBindEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.btnVerify = null;

    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    ((TextView) editEmailView).removeTextChangedListener(editEmailTextWatcher);
    editEmailTextWatcher = null;
    editEmailView = null;
  }
}
