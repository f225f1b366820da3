/*
 * Connects InjaCompanyInviteCodeDialog's annotated field and click methods to views in its
 * inflated layout. The constructor looks up the company-name text view and attaches listeners to
 * the close icon and the join button, and unbind undoes all of it. ButterKnife.bind in the dialog
 * creates this object, and unbind may run only once: a second call throws.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

/**
 * 企业邀请码弹框
 */
public class InjaCompanyInviteCodeDialog_ViewBinding implements Unbinder {
    private InjaCompanyInviteCodeDialog target;

    private View view232d;
    private View viewd73;

    @UiThread
    public InjaCompanyInviteCodeDialog_ViewBinding(InjaCompanyInviteCodeDialog target, View source) {
        this.target = target;

        View view;
        // The quoted description only appears in the exception thrown when the id is missing or
        // the view is not a TextView.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name_content, "field 'tvCompanyName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'doCancel'");
        view232d = view;
        // Debounced listener, so a rapid second tap is dropped instead of calling doCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_join_company, "method 'joinCompany'");
        viewd73 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.joinCompany();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InjaCompanyInviteCodeDialog target = this.target;
        // A null target means unbind already ran; repeating it is reported as an error rather than
        // ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tvCompanyName = null;

            // Listeners are removed so the views no longer hold the dialog through the anonymous
            // listener classes.
            view232d.setOnClickListener(null);
            this.view232d = null;
            viewd73.setOnClickListener(null);
            this.viewd73 = null;
        }
    }
}
