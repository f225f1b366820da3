/*
 * Attaches the login button of the reset-success layout to the fragment's goLoginPage through a
 * debounced click listener. It removes that listener again in unbind. No fragment field is
 * assigned, since the fragment declares only the handler. A second unbind throws.
 */
package com.zennomex.inja_one_step_login.password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_login.R;

public class InjaResetPasswordSuccessFragment_ViewBinding implements Unbinder {
  private InjaResetPasswordSuccessFragment target;

  private View btnLoginView;

  public InjaResetPasswordSuccessFragment_ViewBinding(InjaResetPasswordSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'goLoginPage'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoginPage();
      }
    });
  }

  @Override
  public void unbind() {
    InjaResetPasswordSuccessFragment target = this.target;
    // Catches a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener captured the constructor's target, so it must be removed for clicks to stop
    // reaching the fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
