/*
 * Binds the views of a supplier form layout to fields on InjaSuppliersFragment and sends taps and
 * text edits to the fragment's handler methods. The constructor looks up each required view in
 * source by resource id, casts it to the field's type and assigns it to the target. Interactive
 * views also get a DebouncingOnClickListener or a TextWatcher that calls back into the target. The
 * binding keeps its own references to every view that got a listener, and to both watchers, so
 * unbind can detach them after the target's fields are nulled. A binding can be unbound exactly
 * once; a second unbind throws IllegalStateException.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

/**
 * As an Unbinder, it lets the holder release every field and listener set up below with a single
 * unbind call, instead of clearing each view by hand.
 */
public class InjaSuppliersFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind. unbind sets it to null and then checks
   * for null to reject a second call.
   */
  private InjaSuppliersFragment target;

  /**
   * Each view field of this kind holds the exact view that received a listener. unbind clears the
   * target's fields before it detaches listeners, so it reaches the views through these fields and
   * never repeats an id lookup.
   */
  private View viewBusinessNatureContent;

  private View viewScopeOfDeliveryServicesContent;

  private View viewTypeOfBusinessContent;

  /**
   * Kept because removeTextChangedListener only removes the listener instance it is given. A new
   * watcher would leave the original one attached to the EditText.
   */
  private TextWatcher companyWebsiteTextWatcher;

  private View viewCompanyWebsite;

  /**
   * Same role as companyWebsiteTextWatcher, for the sales presentation EditText.
   */
  private TextWatcher salesPresentationTextWatcher;

  private View viewSalesPresentation;

  private View viewLegalFrontPhoto;

  private View viewLegalBackPhoto;

  private View viewCompanyInfoAttachment;

  private View viewCompanyLicenseAttachment;

  private View viewSecurityLicenseAttachment;

  private View viewCompanyFinanceAttachment;

  private View viewCompanyTaxationAttachment;

  private View viewRoadTransportAttachment;

  private View viewPowerAttorneyAttachment;

  private View viewPaymentVoucherAttachment;

  private View viewRefundApplicationAttachment;

  private View viewIso9001qcAttachment;

  private View viewIso9000qcAttachment;

  private View viewIso14001eqAttachment;

  private View viewOtherTypeAttachment;

  private View viewAgencyCertificateAttachment;

  private View viewOccAttachment;

  private View viewInvoiceFileAttachment;

  /**
   * These three hold label views that have a click handler but no matching field on the target.
   * This binding is the only holder of their references, which unbind needs to clear their
   * listeners.
   */
  private View viewBusinessNature;

  private View viewScopeOfDeliveryServices;

  private View viewTypeOfBusiness;

  /**
   * Lookups run in source order and nothing is rolled back. If a required id is missing, or a cast
   * fails partway through, the views bound before it stay assigned and keep their listeners. The
   * quoted description strings only appear in the error message for that failure.
   */
  public InjaSuppliersFragment_ViewBinding(final InjaSuppliersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. It is used wherever the
    // view only fills a field and needs no listener.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // Lookup and cast are split here because the untyped view is also needed for the listener and
    // for the viewBusinessNatureContent reference.
    view = Utils.findRequiredView(source, R.id.tv_business_nature_content, "field 'tvBusinessNatureContent' and method 'selectBusinessNature'");
    target.tvBusinessNatureContent = Utils.castView(view, R.id.tv_business_nature_content, "field 'tvBusinessNatureContent'", TextView.class);
    viewBusinessNatureContent = view;
    // The anonymous listener captures target through the final parameter, so the view holds the
    // fragment alive until unbind removes the listener. Rapid repeat taps are filtered before
    // doClick, so selectBusinessNature is not run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectBusinessNature();
      }
    });
    // Same pattern as the business nature row. The content TextView is both stored on the target
    // and made to call selectScopeOfDeliveryServices when tapped.
    view = Utils.findRequiredView(source, R.id.tv_scope_of_delivery_services_content, "field 'tvScopeOfDeliveryServicesContent' and method 'selectScopeOfDeliveryServices'");
    target.tvScopeOfDeliveryServicesContent = Utils.castView(view, R.id.tv_scope_of_delivery_services_content, "field 'tvScopeOfDeliveryServicesContent'", TextView.class);
    viewScopeOfDeliveryServicesContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectScopeOfDeliveryServices();
      }
    });
    // Same pattern again for the business type row, which calls selectTypeOfBusiness.
    view = Utils.findRequiredView(source, R.id.tv_type_of_business_content, "field 'tvTypeOfBusinessContent' and method 'selectTypeOfBusiness'");
    target.tvTypeOfBusinessContent = Utils.castView(view, R.id.tv_type_of_business_content, "field 'tvTypeOfBusinessContent'", TextView.class);
    viewTypeOfBusinessContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTypeOfBusiness();
      }
    });
    // The list for the business type section gets no listener. It is a field assignment only, so
    // unbind just nulls it.
    target.rvTypeOfBusiness = Utils.findRequiredViewAsType(source, R.id.rv_type_of_business, "field 'rvTypeOfBusiness'", RecyclerView.class);
    // The website EditText reports edits through a TextWatcher, not a click listener, so it is
    // stored as viewCompanyWebsite for later removal.
    view = Utils.findRequiredView(source, R.id.edit_company_website, "field 'editCompanyWebsite' and method 'onCompanyWebsiteChanged'");
    target.editCompanyWebsite = Utils.castView(view, R.id.edit_company_website, "field 'editCompanyWebsite'", EditText.class);
    viewCompanyWebsite = view;
    // Only afterTextChanged forwards anything. It passes the live Editable after each change,
    // including changes made through setText, so onCompanyWebsiteChanged also runs when the
    // fragment fills the field itself.
    companyWebsiteTextWatcher = new TextWatcher() {
      // The TextWatcher interface requires this method; it is left empty because only the final
      // text is forwarded.
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      // Also required by the interface and left empty, so nothing sees the text before the edit.
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onCompanyWebsiteChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(companyWebsiteTextWatcher);
    // Mirrors the website field: a separate watcher instance, kept in
    // salesPresentationTextWatcher, forwards every finished edit to onSalesPresentationChanged.
    view = Utils.findRequiredView(source, R.id.edit_sales_presentation, "field 'editSalesPresentation' and method 'onSalesPresentationChanged'");
    target.editSalesPresentation = Utils.castView(view, R.id.edit_sales_presentation, "field 'editSalesPresentation'", EditText.class);
    viewSalesPresentation = view;
    salesPresentationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSalesPresentationChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(salesPresentationTextWatcher);
    // The ImageView for the front photo is the tap target and calls tpLegalFront. The TextView
    // bound just after it is a field only, with no listener.
    view = Utils.findRequiredView(source, R.id.iv_legal_front_photo, "field 'ivLegalFrontPhoto' and method 'tpLegalFront'");
    target.ivLegalFrontPhoto = Utils.castView(view, R.id.iv_legal_front_photo, "field 'ivLegalFrontPhoto'", ImageView.class);
    viewLegalFrontPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpLegalFront();
      }
    });
    // Bound from tv_legal_upload_front. Tapping this text does nothing, because only the ImageView
    // above has a listener.
    target.tvLegalFrontPhoto = Utils.findRequiredViewAsType(source, R.id.tv_legal_upload_front, "field 'tvLegalFrontPhoto'", TextView.class);
    // Back photo pair: the ImageView calls tpLegalBack, and the TextView from tv_legal_upload_back
    // is a plain field.
    view = Utils.findRequiredView(source, R.id.iv_legal_back_photo, "field 'ivLegalBackPhoto' and method 'tpLegalBack'");
    target.ivLegalBackPhoto = Utils.castView(view, R.id.iv_legal_back_photo, "field 'ivLegalBackPhoto'", ImageView.class);
    viewLegalBackPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpLegalBack();
      }
    });
    target.tvLegalBackPhoto = Utils.findRequiredViewAsType(source, R.id.tv_legal_upload_back, "field 'tvLegalBackPhoto'", TextView.class);
    // From here through the invoice file section, each attachment section binds a RecyclerView
    // field with no listener, then a TextView whose tap calls that section's tp method.
    target.rvCompanyInfoAttachment = Utils.findRequiredViewAsType(source, R.id.rv_company_info_attachment, "field 'rvCompanyInfoAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_info_attachment, "field 'tvCompanyInfoAttachment' and method 'tpCompanyInfo'");
    target.tvCompanyInfoAttachment = Utils.castView(view, R.id.tv_company_info_attachment, "field 'tvCompanyInfoAttachment'", TextView.class);
    viewCompanyInfoAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpCompanyInfo();
      }
    });
    // Company license section: the RecyclerView from rv_company_license_attachment, then the
    // TextView that calls tpCompanyLicense.
    target.rvCompanyLicenseAttachment = Utils.findRequiredViewAsType(source, R.id.rv_company_license_attachment, "field 'rvCompanyLicenseAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_license_attachment, "field 'tvCompanyLicenseAttachment' and method 'tpCompanyLicense'");
    target.tvCompanyLicenseAttachment = Utils.castView(view, R.id.tv_company_license_attachment, "field 'tvCompanyLicenseAttachment'", TextView.class);
    viewCompanyLicenseAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpCompanyLicense();
      }
    });
    target.rvSecurityLicenseAttachment = Utils.findRequiredViewAsType(source, R.id.rv_security_license_attachment, "field 'rvSecurityLicenseAttachment'", RecyclerView.class);
    // In the security license section, the TextView calls tpCompanyLicenseBack. Its handler name
    // does not follow the section name, so search by this mapping, not by name.
    view = Utils.findRequiredView(source, R.id.tv_security_license_attachment, "field 'tvSecurityLicenseAttachment' and method 'tpCompanyLicenseBack'");
    target.tvSecurityLicenseAttachment = Utils.castView(view, R.id.tv_security_license_attachment, "field 'tvSecurityLicenseAttachment'", TextView.class);
    viewSecurityLicenseAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpCompanyLicenseBack();
      }
    });
    // Field names say Security while the ids say company_finance. A search by either alone finds
    // only half of this binding.
    target.rvSecurityFinanceAttachment = Utils.findRequiredViewAsType(source, R.id.rv_company_finance_attachment, "field 'rvSecurityFinanceAttachment'", RecyclerView.class);
    // Tapping the finance TextView calls tpCompanyFinance1. The binding stores the view as
    // viewCompanyFinanceAttachment, which follows the id rather than the target field name.
    view = Utils.findRequiredView(source, R.id.tv_company_finance_attachment, "field 'tvSecurityFinanceAttachment' and method 'tpCompanyFinance1'");
    target.tvSecurityFinanceAttachment = Utils.castView(view, R.id.tv_company_finance_attachment, "field 'tvSecurityFinanceAttachment'", TextView.class);
    viewCompanyFinanceAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpCompanyFinance1();
      }
    });
    // Taxation follows the finance section's naming: rvSecurityTaxationAttachment and
    // tvSecurityTaxationAttachment come from company_taxation ids, and the tap calls
    // tpCompanyTaxation1.
    target.rvSecurityTaxationAttachment = Utils.findRequiredViewAsType(source, R.id.rv_company_taxation_attachment, "field 'rvSecurityTaxationAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_taxation_attachment, "field 'tvSecurityTaxationAttachment' and method 'tpCompanyTaxation1'");
    target.tvSecurityTaxationAttachment = Utils.castView(view, R.id.tv_company_taxation_attachment, "field 'tvSecurityTaxationAttachment'", TextView.class);
    viewCompanyTaxationAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpCompanyTaxation1();
      }
    });
    // The road transport fields are bound from ids containing road_transport_license, and the tap
    // calls tpRoadTransport.
    target.rvRoadTransportAttachment = Utils.findRequiredViewAsType(source, R.id.rv_road_transport_license_attachment, "field 'rvRoadTransportAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_road_transport_license_attachment, "field 'tvRoadTransportAttachment' and method 'tpRoadTransport'");
    target.tvRoadTransportAttachment = Utils.castView(view, R.id.tv_road_transport_license_attachment, "field 'tvRoadTransportAttachment'", TextView.class);
    viewRoadTransportAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpRoadTransport();
      }
    });
    // The power attorney ids fill fields named rvPowerAttachment and tvPowerAttachment, and the
    // tap calls tpPowerAttorney.
    target.rvPowerAttachment = Utils.findRequiredViewAsType(source, R.id.rv_power_attorney_attachment, "field 'rvPowerAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_power_attorney_attachment, "field 'tvPowerAttachment' and method 'tpPowerAttorney'");
    target.tvPowerAttachment = Utils.castView(view, R.id.tv_power_attorney_attachment, "field 'tvPowerAttachment'", TextView.class);
    viewPowerAttorneyAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpPowerAttorney();
      }
    });
    // The payment voucher section follows the pattern, and the tap calls tpPaymentVoucher.
    target.rvPaymentVoucherAttachment = Utils.findRequiredViewAsType(source, R.id.rv_payment_voucher_attachment, "field 'rvPaymentVoucherAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_payment_voucher_attachment, "field 'tvPaymentVoucherAttachment' and method 'tpPaymentVoucher'");
    target.tvPaymentVoucherAttachment = Utils.castView(view, R.id.tv_payment_voucher_attachment, "field 'tvPaymentVoucherAttachment'", TextView.class);
    viewPaymentVoucherAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpPaymentVoucher();
      }
    });
    // The refund application section follows the pattern, and the tap calls tpRefundApplication.
    target.rvRefundApplicationAttachment = Utils.findRequiredViewAsType(source, R.id.rv_refund_application_attachment, "field 'rvRefundApplicationAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_application_attachment, "field 'tvRefundApplicationAttachment' and method 'tpRefundApplication'");
    target.tvRefundApplicationAttachment = Utils.castView(view, R.id.tv_refund_application_attachment, "field 'tvRefundApplicationAttachment'", TextView.class);
    viewRefundApplicationAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpRefundApplication();
      }
    });
    // The three ISO sections below each pair a list with a TextView. Their taps call tpIso9001qc,
    // tpIso9000qc and tpIso14001eq in turn.
    target.rvIso9001qcAttachment = Utils.findRequiredViewAsType(source, R.id.rv_iso9001qc_attachment, "field 'rvIso9001qcAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_iso9001qc_attachment, "field 'tvIso9001qcAttachment' and method 'tpIso9001qc'");
    target.tvIso9001qcAttachment = Utils.castView(view, R.id.tv_iso9001qc_attachment, "field 'tvIso9001qcAttachment'", TextView.class);
    viewIso9001qcAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpIso9001qc();
      }
    });
    target.rvIso9000qcAttachment = Utils.findRequiredViewAsType(source, R.id.rv_iso9000qc_attachment, "field 'rvIso9000qcAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_iso9000qc_attachment, "field 'tvIso9000qcAttachment' and method 'tpIso9000qc'");
    target.tvIso9000qcAttachment = Utils.castView(view, R.id.tv_iso9000qc_attachment, "field 'tvIso9000qcAttachment'", TextView.class);
    viewIso9000qcAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpIso9000qc();
      }
    });
    target.rvIso14001eqAttachment = Utils.findRequiredViewAsType(source, R.id.rv_iso14001eq_attachment, "field 'rvIso14001eqAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_iso14001eq_attachment, "field 'tvIso14001eqAttachment' and method 'tpIso14001eq'");
    target.tvIso14001eqAttachment = Utils.castView(view, R.id.tv_iso14001eq_attachment, "field 'tvIso14001eqAttachment'", TextView.class);
    viewIso14001eqAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpIso14001eq();
      }
    });
    // The other-type section's tap calls tpOther.
    target.rvOtherTypeAttachment = Utils.findRequiredViewAsType(source, R.id.rv_other_type_attachment, "field 'rvOtherTypeAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_type_attachment, "field 'tvOtherTypeAttachment' and method 'tpOther'");
    target.tvOtherTypeAttachment = Utils.castView(view, R.id.tv_other_type_attachment, "field 'tvOtherTypeAttachment'", TextView.class);
    viewOtherTypeAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpOther();
      }
    });
    // The agency certificate section's tap calls tpAgencyCertificate.
    target.rvAgencyCertificateAttachment = Utils.findRequiredViewAsType(source, R.id.rv_agency_certificate_attachment, "field 'rvAgencyCertificateAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_agency_certificate_attachment, "field 'tvAgencyCertificateAttachment' and method 'tpAgencyCertificate'");
    target.tvAgencyCertificateAttachment = Utils.castView(view, R.id.tv_agency_certificate_attachment, "field 'tvAgencyCertificateAttachment'", TextView.class);
    viewAgencyCertificateAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpAgencyCertificate();
      }
    });
    // The occ section's tap calls tpPOcc, a name used as it stands here.
    target.rvOccAttachment = Utils.findRequiredViewAsType(source, R.id.rv_occ_attachment, "field 'rvOccAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_occ_attachment, "field 'tvOccAttachment' and method 'tpPOcc'");
    target.tvOccAttachment = Utils.castView(view, R.id.tv_occ_attachment, "field 'tvOccAttachment'", TextView.class);
    viewOccAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpPOcc();
      }
    });
    // The invoice file section is the last attachment pair, and its tap calls tpPInvoiceFile.
    target.rvInvoiceFileAttachment = Utils.findRequiredViewAsType(source, R.id.rv_invoice_file_attachment, "field 'rvInvoiceFileAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_file_attachment, "field 'tvInvoiceFileAttachment' and method 'tpPInvoiceFile'");
    target.tvInvoiceFileAttachment = Utils.castView(view, R.id.tv_invoice_file_attachment, "field 'tvInvoiceFileAttachment'", TextView.class);
    viewInvoiceFileAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tpPInvoiceFile();
      }
    });
    // These title TextViews come from the *_photo ids and get no listeners. unbind only nulls
    // them, and none of them has a binding-side view field.
    target.tvTitleCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info_photo, "field 'tvTitleCompanyInfo'", TextView.class);
    target.tvTitleCompanyLicense = Utils.findRequiredViewAsType(source, R.id.tv_company_license_photo, "field 'tvTitleCompanyLicense'", TextView.class);
    target.tvTitleSecurityLicense = Utils.findRequiredViewAsType(source, R.id.tv_security_license_photo, "field 'tvTitleSecurityLicense'", TextView.class);
    target.tvTitleCompanyFinance = Utils.findRequiredViewAsType(source, R.id.tv_company_finance_photo, "field 'tvTitleCompanyFinance'", TextView.class);
    target.tvTitleCompanyTaxation = Utils.findRequiredViewAsType(source, R.id.tv_company_taxation_photo, "field 'tvTitleCompanyTaxation'", TextView.class);
    target.tvTitleRoadTransport = Utils.findRequiredViewAsType(source, R.id.tv_road_transport_license_photo, "field 'tvTitleRoadTransport'", TextView.class);
    target.tvTitlePower = Utils.findRequiredViewAsType(source, R.id.tv_power_attorney_photo, "field 'tvTitlePower'", TextView.class);
    target.tvTitlePaymentVoucher = Utils.findRequiredViewAsType(source, R.id.tv_payment_voucher_photo, "field 'tvTitlePaymentVoucher'", TextView.class);
    target.tvTitleRefundApplication = Utils.findRequiredViewAsType(source, R.id.tv_refund_application_photo, "field 'tvTitleRefundApplication'", TextView.class);
    target.tvTitleIso9001qc = Utils.findRequiredViewAsType(source, R.id.tv_iso9001qc_photo, "field 'tvTitleIso9001qc'", TextView.class);
    target.tvTitleIso9000qc = Utils.findRequiredViewAsType(source, R.id.tv_iso9000qc_photo, "field 'tvTitleIso9000qc'", TextView.class);
    target.tvTitleIso14001eq = Utils.findRequiredViewAsType(source, R.id.tv_iso14001eq_photo, "field 'tvTitleIso14001eq'", TextView.class);
    target.tvTitleOther = Utils.findRequiredViewAsType(source, R.id.tv_other_type_photo, "field 'tvTitleOther'", TextView.class);
    target.tvTitleAgencyCertificate = Utils.findRequiredViewAsType(source, R.id.tv_agency_certificate_photo, "field 'tvTitleAgencyCertificate'", TextView.class);
    target.tvTitleOcc = Utils.findRequiredViewAsType(source, R.id.tv_occ_photo, "field 'tvTitleOcc'", TextView.class);
    target.tvTitleInvoiceFile = Utils.findRequiredViewAsType(source, R.id.tv_invoice_file_photo, "field 'tvTitleInvoiceFile'", TextView.class);
    // The description names only a method, because the label view has no target field. Tapping
    // this label or tvBusinessNatureContent runs the same selectBusinessNature handler, through
    // two separate listener instances.
    view = Utils.findRequiredView(source, R.id.tv_business_nature, "method 'selectBusinessNature'");
    viewBusinessNature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectBusinessNature();
      }
    });
    // The scope label shares selectScopeOfDeliveryServices with its content TextView.
    view = Utils.findRequiredView(source, R.id.tv_scope_of_delivery_services, "method 'selectScopeOfDeliveryServices'");
    viewScopeOfDeliveryServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectScopeOfDeliveryServices();
      }
    });
    // The business type label shares selectTypeOfBusiness with its content TextView, giving three
    // label/content pairs in all.
    view = Utils.findRequiredView(source, R.id.tv_type_of_business, "method 'selectTypeOfBusiness'");
    viewTypeOfBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTypeOfBusiness();
      }
    });
  }

  /**
   * Clears in two phases: first the target's view fields, then the listeners through this
   * binding's own references. The second phase can still reach every listened view after the
   * target's fields are gone.
   */
  @Override
  public void unbind() {
    InjaSuppliersFragment target = this.target;
    // A second unbind, or one after a constructor that never finished, finds target already null
    // and throws. The check runs before any view is touched, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so this binding no longer holds the fragment even while the
    // remaining steps run. The local copy keeps the target reachable until the method returns.
    this.target = null;

    // Nulling each target field lets the fragment drop its hold on the view hierarchy. The views
    // themselves remain intact and could still be reached by other holders.
    target.nsv = null;
    target.tvBusinessNatureContent = null;
    target.tvScopeOfDeliveryServicesContent = null;
    target.tvTypeOfBusinessContent = null;
    target.rvTypeOfBusiness = null;
    target.editCompanyWebsite = null;
    target.editSalesPresentation = null;
    target.ivLegalFrontPhoto = null;
    target.tvLegalFrontPhoto = null;
    target.ivLegalBackPhoto = null;
    target.tvLegalBackPhoto = null;
    target.rvCompanyInfoAttachment = null;
    target.tvCompanyInfoAttachment = null;
    target.rvCompanyLicenseAttachment = null;
    target.tvCompanyLicenseAttachment = null;
    target.rvSecurityLicenseAttachment = null;
    target.tvSecurityLicenseAttachment = null;
    target.rvSecurityFinanceAttachment = null;
    target.tvSecurityFinanceAttachment = null;
    target.rvSecurityTaxationAttachment = null;
    target.tvSecurityTaxationAttachment = null;
    target.rvRoadTransportAttachment = null;
    target.tvRoadTransportAttachment = null;
    target.rvPowerAttachment = null;
    target.tvPowerAttachment = null;
    target.rvPaymentVoucherAttachment = null;
    target.tvPaymentVoucherAttachment = null;
    target.rvRefundApplicationAttachment = null;
    target.tvRefundApplicationAttachment = null;
    target.rvIso9001qcAttachment = null;
    target.tvIso9001qcAttachment = null;
    target.rvIso9000qcAttachment = null;
    target.tvIso9000qcAttachment = null;
    target.rvIso14001eqAttachment = null;
    target.tvIso14001eqAttachment = null;
    target.rvOtherTypeAttachment = null;
    target.tvOtherTypeAttachment = null;
    target.rvAgencyCertificateAttachment = null;
    target.tvAgencyCertificateAttachment = null;
    target.rvOccAttachment = null;
    target.tvOccAttachment = null;
    target.rvInvoiceFileAttachment = null;
    target.tvInvoiceFileAttachment = null;
    target.tvTitleCompanyInfo = null;
    target.tvTitleCompanyLicense = null;
    target.tvTitleSecurityLicense = null;
    target.tvTitleCompanyFinance = null;
    target.tvTitleCompanyTaxation = null;
    target.tvTitleRoadTransport = null;
    target.tvTitlePower = null;
    target.tvTitlePaymentVoucher = null;
    target.tvTitleRefundApplication = null;
    target.tvTitleIso9001qc = null;
    target.tvTitleIso9000qc = null;
    target.tvTitleIso14001eq = null;
    target.tvTitleOther = null;
    target.tvTitleAgencyCertificate = null;
    target.tvTitleOcc = null;
    target.tvTitleInvoiceFile = null;

    // Each anonymous listener holds target. Detaching it stops the view from reaching the fragment
    // and from calling its handlers after unbind.
    viewBusinessNatureContent.setOnClickListener(null);
    viewBusinessNatureContent = null;
    viewScopeOfDeliveryServicesContent.setOnClickListener(null);
    viewScopeOfDeliveryServicesContent = null;
    viewTypeOfBusinessContent.setOnClickListener(null);
    viewTypeOfBusinessContent = null;
    ((TextView) viewCompanyWebsite).removeTextChangedListener(companyWebsiteTextWatcher);
    // The removal above needs this exact watcher instance, so the field is cleared only after that
    // call.
    companyWebsiteTextWatcher = null;
    viewCompanyWebsite = null;
    ((TextView) viewSalesPresentation).removeTextChangedListener(salesPresentationTextWatcher);
    salesPresentationTextWatcher = null;
    // The sales presentation watcher is removed with the instance stored in the constructor, then
    // both references are dropped.
    viewSalesPresentation = null;
    // The photo and attachment listeners are detached in the order they were attached. Each
    // removal touches only its own view, so this order carries no dependency.
    viewLegalFrontPhoto.setOnClickListener(null);
    viewLegalFrontPhoto = null;
    viewLegalBackPhoto.setOnClickListener(null);
    viewLegalBackPhoto = null;
    viewCompanyInfoAttachment.setOnClickListener(null);
    viewCompanyInfoAttachment = null;
    viewCompanyLicenseAttachment.setOnClickListener(null);
    viewCompanyLicenseAttachment = null;
    viewSecurityLicenseAttachment.setOnClickListener(null);
    viewSecurityLicenseAttachment = null;
    viewCompanyFinanceAttachment.setOnClickListener(null);
    viewCompanyFinanceAttachment = null;
    viewCompanyTaxationAttachment.setOnClickListener(null);
    viewCompanyTaxationAttachment = null;
    viewRoadTransportAttachment.setOnClickListener(null);
    viewRoadTransportAttachment = null;
    viewPowerAttorneyAttachment.setOnClickListener(null);
    viewPowerAttorneyAttachment = null;
    viewPaymentVoucherAttachment.setOnClickListener(null);
    viewPaymentVoucherAttachment = null;
    viewRefundApplicationAttachment.setOnClickListener(null);
    viewRefundApplicationAttachment = null;
    viewIso9001qcAttachment.setOnClickListener(null);
    viewIso9001qcAttachment = null;
    viewIso9000qcAttachment.setOnClickListener(null);
    viewIso9000qcAttachment = null;
    viewIso14001eqAttachment.setOnClickListener(null);
    viewIso14001eqAttachment = null;
    viewOtherTypeAttachment.setOnClickListener(null);
    viewOtherTypeAttachment = null;
    viewAgencyCertificateAttachment.setOnClickListener(null);
    viewAgencyCertificateAttachment = null;
    viewOccAttachment.setOnClickListener(null);
    viewOccAttachment = null;
    viewInvoiceFileAttachment.setOnClickListener(null);
    viewInvoiceFileAttachment = null;
    // The label views are cleared last. After this line every view field of the binding is null,
    // and a repeated unbind would have stopped at the target check.
    viewBusinessNature.setOnClickListener(null);
    viewBusinessNature = null;
    viewScopeOfDeliveryServices.setOnClickListener(null);
    viewScopeOfDeliveryServices = null;
    viewTypeOfBusiness.setOnClickListener(null);
    viewTypeOfBusiness = null;
  }
}
