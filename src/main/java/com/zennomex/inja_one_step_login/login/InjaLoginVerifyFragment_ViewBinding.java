/*
 * Connects InjaLoginVerifyFragment to its layout: the constructor looks up the three required
 * views by id into the fragment's fields and routes debounced clicks on the resend button to
 * doDiverVerify. unbind reverses both steps.
 */
package com.zennomex.inja_one_step_login.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.VerificationCodeInput;

public class InjaLoginVerifyFragment_ViewBinding implements Unbinder {
  private InjaLoginVerifyFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View view7f0b0344;

  public InjaLoginVerifyFragment_ViewBinding(final InjaLoginVerifyFragment target, View source) {
    this.target = target;

    View view;
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'doDiverVerify'");
    target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    view7f0b0344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDiverVerify();
      }
    });
    target.vci = Utils.findRequiredViewAsType(source, R.id.vci_code, "field 'vci'", VerificationCodeInput.class);
  }

  @Override
  public void unbind() {
    InjaLoginVerifyFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
    target.tvSendCaptcha = null;
    target.vci = null;

    view7f0b0344.setOnClickListener(null);
    view7f0b0344 = null;
  }
}
