/*
 * Assigns the verification screen's title, phone number, send-captcha and content text views and
 * its code input from views looked up by id. It also wires a click on the send-captcha view to
 * doDiverVerify. That view is kept in view7f0b0344 so unbind can remove its click listener after
 * it nulls the fields.
 */
package com.zennomex.baselibrary.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.VerificationCodeInput;

public class InjaVerificationCodeActivity_ViewBinding implements Unbinder {
  private InjaVerificationCodeActivity target;

  private View view7f0b0344;

  @UiThread
  public InjaVerificationCodeActivity_ViewBinding(InjaVerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InjaVerificationCodeActivity_ViewBinding(final InjaVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // tv_send_captcha is looked up once and used both for the field and as the click target.
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'doDiverVerify'");
    target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    view7f0b0344 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap calls doDiverVerify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doDiverVerify();
      }
    });
    target.vci = Utils.findRequiredViewAsType(source, R.id.vci_code, "field 'vci'", VerificationCodeInput.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InjaVerificationCodeActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhoneNum = null;
    target.tvSendCaptcha = null;
    target.vci = null;
    target.tvContent = null;

    // Removing the listener drops the view's reference to the listener, which holds target.
    view7f0b0344.setOnClickListener(null);
    view7f0b0344 = null;
  }
}
