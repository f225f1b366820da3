/*
 * Binds the fragment's two checkbox fields and its payment-package click handler to views found in
 * the given layout, and undoes all three in unbind. The constructor needs every one of these views
 * to be present, and unbind may be called only once per binding.
 */
package com.zennomex.inja_one_step_mine.changeverify;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class InjaChangeCompanyIdentityQualificationFragment_ViewBinding implements Unbinder {
  private InjaChangeCompanyIdentityQualificationFragment target;

  private View tvPaymentPackageView;

  public InjaChangeCompanyIdentityQualificationFragment_ViewBinding(
          final InjaChangeCompanyIdentityQualificationFragment target, View source) {
    this.target = target;

    target.cbGeneralEnterprise = Utils.findRequiredViewAsType(source, R.id.cb_general_enterprise, "field 'cbGeneralEnterprise'", CheckBox.class);
    target.cbSupplier = Utils.findRequiredViewAsType(source, R.id.cb_supplier, "field 'cbSupplier'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_payment_package, "method 'goPaymentPackagePage'");
    tvPaymentPackageView = view;
    // The debouncing listener ignores taps that come in quick succession, so one burst of taps
    // opens the payment page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPaymentPackagePage();
      }
    });
  }

  @Override
  public void unbind() {
    InjaChangeCompanyIdentityQualificationFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cbGeneralEnterprise = null;
    target.cbSupplier = null;

    // The listener is removed before the reference is dropped, so the view no longer holds on to
    // the fragment.
    tvPaymentPackageView.setOnClickListener(null);
    tvPaymentPackageView = null;
  }
}
