/*
 * Assigns the two checkbox fields from the inflated layout and sends debounced clicks on
 * tv_payment_package to goPaymentPackagePage. unbind clears the fields and removes the listener.
 * It throws on a second call.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class InjaCompanyIdentityQualificationFragment_ViewBinding implements Unbinder {
    private InjaCompanyIdentityQualificationFragment target;

    private View view7f0d03b3;

    public InjaCompanyIdentityQualificationFragment_ViewBinding(final InjaCompanyIdentityQualificationFragment target,
                                                                View source) {
        this.target = target;

        View view;
        target.cbGeneralEnterprise = Utils.findRequiredViewAsType(source, R.id.cb_general_enterprise, "field 'cbGeneralEnterprise'", CheckBox.class);
        target.cbSupplier = Utils.findRequiredViewAsType(source, R.id.cb_supplier, "field 'cbSupplier'", CheckBox.class);
        // The payment package view is looked up only to receive clicks; it is stored in no field
        // of the fragment.
        view = Utils.findRequiredView(source, R.id.tv_payment_package, "method 'goPaymentPackagePage'");
        view7f0d03b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goPaymentPackagePage();
            }
        });
    }

    @Override
    public void unbind() {
        InjaCompanyIdentityQualificationFragment target = this.target;
        // target is null after the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbGeneralEnterprise = null;
        target.cbSupplier = null;

        // Clearing the listener releases the listener's reference to the fragment.
        view7f0d03b3.setOnClickListener(null);
        view7f0d03b3 = null;
    }
}
