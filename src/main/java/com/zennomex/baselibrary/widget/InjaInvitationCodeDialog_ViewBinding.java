/*
 * Connects InjaInvitationCodeDialog's three bound fields, the message text and the two buttons, to
 * views in the inflated layout, and clears them on unbind. Only fields are bound here; the
 * dialog's setView sets up the button clicks.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

/**
 * 邀请码弹框
 */
public class InjaInvitationCodeDialog_ViewBinding implements Unbinder {
    private InjaInvitationCodeDialog target;

    @UiThread
    public InjaInvitationCodeDialog_ViewBinding(InjaInvitationCodeDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a TextView; the quoted string
        // only names the field in that error.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InjaInvitationCodeDialog target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvContent = null;
            target.btnCancel = null;
            target.btnOK = null;
        }
    }
}
