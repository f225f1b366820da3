/*
 * Binds an InjaChangeSuppliersFragment to its inflated layout with ButterKnife. The constructor
 * looks up each required view in the source view by resource id and stores it in the fragment's
 * fields. It also attaches click listeners or text watchers that call back into the fragment. Each
 * of the sixteen attachment sections pairs a RecyclerView field, a TextView whose click runs a tp
 * method, and a title TextView bound only as a field. The constructor must run after the layout
 * exists and before the fragment reads those fields, and unbind must run once afterwards, which
 * clears the fields and detaches every listener set here.
 */
package com.zennomex.inja_one_step_mine.changeverify;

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
 * Holds the bound fragment and every view that received a listener, so unbind can still reach
 * those views after it has cleared the fragment's own fields.
 */
public class InjaChangeSuppliersFragment_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared at the very start of unbind; a null value here is how a
   * repeated unbind is detected.
   */
  private InjaChangeSuppliersFragment target;

  /**
   * Kept apart from the fragment field because unbind nulls the fragment's fields before it
   * detaches listeners, and needs this reference to reach the view at that point.
   */
  private View tvBusinessNatureContentView;

  private View tvScopeOfDeliveryServicesContentView;

  private View tvTypeOfBusinessContentView;

  private View editCompanyWebsiteView;

  /**
   * The exact watcher instance added to the website field. removeTextChangedListener matches by
   * instance, so only this reference can remove it later.
   */
  private TextWatcher editCompanyWebsiteTextWatcher;

  private View editSalesPresentationView;

  /**
   * Held for the same reason as the website watcher: unbind has to pass this same instance back to
   * removeTextChangedListener.
   */
  private TextWatcher editSalesPresentationTextWatcher;

  private View ivLegalFrontPhotoView;

  private View ivLegalBackPhotoView;

  private View tvCompanyInfoAttachmentView;

  private View tvCompanyLicenseAttachmentView;

  private View tvSecurityLicenseAttachmentView;

  private View tvSecurityFinanceAttachmentView;

  private View tvSecurityTaxationAttachmentView;

  private View tvRoadTransportAttachmentView;

  private View tvPowerAttachmentView;

  private View tvPaymentVoucherAttachmentView;

  private View tvRefundApplicationAttachmentView;

  private View tvIso9001qcAttachmentView;

  private View tvIso9000qcAttachmentView;

  private View tvIso14001eqAttachmentView;

  private View tvOtherTypeAttachmentView;

  private View tvAgencyCertificateAttachmentView;

  private View tvOccAttachmentView;

  private View tvInvoiceFileAttachmentView;

  /**
   * Label views with no fragment field of their own. They are held only so their click listeners,
   * which call the same select methods as the matching content views, can be removed in unbind.
   */
  private View tvBusinessNatureView;

  private View tvScopeOfDeliveryServicesView;

  private View tvTypeOfBusinessView;

  /**
   * Expects source to be the inflated root containing every id used below. An absent id, or a view
   * of another class than expected, makes the lookup throw IllegalStateException, and the quoted
   * description string names the field or method in the message. Binding stops at the first such
   * failure, so later fields stay unset. The anonymous listeners capture the target parameter
   * itself, not this.target, so clearing this.target alone would not cut them off from the
   * fragment.
   */
  public InjaChangeSuppliersFragment_ViewBinding(InjaChangeSuppliersFragment target, View source) {
    this.target = target;

    // Field-only binding: findRequiredViewAsType does the lookup and the class check in one call.
    // No listener is attached, so the binding keeps no reference of its own to this view.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    View view;
    // A view that both fills a field and carries a listener is looked up once as a plain View and
    // then cast for the field. That same reference is stored on the binding and given the
    // listener, so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.tv_business_nature_content, "field 'tvBusinessNatureContent' and method 'selectBusinessNature'");
    target.tvBusinessNatureContent = Utils.castView(view, R.id.tv_business_nature_content, "field 'tvBusinessNatureContent'", TextView.class);
    tvBusinessNatureContentView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its posted
    // re-enable task has run. The flag it checks is shared by all such listeners, so one tap
    // briefly blocks taps on every other clickable view bound here as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectBusinessNature();
      }
    });
    // Uses the same find, cast, store and listen steps. The tv_scope_of_delivery_services label
    // bound near the end calls the same selectScopeOfDeliveryServices method.
    view = Utils.findRequiredView(source, R.id.tv_scope_of_delivery_services_content, "field 'tvScopeOfDeliveryServicesContent' and method 'selectScopeOfDeliveryServices'");
    target.tvScopeOfDeliveryServicesContent = Utils.castView(view, R.id.tv_scope_of_delivery_services_content, "field 'tvScopeOfDeliveryServicesContent'", TextView.class);
    tvScopeOfDeliveryServicesContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectScopeOfDeliveryServices();
      }
    });
    // A tap on this content view or on the tv_type_of_business label both end in
    // selectTypeOfBusiness. The rvTypeOfBusiness list bound next gets a field only, with no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_type_of_business_content, "field 'tvTypeOfBusinessContent' and method 'selectTypeOfBusiness'");
    target.tvTypeOfBusinessContent = Utils.castView(view, R.id.tv_type_of_business_content, "field 'tvTypeOfBusinessContent'", TextView.class);
    tvTypeOfBusinessContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTypeOfBusiness();
      }
    });
    target.rvTypeOfBusiness = Utils.findRequiredViewAsType(source, R.id.rv_type_of_business, "field 'rvTypeOfBusiness'", RecyclerView.class);
    // The website EditText is wired with a text watcher rather than a click listener. The fragment
    // therefore hears every change to its text, whether typed or set from code through the
    // TextView.
    view = Utils.findRequiredView(source, R.id.edit_company_website, "field 'editCompanyWebsite' and method 'onCompanyWebsiteChanged'");
    target.editCompanyWebsite = Utils.castView(view, R.id.edit_company_website, "field 'editCompanyWebsite'", EditText.class);
    editCompanyWebsiteView = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are empty. The
    // Editable passed in holds the field's whole current text, so typing "a" then "b" gives two
    // calls that see "a" and then "ab".
    editCompanyWebsiteTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onCompanyWebsiteChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editCompanyWebsiteTextWatcher);
    // Follows the same watcher pattern as the website field, with its own watcher instance. The
    // cast to TextView is enough for adding it because addTextChangedListener is declared on
    // TextView, which EditText extends.
    view = Utils.findRequiredView(source, R.id.edit_sales_presentation, "field 'editSalesPresentation' and method 'onSalesPresentationChanged'");
    target.editSalesPresentation = Utils.castView(view, R.id.edit_sales_presentation, "field 'editSalesPresentation'", EditText.class);
    editSalesPresentationView = view;
    editSalesPresentationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSalesPresentationChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editSalesPresentationTextWatcher);
    // The photo ImageView itself is the click target for tpLegalFront. The tv_legal_upload_front
    // text bound right after it gets a field only, so tapping that text calls nothing from here.
    view = Utils.findRequiredView(source, R.id.iv_legal_front_photo, "field 'ivLegalFrontPhoto' and method 'tpLegalFront'");
    target.ivLegalFrontPhoto = Utils.castView(view, R.id.iv_legal_front_photo, "field 'ivLegalFrontPhoto'", ImageView.class);
    ivLegalFrontPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpLegalFront();
      }
    });
    target.tvLegalFrontPhoto = Utils.findRequiredViewAsType(source, R.id.tv_legal_upload_front, "field 'tvLegalFrontPhoto'", TextView.class);
    // Mirrors the front-photo binding for the back side: the ImageView calls tpLegalBack, and the
    // tv_legal_upload_back text is field-only.
    view = Utils.findRequiredView(source, R.id.iv_legal_back_photo, "field 'ivLegalBackPhoto' and method 'tpLegalBack'");
    target.ivLegalBackPhoto = Utils.castView(view, R.id.iv_legal_back_photo, "field 'ivLegalBackPhoto'", ImageView.class);
    ivLegalBackPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpLegalBack();
      }
    });
    target.tvLegalBackPhoto = Utils.findRequiredViewAsType(source, R.id.tv_legal_upload_back, "field 'tvLegalBackPhoto'", TextView.class);
    // Every attachment section from here on keeps one order. The RecyclerView is bound as a field
    // only, then the TextView is bound and given a click listener that calls that section's tp
    // method. The section's title TextView is bound later, together with the other titles.
    target.rvCompanyInfoAttachment = Utils.findRequiredViewAsType(source, R.id.rv_company_info_attachment, "field 'rvCompanyInfoAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_info_attachment, "field 'tvCompanyInfoAttachment' and method 'tpCompanyInfo'");
    target.tvCompanyInfoAttachment = Utils.castView(view, R.id.tv_company_info_attachment, "field 'tvCompanyInfoAttachment'", TextView.class);
    tvCompanyInfoAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpCompanyInfo();
      }
    });
    target.rvCompanyLicenseAttachment = Utils.findRequiredViewAsType(source, R.id.rv_company_license_attachment, "field 'rvCompanyLicenseAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_license_attachment, "field 'tvCompanyLicenseAttachment' and method 'tpCompanyLicense'");
    target.tvCompanyLicenseAttachment = Utils.castView(view, R.id.tv_company_license_attachment, "field 'tvCompanyLicenseAttachment'", TextView.class);
    tvCompanyLicenseAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpCompanyLicense();
      }
    });
    target.rvSecurityLicenseAttachment = Utils.findRequiredViewAsType(source, R.id.rv_security_license_attachment, "field 'rvSecurityLicenseAttachment'", RecyclerView.class);
    // Clicks on the security-license text call tpCompanyLicenseBack. When changing either side,
    // match the handler by the call written here rather than by the field name.
    view = Utils.findRequiredView(source, R.id.tv_security_license_attachment, "field 'tvSecurityLicenseAttachment' and method 'tpCompanyLicenseBack'");
    target.tvSecurityLicenseAttachment = Utils.castView(view, R.id.tv_security_license_attachment, "field 'tvSecurityLicenseAttachment'", TextView.class);
    tvSecurityLicenseAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpCompanyLicenseBack();
      }
    });
    // The fields named rvSecurityFinanceAttachment and tvSecurityFinanceAttachment are bound to
    // the company-finance ids, and the click calls tpCompanyFinance1. Field names and layout ids
    // use different words here, so go by the ids quoted when renaming either.
    target.rvSecurityFinanceAttachment = Utils.findRequiredViewAsType(source, R.id.rv_company_finance_attachment, "field 'rvSecurityFinanceAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_finance_attachment, "field 'tvSecurityFinanceAttachment' and method 'tpCompanyFinance1'");
    target.tvSecurityFinanceAttachment = Utils.castView(view, R.id.tv_company_finance_attachment, "field 'tvSecurityFinanceAttachment'", TextView.class);
    tvSecurityFinanceAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpCompanyFinance1();
      }
    });
    // As with finance, the taxation fields named for security read the company-taxation ids, and
    // the click calls tpCompanyTaxation1.
    target.rvSecurityTaxationAttachment = Utils.findRequiredViewAsType(source, R.id.rv_company_taxation_attachment, "field 'rvSecurityTaxationAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_taxation_attachment, "field 'tvSecurityTaxationAttachment' and method 'tpCompanyTaxation1'");
    target.tvSecurityTaxationAttachment = Utils.castView(view, R.id.tv_company_taxation_attachment, "field 'tvSecurityTaxationAttachment'", TextView.class);
    tvSecurityTaxationAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpCompanyTaxation1();
      }
    });
    // The road transport section reads the ids with the _license_ part, while the field names
    // leave it out.
    target.rvRoadTransportAttachment = Utils.findRequiredViewAsType(source, R.id.rv_road_transport_license_attachment, "field 'rvRoadTransportAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_road_transport_license_attachment, "field 'tvRoadTransportAttachment' and method 'tpRoadTransport'");
    target.tvRoadTransportAttachment = Utils.castView(view, R.id.tv_road_transport_license_attachment, "field 'tvRoadTransportAttachment'", TextView.class);
    tvRoadTransportAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpRoadTransport();
      }
    });
    // The power section reads the power_attorney ids into fields named only for power, and the
    // click calls tpPowerAttorney.
    target.rvPowerAttachment = Utils.findRequiredViewAsType(source, R.id.rv_power_attorney_attachment, "field 'rvPowerAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_power_attorney_attachment, "field 'tvPowerAttachment' and method 'tpPowerAttorney'");
    target.tvPowerAttachment = Utils.castView(view, R.id.tv_power_attorney_attachment, "field 'tvPowerAttachment'", TextView.class);
    tvPowerAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpPowerAttorney();
      }
    });
    target.rvPaymentVoucherAttachment = Utils.findRequiredViewAsType(source, R.id.rv_payment_voucher_attachment, "field 'rvPaymentVoucherAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_payment_voucher_attachment, "field 'tvPaymentVoucherAttachment' and method 'tpPaymentVoucher'");
    target.tvPaymentVoucherAttachment = Utils.castView(view, R.id.tv_payment_voucher_attachment, "field 'tvPaymentVoucherAttachment'", TextView.class);
    tvPaymentVoucherAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpPaymentVoucher();
      }
    });
    target.rvRefundApplicationAttachment = Utils.findRequiredViewAsType(source, R.id.rv_refund_application_attachment, "field 'rvRefundApplicationAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_application_attachment, "field 'tvRefundApplicationAttachment' and method 'tpRefundApplication'");
    target.tvRefundApplicationAttachment = Utils.castView(view, R.id.tv_refund_application_attachment, "field 'tvRefundApplicationAttachment'", TextView.class);
    tvRefundApplicationAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpRefundApplication();
      }
    });
    // The three ISO sections differ only in id and method suffix. Each keeps its own RecyclerView,
    // clickable TextView and handler, so a click on one never reaches another's tp method.
    target.rvIso9001qcAttachment = Utils.findRequiredViewAsType(source, R.id.rv_iso9001qc_attachment, "field 'rvIso9001qcAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_iso9001qc_attachment, "field 'tvIso9001qcAttachment' and method 'tpIso9001qc'");
    target.tvIso9001qcAttachment = Utils.castView(view, R.id.tv_iso9001qc_attachment, "field 'tvIso9001qcAttachment'", TextView.class);
    tvIso9001qcAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpIso9001qc();
      }
    });
    target.rvIso9000qcAttachment = Utils.findRequiredViewAsType(source, R.id.rv_iso9000qc_attachment, "field 'rvIso9000qcAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_iso9000qc_attachment, "field 'tvIso9000qcAttachment' and method 'tpIso9000qc'");
    target.tvIso9000qcAttachment = Utils.castView(view, R.id.tv_iso9000qc_attachment, "field 'tvIso9000qcAttachment'", TextView.class);
    tvIso9000qcAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpIso9000qc();
      }
    });
    target.rvIso14001eqAttachment = Utils.findRequiredViewAsType(source, R.id.rv_iso14001eq_attachment, "field 'rvIso14001eqAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_iso14001eq_attachment, "field 'tvIso14001eqAttachment' and method 'tpIso14001eq'");
    target.tvIso14001eqAttachment = Utils.castView(view, R.id.tv_iso14001eq_attachment, "field 'tvIso14001eqAttachment'", TextView.class);
    tvIso14001eqAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpIso14001eq();
      }
    });
    target.rvOtherTypeAttachment = Utils.findRequiredViewAsType(source, R.id.rv_other_type_attachment, "field 'rvOtherTypeAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_type_attachment, "field 'tvOtherTypeAttachment' and method 'tpOther'");
    target.tvOtherTypeAttachment = Utils.castView(view, R.id.tv_other_type_attachment, "field 'tvOtherTypeAttachment'", TextView.class);
    tvOtherTypeAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpOther();
      }
    });
    target.rvAgencyCertificateAttachment = Utils.findRequiredViewAsType(source, R.id.rv_agency_certificate_attachment, "field 'rvAgencyCertificateAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_agency_certificate_attachment, "field 'tvAgencyCertificateAttachment' and method 'tpAgencyCertificate'");
    target.tvAgencyCertificateAttachment = Utils.castView(view, R.id.tv_agency_certificate_attachment, "field 'tvAgencyCertificateAttachment'", TextView.class);
    tvAgencyCertificateAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpAgencyCertificate();
      }
    });
    target.rvOccAttachment = Utils.findRequiredViewAsType(source, R.id.rv_occ_attachment, "field 'rvOccAttachment'", RecyclerView.class);
    // Each handler is called directly by name, for example tpPOcc here and tpPInvoiceFile below.
    // Renaming one of these methods in the fragment needs the same change in this call.
    view = Utils.findRequiredView(source, R.id.tv_occ_attachment, "field 'tvOccAttachment' and method 'tpPOcc'");
    target.tvOccAttachment = Utils.castView(view, R.id.tv_occ_attachment, "field 'tvOccAttachment'", TextView.class);
    tvOccAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpPOcc();
      }
    });
    target.rvInvoiceFileAttachment = Utils.findRequiredViewAsType(source, R.id.rv_invoice_file_attachment, "field 'rvInvoiceFileAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_file_attachment, "field 'tvInvoiceFileAttachment' and method 'tpPInvoiceFile'");
    target.tvInvoiceFileAttachment = Utils.castView(view, R.id.tv_invoice_file_attachment, "field 'tvInvoiceFileAttachment'", TextView.class);
    tvInvoiceFileAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tpPInvoiceFile();
      }
    });
    // Sixteen title TextViews, one per attachment section, all read from ids ending in _photo.
    // They get no listener, so the binding keeps no reference to them, and unbind clears them only
    // on the fragment.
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
    // The description names only a method because this label has no fragment field. It shares
    // selectBusinessNature with tv_business_nature_content, so a tap on either the label or the
    // content runs the same selection.
    view = Utils.findRequiredView(source, R.id.tv_business_nature, "method 'selectBusinessNature'");
    tvBusinessNatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectBusinessNature();
      }
    });
    // Second label view whose click runs the same method as its content view. It is held in a
    // binding field only, so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_scope_of_delivery_services, "method 'selectScopeOfDeliveryServices'");
    tvScopeOfDeliveryServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectScopeOfDeliveryServices();
      }
    });
    // Last binding in the constructor. If it succeeds, every view field the fragment relies on has
    // been set.
    view = Utils.findRequiredView(source, R.id.tv_type_of_business, "method 'selectTypeOfBusiness'");
    tvTypeOfBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTypeOfBusiness();
      }
    });
  }

  /**
   * Releases the binding in three steps. It marks the binding as unbound, clears the fragment's
   * view fields, then detaches each listener and watcher set in the constructor and drops the
   * stored view references. Those listeners capture the fragment, so a view that kept one would
   * keep the fragment reachable after its views are gone.
   */
  @Override
  public void unbind() {
    InjaChangeSuppliersFragment target = this.target;
    // this.target is null only after an earlier unbind, so a repeated call throws here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so the binding counts as unbound at once. Only the local copy
    // read above can still reach the fragment after this.
    this.target = null;

    // Clears every fragment field set in the constructor, titles and field-only lists included.
    // The fragment must not use these views again until a new binding is created.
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

    // Listener removal uses the binding's own stored views, not the fragment fields just cleared.
    // Each listener is set to null before its reference is dropped, because once dropped the view
    // can no longer be reached from here.
    tvBusinessNatureContentView.setOnClickListener(null);
    tvBusinessNatureContentView = null;
    tvScopeOfDeliveryServicesContentView.setOnClickListener(null);
    tvScopeOfDeliveryServicesContentView = null;
    tvTypeOfBusinessContentView.setOnClickListener(null);
    tvTypeOfBusinessContentView = null;
    ((TextView) editCompanyWebsiteView).removeTextChangedListener(editCompanyWebsiteTextWatcher);
    // The watcher was removed just above using this stored instance; it is nulled only after that,
    // since removal needs the same object that was added.
    editCompanyWebsiteTextWatcher = null;
    editCompanyWebsiteView = null;
    ((TextView) editSalesPresentationView).removeTextChangedListener(editSalesPresentationTextWatcher);
    // Uses the same order as the website field: remove the watcher with its instance, then drop
    // the watcher and the view.
    editSalesPresentationTextWatcher = null;
    editSalesPresentationView = null;
    // Clearing the ImageView's click listener stops a later tap from calling tpLegalFront on a
    // fragment whose fields are already null.
    ivLegalFrontPhotoView.setOnClickListener(null);
    ivLegalFrontPhotoView = null;
    ivLegalBackPhotoView.setOnClickListener(null);
    ivLegalBackPhotoView = null;
    tvCompanyInfoAttachmentView.setOnClickListener(null);
    tvCompanyInfoAttachmentView = null;
    tvCompanyLicenseAttachmentView.setOnClickListener(null);
    tvCompanyLicenseAttachmentView = null;
    tvSecurityLicenseAttachmentView.setOnClickListener(null);
    tvSecurityLicenseAttachmentView = null;
    tvSecurityFinanceAttachmentView.setOnClickListener(null);
    tvSecurityFinanceAttachmentView = null;
    tvSecurityTaxationAttachmentView.setOnClickListener(null);
    tvSecurityTaxationAttachmentView = null;
    tvRoadTransportAttachmentView.setOnClickListener(null);
    tvRoadTransportAttachmentView = null;
    tvPowerAttachmentView.setOnClickListener(null);
    tvPowerAttachmentView = null;
    tvPaymentVoucherAttachmentView.setOnClickListener(null);
    tvPaymentVoucherAttachmentView = null;
    tvRefundApplicationAttachmentView.setOnClickListener(null);
    tvRefundApplicationAttachmentView = null;
    tvIso9001qcAttachmentView.setOnClickListener(null);
    tvIso9001qcAttachmentView = null;
    tvIso9000qcAttachmentView.setOnClickListener(null);
    tvIso9000qcAttachmentView = null;
    tvIso14001eqAttachmentView.setOnClickListener(null);
    tvIso14001eqAttachmentView = null;
    tvOtherTypeAttachmentView.setOnClickListener(null);
    tvOtherTypeAttachmentView = null;
    tvAgencyCertificateAttachmentView.setOnClickListener(null);
    tvAgencyCertificateAttachmentView = null;
    tvOccAttachmentView.setOnClickListener(null);
    tvOccAttachmentView = null;
    tvInvoiceFileAttachmentView.setOnClickListener(null);
    tvInvoiceFileAttachmentView = null;
    // The three label views are released last, matching the constructor, which bound them after
    // every field view. Their listeners call the same select methods as the content views released
    // earlier.
    tvBusinessNatureView.setOnClickListener(null);
    tvBusinessNatureView = null;
    tvScopeOfDeliveryServicesView.setOnClickListener(null);
    tvScopeOfDeliveryServicesView = null;
    tvTypeOfBusinessView.setOnClickListener(null);
    tvTypeOfBusinessView = null;
  }
}
