/*
 * Connects InjaLandingFragment to its layout. The constructor finds the welcome text view and six
 * clickable views in the given root, and attaches a debounced click listener to each that calls
 * the matching fragment handler; both go-home views call goHomePage. unbind reverses this once,
 * clearing the fragment's field and every listener, and a second call throws.
 */
package com.zennomex.inja_one_step_login.landing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_login.R;

public class InjaLandingFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's bound field; unbind sets it to null, which marks the
     * bindings as cleared.
     */
    private InjaLandingFragment target;

    /**
     * These six fields keep the click-target views so unbind can detach their listeners.
     */
    private View view2131427511;
    private View view2131427509;
    private View view2131427506;
    private View view2131427518;
    private View view2131428205;
    private View view2131427752;

    public InjaLandingFragment_ViewBinding(final InjaLandingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted text names the field in that error.
        target.tvWelcomeTxt = Utils.findRequiredViewAsType(source, R.id.tv_welcome_txt, "field 'tvWelcomeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_join_company, "method 'doJoinCompany'");
        view2131427511 = view;
        // The listener captures target, so the fragment stays reachable from this view until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doJoinCompany();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_enterprise_settlement, "method 'doEnterpriseSettlement'");
        view2131427509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doEnterpriseSettlement();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_become_driver, "method 'doBecomeDriver'");
        view2131427506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBecomeDriver();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_shopping, "method 'doShopping'");
        view2131427518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doShopping();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home_page, "method 'goHomePage'");
        view2131428205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHomePage();
            }
        });
        // A second view is wired to the same handler, so tapping the home text or its icon behaves
        // identically.
        view = Utils.findRequiredView(source, R.id.iv_go_home_page, "method 'goHomePage'");
        view2131427752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHomePage();
            }
        });
    }

    @Override
    public void unbind() {
        InjaLandingFragment target = this.target;
        // A null target means unbind already ran; the check makes a double unbind fail loudly
        // instead of touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvWelcomeTxt = null;

        // Removing each listener drops the captured fragment reference before the view field is
        // cleared.
        view2131427511.setOnClickListener(null);
        view2131427511 = null;
        view2131427509.setOnClickListener(null);
        view2131427509 = null;
        view2131427506.setOnClickListener(null);
        view2131427506 = null;
        view2131427518.setOnClickListener(null);
        view2131427518 = null;
        view2131428205.setOnClickListener(null);
        view2131428205 = null;
        view2131427752.setOnClickListener(null);
        view2131427752 = null;
    }
}
