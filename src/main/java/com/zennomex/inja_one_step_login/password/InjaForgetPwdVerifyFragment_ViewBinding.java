/*
 * Links the fragment's annotated fields and click handler to views in its inflated layout, and
 * undoes the link on unbind. The constructor looks up each required view by id and stores it in
 * the target's field. It also routes clicks on the send-captcha view to doDiverVerify through a
 * debouncing listener. unbind clears the fields and removes that listener.
 */
package com.zennomex.inja_one_step_login.password;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.VerificationCodeInput;

public class InjaForgetPwdVerifyFragment_ViewBinding implements Unbinder {
  private InjaForgetPwdVerifyFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View sendCaptchaView;

  public InjaForgetPwdVerifyFragment_ViewBinding(final InjaForgetPwdVerifyFragment target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'doDiverVerify'");
    target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    sendCaptchaView = view;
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
    InjaForgetPwdVerifyFragment target = this.target;
    // Bindings can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhoneNum = null;
    target.tvSendCaptcha = null;
    target.vci = null;

    sendCaptchaView.setOnClickListener(null);
    sendCaptchaView = null;
  }
}
