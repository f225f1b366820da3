/*
 * Looks up the verify fragment's phone label, resend label and code input in the source root and
 * assigns them to its fields. Only the resend label gets a click listener, forwarding to
 * doDiverVerify, so it is the only view kept for unbind.
 */
package com.zennomex.inja_one_step_login.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.VerificationCodeInput;

public class InjaThirdBindVerifyFragment_ViewBinding implements Unbinder {
    private InjaThirdBindVerifyFragment target;

    private View view7f0b0344;

    public InjaThirdBindVerifyFragment_ViewBinding(final InjaThirdBindVerifyFragment target, View source) {
        this.target = target;

        View view;
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        // A missing id fails at lookup with the field and method named in this description.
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
        InjaThirdBindVerifyFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNum = null;
        target.tvSendCaptcha = null;
        target.vci = null;

        // Detaching the listener keeps clicks from reaching the fragment once its fields are null.
        view7f0b0344.setOnClickListener(null);
        view7f0b0344 = null;
    }
}
