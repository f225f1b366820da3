/*
 * Looks up the fragment's four view fields in the inflated layout, and routes clicks on the
 * send-code view to doDiverVerify through a debouncing listener. Each lookup throws if the view is
 * missing or has the wrong type. unbind reverses this and may run only once.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.VerificationCodeInput;
import com.zennomex.inja_one_step_mine.R;

public class InjaBindEmailVerifyFragment_ViewBinding implements Unbinder {
    private InjaBindEmailVerifyFragment target;

    /**
     * Holds the clickable view so that unbind can remove its listener.
     */
    private View view7f0d0384;

    public InjaBindEmailVerifyFragment_ViewBinding(final InjaBindEmailVerifyFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        // A single lookup serves both the tvSendCaptcha field and the click handler, so the error
        // text names both.
        view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'doDiverVerify'");
        target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        view7f0d0384 = view;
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
        InjaBindEmailVerifyFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvEmail = null;
        target.tvSendCaptcha = null;
        target.vci = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        view7f0d0384.setOnClickListener(null);
        view7f0d0384 = null;
    }
}
