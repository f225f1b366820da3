/*
 * Connects CheckAccountFragment to its layout. It binds the account text, the password field and
 * the Next button. It forwards the password field's after-text-changed events to onTextChanged and
 * Next clicks to onNextStepClick. unbind clears the fields, detaches both listeners and throws if
 * it is called twice.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class CheckAccountFragment_ViewBinding implements Unbinder {
  private CheckAccountFragment target;

  private View view1997;

  /**
   * The watcher is kept in a field because removing it later needs the exact same instance.
   */
  private TextWatcher view1997TextWatcher;

  private View view1998;

  @UiThread
  public CheckAccountFragment_ViewBinding(final CheckAccountFragment target, View source) {
    this.target = target;

    View view;
    target.tvLoginAccount = Utils.findRequiredViewAsType(source, R.id.yndt_tv_login_account, "field 'tvLoginAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yndt_edt_password, "field 'edtPassword' and method 'onTextChanged'");
    target.edtPassword = Utils.castView(view, R.id.yndt_edt_password, "field 'edtPassword'", EditText.class);
    view1997 = view;
    // Only afterTextChanged forwards anything; the other two callbacks are empty because the
    // fragment listens only for the after-change event.
    view1997TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view1997TextWatcher);
    view = Utils.findRequiredView(source, R.id.yndt_tv_next_step, "field 'tvNextStep' and method 'onNextStepClick'");
    target.tvNextStep = Utils.castView(view, R.id.yndt_tv_next_step, "field 'tvNextStep'", TextView.class);
    view1998 = view;
    // Debouncing keeps a quick double tap from sending the password check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAccountFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginAccount = null;
    target.edtPassword = null;
    target.tvNextStep = null;

    ((TextView) view1997).removeTextChangedListener(view1997TextWatcher);
    // Released only after the removal above, since removeTextChangedListener matches this exact
    // watcher object.
    view1997TextWatcher = null;
    view1997 = null;
    view1998.setOnClickListener(null);
    view1998 = null;
  }
}
