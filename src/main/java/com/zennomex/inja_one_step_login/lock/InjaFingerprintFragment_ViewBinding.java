/*
 * Binds six view fields of InjaFingerprintFragment to views found in the given root, and routes
 * clicks on the alternative-method row to onToggleMethod through a debounced listener. unbind
 * clears every field and that listener once, and throws if called again.
 */
package com.zennomex.inja_one_step_login.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_login.R;

public class InjaFingerprintFragment_ViewBinding implements Unbinder {
    private InjaFingerprintFragment target;

    /**
     * The one click target, kept so unbind can remove its listener.
     */
    private View view2131427822;

    public InjaFingerprintFragment_ViewBinding(final InjaFingerprintFragment target, View source) {
        this.target = target;

        View view;
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imageAvatar'", ImageView.class);
        target.tvWelcomeTxt = Utils.findRequiredViewAsType(source, R.id.tv_welcom_txt, "field 'tvWelcomeTxt'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        target.tvFingerprint = Utils.findRequiredViewAsType(source, R.id.txt_fingerprint_tip, "field 'tvFingerprint'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast to LinearLayout
        // for the field and then given the listener; the quoted text names both uses in any lookup
        // error.
        view = Utils.findRequiredView(source, R.id.ll_more_method, "field 'llMoreMethod' and method 'onToggleMethod'");
        target.llMoreMethod = Utils.castView(view, R.id.ll_more_method, "field 'llMoreMethod'", LinearLayout.class);
        view2131427822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToggleMethod();
            }
        });
    }

    @Override
    public void unbind() {
        InjaFingerprintFragment target = this.target;
        // A null target shows the bindings were already cleared, so a second unbind fails instead
        // of touching nulled fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerBar = null;
        target.imageAvatar = null;
        target.tvWelcomeTxt = null;
        target.tvPhoneNum = null;
        target.tvFingerprint = null;
        target.llMoreMethod = null;

        // Removing the listener drops its captured fragment reference before the view field is
        // cleared.
        view2131427822.setOnClickListener(null);
        view2131427822 = null;
    }
}
