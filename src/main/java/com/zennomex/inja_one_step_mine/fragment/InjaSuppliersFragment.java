/*
 * Runs the supplier step of a company verification flow. It edits the business fields and the
 * category selection held in a shared status object, and it collects document images for a fixed
 * set of document type codes. A pick starts from a tap that stores the target in selectPhotoType.
 * It then passes through the host's camera-or-album dialog, the permission check, the system
 * picker and Luban compression, and ends in the presenter's UUID and upload calls, whose callbacks
 * read selectPhotoType to route each result. Each document type keeps one attachment UUID that its
 * later uploads reuse, and savePhoto writes the pictures back into the status object.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zennomex.baselibrary.activity.BrowsePictureActivity;
import com.zennomex.baselibrary.adpter.InjaUploadFileAdapter;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.InjaBusinessType;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaOcrResponse;
import com.zennomex.baselibrary.bean.InjaSelectBean;
import com.zennomex.baselibrary.bean.InjaUUID;
import com.zennomex.baselibrary.bean.InjaUploadFileResponse;
import com.zennomex.baselibrary.bean.SupChangeBussiness;
import com.zennomex.baselibrary.bean.SupChangeCategory;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.bean.TypeSelectBean;
import com.zennomex.baselibrary.contact.adpter.OnFileItemClickListener;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.GetImagePath;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaListSelectDialog;
import com.zennomex.baselibrary.widget.InjaSelectBusinessTypeDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.activity.ICompanyVerifyActivityEvent;
import com.zennomex.inja_one_step_mine.adapter.InjaSelectedCategoryAdapter;
import com.zennomex.inja_one_step_mine.presenter.InjaSuppliersPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter reports back through the IInjaSuppliersFragment methods overridden here.
 * createPresenter supplies that presenter, getPresenter reaches it, and createView returns this
 * instance as the view type, so every presenter answer lands in one of the callbacks below.
 */
public class InjaSuppliersFragment extends BaseFragment<InjaSuppliersPresenter, IInjaSuppliersFragment>  implements IInjaSuppliersFragment {

    /**
     * ButterKnife binds these views. Each multi-file document type uses three of them: a title
     * that doGetInputFileSuccess may mark as required, a text view whose click starts a pick for
     * that type, and a RecyclerView that lists the files already attached.
     */
    @BindView(R2.id.tv_title_company_info)
    TextView tvTitleCompanyInfo;
    @BindView(R2.id.tv_company_info_attachment)
    TextView tvCompanyInfoAttachment;
    @BindView(R2.id.rv_company_info_attachment)
    RecyclerView rvCompanyInfoAttachment;
    @BindView(R2.id.tv_title_company_license)
    TextView tvTitleCompanyLicense;
    @BindView(R2.id.tv_company_license_attachment)
    TextView tvCompanyLicenseAttachment;
    @BindView(R2.id.rv_company_license_attachment)
    RecyclerView rvCompanyLicenseAttachment;
    @BindView(R2.id.tv_title_security_license)
    TextView tvTitleSecurityLicense;
    @BindView(R2.id.tv_security_license_attachment)
    TextView tvSecurityLicenseAttachment;
    @BindView(R2.id.rv_security_license_attachment)
    RecyclerView rvSecurityLicenseAttachment;
    @BindView(R2.id.tv_title_company_finance)
    TextView tvTitleCompanyFinance;
    @BindView(R2.id.tv_security_finance_attachment)
    TextView tvSecurityFinanceAttachment;
    @BindView(R2.id.rv_security_finance_attachment)
    RecyclerView rvSecurityFinanceAttachment;
    @BindView(R2.id.tv_title_company_taxation)
    TextView tvTitleCompanyTaxation;
    @BindView(R2.id.tv_security_taxation_attachment)
    TextView tvSecurityTaxationAttachment;
    @BindView(R2.id.rv_security_taxation_attachment)
    RecyclerView rvSecurityTaxationAttachment;
    /**
     * The two ID card sides (CORPORATE_ID_CARD_FRONT and CORPORATE_ID_CARD_BACK) are single
     * images. The ImageView is both the click target and the display, and the companion hint
     * TextView is set to GONE once a picture has been loaded into it.
     */
    @BindView(R2.id.iv_legal_front_photo)
    ImageView ivLegalFrontPhoto;
    @BindView(R2.id.tv_legal_front_photo)
    TextView tvLegalFrontPhoto;
    @BindView(R2.id.iv_legal_back_photo)
    ImageView ivLegalBackPhoto;
    @BindView(R2.id.tv_legal_back_photo)
    TextView tvLegalBackPhoto;

    @BindView(R2.id.tv_title_road_transport)
    TextView tvTitleRoadTransport;
    @BindView(R2.id.tv_road_transport_attachment)
    TextView tvRoadTransportAttachment;
    @BindView(R2.id.rv_road_transport_attachment)
    RecyclerView rvRoadTransportAttachment;
    @BindView(R2.id.tv_title_power)
    TextView tvTitlePower;
    @BindView(R2.id.tv_power_attachment)
    TextView tvPowerAttachment;
    @BindView(R2.id.rv_power_attachment)
    RecyclerView rvPowerAttachment;
    @BindView(R2.id.tv_title_payment_voucher)
    TextView tvTitlePaymentVoucher;
    @BindView(R2.id.tv_payment_voucher_attachment)
    TextView tvPaymentVoucherAttachment;
    @BindView(R2.id.rv_payment_voucher_attachment)
    RecyclerView rvPaymentVoucherAttachment;
    @BindView(R2.id.tv_title_refund_application)
    TextView tvTitleRefundApplication;
    @BindView(R2.id.tv_refund_application_attachment)
    TextView tvRefundApplicationAttachment;
    @BindView(R2.id.rv_refund_application_attachment)
    RecyclerView rvRefundApplicationAttachment;
    @BindView(R2.id.tv_title_iso9001qc)
    TextView tvTitleIso9001qc;
    @BindView(R2.id.tv_iso9001qc_attachment)
    TextView tvIso9001qcAttachment;
    @BindView(R2.id.rv_iso9001qc_attachment)
    RecyclerView rvIso9001qcAttachment;
    @BindView(R2.id.tv_title_iso9000qc)
    TextView tvTitleIso9000qc;
    @BindView(R2.id.tv_iso9000qc_attachment)
    TextView tvIso9000qcAttachment;
    @BindView(R2.id.rv_iso9000qc_attachment)
    RecyclerView rvIso9000qcAttachment;
    @BindView(R2.id.tv_title_iso14001eq)
    TextView tvTitleIso14001eq;
    @BindView(R2.id.tv_iso14001eq_attachment)
    TextView tvIso14001eqAttachment;
    @BindView(R2.id.rv_iso14001eq_attachment)
    RecyclerView rvIso14001eqAttachment;
    @BindView(R2.id.tv_title_other)
    TextView tvTitleOther;
    @BindView(R2.id.tv_other_type_attachment)
    TextView tvOtherTypeAttachment;
    @BindView(R2.id.rv_other_type_attachment)
    RecyclerView rvOtherTypeAttachment;
    @BindView(R2.id.tv_title_agency_certificate)
    TextView tvTitleAgencyCertificate;
    @BindView(R2.id.tv_agency_certificate_attachment)
    TextView tvAgencyCertificateAttachment;

    @BindView(R2.id.rv_agency_certificate_attachment)
    RecyclerView rvAgencyCertificateAttachment;

    @BindView(R2.id.tv_title_occ)
    TextView tvTitleOcc;
    @BindView(R2.id.tv_occ_attachment)
    TextView tvOccAttachment;
    @BindView(R2.id.rv_occ_attachment)
    RecyclerView rvOccAttachment;

    @BindView(R2.id.tv_title_invoice_file)
    TextView tvTitleInvoiceFile;
    @BindView(R2.id.tv_invoice_file_attachment)
    TextView tvInvoiceFileAttachment;
    @BindView(R2.id.rv_invoice_file_attachment)
    RecyclerView rvInvoiceFileAttachment;

    /**
     * These business fields mirror the status object's SupChangeBussiness. The two content
     * TextViews show the meanings picked in the list dialogs, and the two EditTexts write their
     * text through on every change.
     */
    @BindView(R2.id.tv_business_nature_content)
    TextView tvBusinessNatureContent;
    @BindView(R2.id.tv_scope_of_delivery_services_content)
    TextView tvScopeOfDeliveryServicesContent;
    @BindView(R2.id.edit_company_website)
    EditText editCompanyWebsite;
    @BindView(R2.id.edit_sales_presentation)
    EditText editSalesPresentation;
    @BindView(R2.id.tv_type_of_business_content)
    TextView tvTypeOfBusinessContent;
    @BindView(R2.id.rv_type_of_business)
    RecyclerView rvTypeOfBusiness;
    /**
     * checkNextStep scrolls this view back to the top when a required business field is missing.
     */
    @BindView(R2.id.nsv)
    NestedScrollView nsv;

    /**
     * Host callbacks. onAttach sets this only when the host activity implements
     * ICompanyVerifyActivityEvent. Otherwise it stays null, and selectPhoto then does nothing.
     */
    private ICompanyVerifyActivityEvent activityEvent;
    /**
     * Shows selectedCategoryList in rvTypeOfBusiness with a FlexboxLayoutManager. Each code path
     * that changes that list calls notifyDataSetChanged on this adapter afterwards.
     */
    private InjaSelectedCategoryAdapter adapter;
    //business nature select
    private InjaListSelectDialog businessNatureSelectDialog;
    /**
     * Both list dialogs, this one and businessNatureSelectDialog above, are built on first use
     * together with their item listener. Later openings reuse the same instance and replace only
     * its beans.
     */
    private InjaListSelectDialog scopeOfDeliveryServicesSelectDialog;
    /**
     * Holds the dialog last built by showSelectTypeOfBusinessDialog. isShow is checked before a
     * new one is built and again before showing.
     */
    private InjaSelectBusinessTypeDialog injaSelectBusinessTypeDialog;
    /**
     * Shared verification model. onBindView, onSupportVisible and refreshPicture read it from the
     * host. The dialogs, text watchers, upload and OCR callbacks edit it in place, and savePhoto
     * fills its qualified list. The category selection handler and doUploadFileWithUUID
     * dereference it without a null check, so it must be set before those results arrive.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    /**
     * One attachment UUID per document type. When the value is empty, showPhoto first asks the
     * presenter for a new UUID. Once refreshData, doGetAllSupFileSuccess, refreshPicture or
     * doGetFileUUIDSuccess has set it, later uploads of that type go straight to
     * uploadFileWithUUID with it.
     */
    private String companyInfoUUID;
    private String companyLicenseUUID;
    private String securityLicenseUUID;
    private String securityFinanceUUID;
    private String securityTaxationUUID;
    private String legalFrontUUID;
    private String legalBackUUID;
    private String roadTransportUUID;
    private String powerUUID;
    private String paymentVoucherUUID;
    private String refundApplicationUUID;
    private String iso9001qcUUID;
    private String iso9000qcUUID;
    private String iso14001eqUUID;
    private String otherTypeUUID;
    private String agencyCertificateUUID;
    private String occUUID;
    private String invoiceFileUUID;

    /**
     * Last known file URLs of the two ID sides and the business license. They are written by the
     * load, upload and refresh paths. onUploadFile is the only code that writes
     * businessLicenseFileUrl.
     */
    private String legalFrontFileUrl;
    private String legalBackFileUrl;
    private String businessLicenseFileUrl;

    /**
     * Records for the two ID sides. When one exists, an upload result updates it in place rather
     * than replacing it. OCR results are written onto it, and savePhoto puts both at the head of
     * the status object's qualified list.
     */
    private SupChangeQualified legalFrontSCQ;
    private SupChangeQualified legalBackSCQ;
    private SupChangeQualified businessLicenseSCQ;

    /**
     * Each document type pairs a list of SupChangeQualified with an InjaUploadFileAdapter built
     * over that list in initFileList. Every add or remove is followed by the matching notify call.
     * After refreshData clears the lists, the adapters are redrawn from doGetAllSupFileSuccess or
     * doGetAllSupFileError.
     */
    private ArrayList<SupChangeQualified> companyInfoImgs = new ArrayList<>();
    private InjaUploadFileAdapter companyInfoFileAdapter;
    private ArrayList<SupChangeQualified> companyLicenseImgs = new ArrayList<>();
    private InjaUploadFileAdapter companyLicenseFileAdapter;
    private ArrayList<SupChangeQualified> securityLicenseImgs = new ArrayList<>();
    private InjaUploadFileAdapter securityLicenseFileAdapter;
    private ArrayList<SupChangeQualified> securityFinanceImgs = new ArrayList<>();
    private InjaUploadFileAdapter securityFinanceFileAdapter;
    private ArrayList<SupChangeQualified> securityTaxationImgs = new ArrayList<>();
    private InjaUploadFileAdapter securityTaxationFileAdapter;
    private ArrayList<SupChangeQualified> roadTransportImgs = new ArrayList<>();
    private InjaUploadFileAdapter roadTransportFileAdapter;
    private ArrayList<SupChangeQualified> powerImgs = new ArrayList<>();
    private InjaUploadFileAdapter powerFileAdapter;
    private ArrayList<SupChangeQualified> paymentVoucherImgs = new ArrayList<>();
    private InjaUploadFileAdapter paymentVoucherFileAdapter;
    private ArrayList<SupChangeQualified> refundApplicationImgs = new ArrayList<>();
    private InjaUploadFileAdapter refundApplicationFileAdapter;
    private ArrayList<SupChangeQualified> iso9001qcImgs = new ArrayList<>();
    private InjaUploadFileAdapter iso9001qcFileAdapter;
    private ArrayList<SupChangeQualified> iso9000qcImgs = new ArrayList<>();
    private InjaUploadFileAdapter iso9000qcFileAdapter;
    private ArrayList<SupChangeQualified> iso14001eqImgs = new ArrayList<>();
    private InjaUploadFileAdapter iso14001eqFileAdapter;
    private ArrayList<SupChangeQualified> otherTypeImgs = new ArrayList<>();
    private InjaUploadFileAdapter otherTypeFileAdapter;
    private ArrayList<SupChangeQualified> agencyCertificateImgs = new ArrayList<>();
    private InjaUploadFileAdapter agencyCertificateFileAdapter;
    private ArrayList<SupChangeQualified> occImgs = new ArrayList<>();
    private InjaUploadFileAdapter occAdapter;
    private ArrayList<SupChangeQualified> invoiceFileImgs = new ArrayList<>();
    private InjaUploadFileAdapter invoiceFileAdapter;

    /**
     * selectPhotoType holds one of these values so that asynchronous results can be routed. They
     * are only compared for equality in switch statements, so their numeric order has no meaning:
     * FINANCE is 6 and TAXATION is 7 even though they are declared the other way round.
     * SELECT_PHOTO_TYPE_BUSINESS_LICENSE appears only in onUploadFile.
     */
    private static final int SELECT_PHOTO_TYPE_LEGAL_FRONT = 1;
    private static final int SELECT_PHOTO_TYPE_LEGAL_BACK = 2;
    private static final int SELECT_PHOTO_TYPE_COMPANY_INFO = 3;
    private static final int SELECT_PHOTO_TYPE_LICENSE = 4;

    private static final int SELECT_PHOTO_TYPE_SECURITY_LICENSE = 5;
    private static final int SELECT_PHOTO_TYPE_TAXATION = 7;
    private static final int SELECT_PHOTO_TYPE_FINANCE = 6;
    private static final int SELECT_PHOTO_TYPE_BUSINESS_LICENSE = 8;
    private static final int SELECT_PHOTO_TYPE_ROAD_TRANSPORT = 9;
    private static final int SELECT_PHOTO_TYPE_POWER_ATTORNEY = 10;
    private static final int SELECT_PHOTO_TYPE_PAYMENT_VOUCHER = 11;
    private static final int SELECT_PHOTO_TYPE_REFUND_APPLICATION = 12;
    private static final int SELECT_PHOTO_TYPE_ISO9001QC = 13;
    private static final int SELECT_PHOTO_TYPE_ISO9000QC = 14;
    private static final int SELECT_PHOTO_TYPE_ISO14001EQ = 15;
    private static final int SELECT_PHOTO_TYPE_OTHER = 16;
    private static final int SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE = 17;
    private static final int SELECT_PHOTO_TYPE_OCC = 18;
    private static final int SELECT_PHOTO_TYPE_INVOICE_FILE = 19;

    /**
     * Target of the current pick, preview or delete, and -1 until the first tap. The tap handlers
     * and adapter listeners set it, and asynchronous callbacks read it later. It must still hold
     * the same value when the compression, UUID, upload or delete callback for that action
     * arrives.
     */
    private int selectPhotoType = -1;
    /**
     * Option lists for the two list dialogs and the flat category list that the tree dialog is
     * built from. The presenter callbacks below replace them whole. An empty or null list makes
     * the matching dialog method return without showing anything.
     */
    private ArrayList<BaseValue> businessNatureList = new ArrayList<>();
    private ArrayList<BaseValue> deliveryServiceScopeList = new ArrayList<>();
    private ArrayList<InjaBusinessType> supplierCategoryList = new ArrayList<>();
    /**
     * Current category selection. It is filled from the status object, replaced by the tree
     * dialog's result, and joined into an id string by getCategoryIds for the required-document
     * lookup.
     */
    private ArrayList<SupChangeCategory> selectedCategoryList = new ArrayList<>();

    /**
     * The field now points at the list the presenter returns. showBusinessNatureSelectDialog
     * rebuilds its beans from this field on each opening, so later openings show the new options.
     */
    @Override
    public void onGetBusinessNatureList() {
        businessNatureList = getPresenter().getBusinessNatureList();
    }

    /**
     * Same hand-over for the delivery scope options that showScopeOfDeliveryServicesSelectDialog
     * reads.
     */
    @Override
    public void onGetDeliveryServiceScope() {
        deliveryServiceScopeList = getPresenter().getDeliveryServiceScopeList();
    }

    /**
     * Flat category list for showSelectTypeOfBusinessDialog. Until this arrives, that dialog stays
     * closed.
     */
    @Override
    public void onGetSupplierCategoryList() {
        supplierCategoryList = getPresenter().getSupplierCategoryList();
    }

    /**
     * The front ID side is a single image, so no count limit applies. The compressed picture is
     * shown in ivLegalFrontPhoto at once and uploaded as CORPORATE_ID_CARD_FRONT.
     */
    @OnClick(R2.id.iv_legal_front_photo)
    public void tpLegalFront() {
        selectPhotoType = SELECT_PHOTO_TYPE_LEGAL_FRONT;
        selectPhoto();
    }

    /**
     * Counterpart for the back side, uploaded as CORPORATE_ID_CARD_BACK into ivLegalBackPhoto.
     */
    @OnClick(R2.id.iv_legal_back_photo)
    public void tpLegalBack() {
        selectPhotoType = SELECT_PHOTO_TYPE_LEGAL_BACK;
        selectPhoto();
    }

    /**
     * Files picked here land in companyInfoImgs and upload as ACCOUNT_LICENSE. Each type holds at
     * most nine files: with nine listed the size check is true, a toast shows and no picker opens,
     * while eight allows one more.
     */
    @OnClick(R2.id.tv_company_info_attachment)
    public void tpCompanyInfo() {
        selectPhotoType = SELECT_PHOTO_TYPE_COMPANY_INFO;
        if(companyInfoImgs != null && companyInfoImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as QUALIFICATION_CERTIFICATE into companyLicenseImgs under the same nine-file limit.
     * After upload this type is also sent for OCR.
     */
    @OnClick(R2.id.tv_company_license_attachment)
    public void tpCompanyLicense() {
        selectPhotoType = SELECT_PHOTO_TYPE_LICENSE;
        if(companyLicenseImgs != null && companyLicenseImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as QUALIFIED_SAFETY into securityLicenseImgs under the nine-file limit. OCR also
     * runs for this type.
     */
    @OnClick(R2.id.tv_security_license_attachment)
    public void tpCompanyLicenseBack() {
        selectPhotoType = SELECT_PHOTO_TYPE_SECURITY_LICENSE;
        if(securityLicenseImgs != null && securityLicenseImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as THREE_YEAR_FINANCIAL into securityFinanceImgs under the nine-file limit. No OCR
     * runs for it.
     */
    @OnClick(R2.id.tv_security_finance_attachment)
    public void tpCompanyFinance1() {
        selectPhotoType = SELECT_PHOTO_TYPE_FINANCE;
        if(securityFinanceImgs != null && securityFinanceImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as THREE_YEAR_DUTY_PAID into securityTaxationImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_security_taxation_attachment)
    public void tpCompanyTaxation1() {
        selectPhotoType = SELECT_PHOTO_TYPE_TAXATION;
        if(securityTaxationImgs != null && securityTaxationImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as ROAD_TRANSPORT_LICENSE into roadTransportImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_road_transport_attachment)
    public void tpRoadTransport() {
        selectPhotoType = SELECT_PHOTO_TYPE_ROAD_TRANSPORT;
        if(roadTransportImgs != null && roadTransportImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as POWER_ATTORNEY into powerImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_power_attachment)
    public void tpPowerAttorney() {
        selectPhotoType = SELECT_PHOTO_TYPE_POWER_ATTORNEY;
        if(powerImgs != null && powerImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as PAYMENT_VOUCHER into paymentVoucherImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_payment_voucher_attachment)
    public void tpPaymentVoucher() {
        selectPhotoType = SELECT_PHOTO_TYPE_PAYMENT_VOUCHER;
        if(paymentVoucherImgs != null && paymentVoucherImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as REFUND_APPLICATION into refundApplicationImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_refund_application_attachment)
    public void tpRefundApplication() {
        selectPhotoType = SELECT_PHOTO_TYPE_REFUND_APPLICATION;
        if(refundApplicationImgs != null && refundApplicationImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as ISO9001QC into iso9001qcImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_iso9001qc_attachment)
    public void tpIso9001qc() {
        selectPhotoType = SELECT_PHOTO_TYPE_ISO9001QC;
        if(iso9001qcImgs != null && iso9001qcImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as ISO9000QC into iso9000qcImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_iso9000qc_attachment)
    public void tpIso9000qc() {
        selectPhotoType = SELECT_PHOTO_TYPE_ISO9000QC;
        if(iso9000qcImgs != null && iso9000qcImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as ISO14001EQ into iso14001eqImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_iso14001eq_attachment)
    public void tpIso14001eq() {
        selectPhotoType = SELECT_PHOTO_TYPE_ISO14001EQ;
        if(iso14001eqImgs != null && iso14001eqImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as OTHER into otherTypeImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_other_type_attachment)
    public void tpOther() {
        selectPhotoType = SELECT_PHOTO_TYPE_OTHER;
        if(otherTypeImgs != null && otherTypeImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as AGENCY_CERTIFICATE into agencyCertificateImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_agency_certificate_attachment)
    public void tpAgencyCertificate() {
        selectPhotoType = SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE;
        if(agencyCertificateImgs != null && agencyCertificateImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as OCC into occImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_occ_attachment)
    public void tpPOcc() {
        selectPhotoType = SELECT_PHOTO_TYPE_OCC;
        if(occImgs != null && occImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Uploads as INVOICE_FILE into invoiceFileImgs under the nine-file limit.
     */
    @OnClick(R2.id.tv_invoice_file_attachment)
    public void tpPInvoiceFile() {
        selectPhotoType = SELECT_PHOTO_TYPE_INVOICE_FILE;
        if(invoiceFileImgs != null && invoiceFileImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /******* 选择营业性质 *******/

    @OnClick({R2.id.ll_business_nature, R2.id.tv_business_nature_content})
    public void selectBusinessNature() {
        // The row and its content text both open the same dialog.
        showBusinessNatureSelectDialog();
    }

    /**
     * Builds one InjaSelectBean per business nature option, in list order, so a position clicked
     * in the dialog indexes straight back into businessNatureList. It returns early while the list
     * is null or empty, for example before onGetBusinessNatureList has run.
     */
    private void showBusinessNatureSelectDialog() {
        if (businessNatureList == null || businessNatureList.size() <= 0) {
            return;
        }

        ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
        for (BaseValue value : businessNatureList) {
            // An option starts selected when its value equals the stored business nature. Example:
            // if the stored value equals the second option's getValue, only index 1 is marked;
            // with no stored value or no SupChangeBussiness, every option starts unselected.
            if (injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null && injaCompanyVerifyStatus.getChangeBussiness().getBusinessNature() != null) {
                if (injaCompanyVerifyStatus.getChangeBussiness().getBusinessNature().equals(value.getValue())) {
                    selectBeans.add(new InjaSelectBean(value.getMeaning(), value.getDescription(), true));
                } else {
                    selectBeans.add(new InjaSelectBean(value.getMeaning(), value.getDescription(), false));
                }
            } else {
                selectBeans.add(new InjaSelectBean(value.getMeaning(), value.getDescription(), false));
            }

        }

        // The listener is attached only when the dialog is first built. It reads
        // businessNatureList at click time, so positions refer to the list the beans were last
        // built from.
        if (businessNatureSelectDialog == null) {
            businessNatureSelectDialog = new InjaListSelectDialog(selectBeans,
                    Utils.getString(R.string.inja_nature_of_business),
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            // The choice is written into SupChangeBussiness, which is created when
                            // absent, so checkNextStep and refreshData can see both the value and
                            // its meaning. Without a status object only the label changes.
                            if (injaCompanyVerifyStatus != null) {
                                if (injaCompanyVerifyStatus.getChangeBussiness() != null) {
                                    injaCompanyVerifyStatus.getChangeBussiness().setBusinessNature(businessNatureList.get(pos).getValue());
                                    injaCompanyVerifyStatus.getChangeBussiness().setBusinessNatureMeaning(businessNatureList.get(pos).getMeaning());
                                } else {
                                    SupChangeBussiness scb = new SupChangeBussiness();
                                    scb.setBusinessNature(businessNatureList.get(pos).getValue());
                                    scb.setBusinessNatureMeaning(businessNatureList.get(pos).getMeaning());
                                    injaCompanyVerifyStatus.setChangeBussiness(scb);
                                }
                            }

                            tvBusinessNatureContent.setText(businessNatureList.get(pos).getMeaning());
                        }
                    });
        }

        // Swapping in fresh beans on every opening keeps the preselection in line with choices
        // made after the dialog was first built.
        businessNatureSelectDialog.setSelectBeans(selectBeans);

        // Showing is skipped while the dialog reports it is already showing.
        if (!businessNatureSelectDialog.isShow()) {
            businessNatureSelectDialog.show(getActivity().getSupportFragmentManager());
        }

    }


    /******* 选择配送服务范围 *******/
    @OnClick({R2.id.ll_scope_of_delivery_services, R2.id.tv_scope_of_delivery_services_content})
    public void selectScopeOfDeliveryServices() {
        showScopeOfDeliveryServicesSelectDialog();
    }

    /**
     * Mirrors the business nature dialog for delivery service scope. Options come from
     * deliveryServiceScopeList in order, preselection compares against the stored
     * DeliveryServiceScope value, and nothing opens while the list is null or empty.
     */
    private void showScopeOfDeliveryServicesSelectDialog() {
        if (deliveryServiceScopeList == null || deliveryServiceScopeList.size() <= 0) {
            return;
        }

        ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
        for (BaseValue value : deliveryServiceScopeList) {
            if (injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null && injaCompanyVerifyStatus.getChangeBussiness().getDeliveryServiceScope() != null) {
                if (injaCompanyVerifyStatus.getChangeBussiness().getDeliveryServiceScope().equals(value.getValue())) {
                    selectBeans.add(new InjaSelectBean(value.getMeaning(), value.getDescription(), true));
                } else {
                    selectBeans.add(new InjaSelectBean(value.getMeaning(), value.getDescription(), false));
                }
            } else {
                selectBeans.add(new InjaSelectBean(value.getMeaning(), value.getDescription(), false));
            }

        }

        if (scopeOfDeliveryServicesSelectDialog == null) {
            scopeOfDeliveryServicesSelectDialog = new InjaListSelectDialog(selectBeans,
                    Utils.getString(R.string.inja_scope_of_delivery_services),
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            // Stores both the scope value and its meaning, and creates
                            // SupChangeBussiness when it is missing. refreshData later shows the
                            // meaning, and checkNextStep tests the value.
                            if (injaCompanyVerifyStatus != null) {
                                if (injaCompanyVerifyStatus.getChangeBussiness() != null) {
                                    injaCompanyVerifyStatus.getChangeBussiness().setDeliveryServiceScope(deliveryServiceScopeList.get(pos).getValue());
                                    injaCompanyVerifyStatus.getChangeBussiness().setDeliveryServiceScopeMeaning(deliveryServiceScopeList.get(pos).getMeaning());
                                } else {
                                    SupChangeBussiness scb = new SupChangeBussiness();
                                    scb.setDeliveryServiceScope(deliveryServiceScopeList.get(pos).getValue());
                                    scb.setDeliveryServiceScopeMeaning(deliveryServiceScopeList.get(pos).getMeaning());
                                    injaCompanyVerifyStatus.setChangeBussiness(scb);
                                }
                            }
                            tvScopeOfDeliveryServicesContent.setText(deliveryServiceScopeList.get(pos).getMeaning());
                        }
                    });
        }

        // The dialog keeps the beans from this opening, so its marked option follows the stored
        // scope.
        scopeOfDeliveryServicesSelectDialog.setSelectBeans(selectBeans);

        if (!scopeOfDeliveryServicesSelectDialog.isShow()) {
            scopeOfDeliveryServicesSelectDialog.show(getActivity().getSupportFragmentManager());
        }

    }

    // check types: 1 = unchecked, 2 = partly checked, 3 = fully checked
    private void showSelectTypeOfBusinessDialog() {
        // Builds a three-deep tree of TypeSelectBean from the flat supplierCategoryList, marks
        // each node from the current selection, and opens the selection dialog on that tree.
        // Nothing opens while the category list is null or empty.
        if(supplierCategoryList == null || supplierCategoryList.size() <= 0){
            return;
        }

        // Ids of the selected supplier categories. Later code tests only whether a key is present,
        // so the Boolean value is just a marker, and a duplicate id in the selection collapses to
        // one entry.
        HashMap<Object, Boolean> selectIds = new HashMap<>();
        for(SupChangeCategory scc : selectedCategoryList){
            selectIds.put( scc.getSupplierCategoryId(), true);
        }

        // Top nodes are the categories with a negative parentCategoryId. For them the position
        // argument is their index in supplierCategoryList, while deeper nodes get their position
        // among their siblings. Beans at the three depths differ in the seventh constructor
        // argument, 1, 2 or 3.
        ArrayList<TypeSelectBean> level3Beans = new ArrayList<>();
        for(int i = 0; i < supplierCategoryList.size(); i++){
            InjaBusinessType bt = supplierCategoryList.get(i);
            // A parentCategoryId of zero passes neither this test nor the positive test below, so
            // such a category is placed at no depth.
            if(supplierCategoryList.get(i).getParentCategoryId() < 0){
                level3Beans.add(new TypeSelectBean(bt.getSupplierCategoryId(),  bt.getParentCategoryId(), bt.getCategoryCode(), bt.getSupplierCategoryId(), bt.getCategoryDescription(), 1, 1, i, false));
            }
        }

        //组装三级
        for(int i = 0; i < level3Beans.size(); i++){
            // Second-level children of a top node are the categories whose positive
            // parentCategoryId equals the top node's getCategoryId(). Example: a top node with id
            // 10 collects every category whose parent is 10. The whole flat list is scanned once
            // per top node.
            ArrayList<TypeSelectBean> level2Beans = new ArrayList<>();
            int pid = level3Beans.get(i).getCategoryId();
            for(int j = 0; j < supplierCategoryList.size(); j++){
                InjaBusinessType bt = supplierCategoryList.get(j);
                if(supplierCategoryList.get(j).getParentCategoryId() > 0 && pid == supplierCategoryList.get(j).getParentCategoryId() ){
                    level2Beans.add(new TypeSelectBean(bt.getSupplierCategoryId(),  bt.getParentCategoryId(), bt.getCategoryCode(), bt.getSupplierCategoryId(), bt.getCategoryDescription(), 1, 2, level2Beans.size(), false));
                }
            }
            // Children are attached before any check state is worked out, so the loops below can
            // read getChildBeans().
            level3Beans.get(i).setChildBeans(level2Beans);
        }

        //组装二级
        for(int i = 0; i <  level3Beans.size(); i++){
            // pl2Num counts second-level nodes that end up fully checked.
            int pl2Num = 0;
            // For each second-level node the third level is gathered the same way. l1Nmu counts
            // the leaves whose own id is in selectIds.
            for(int j = 0; j < level3Beans.get(i).getChildBeans().size(); j++){
                ArrayList<TypeSelectBean> level1Beans = new ArrayList<>();
                int pid = level3Beans.get(i).getChildBeans().get(j).getCategoryId();
                int l1Nmu = 0;
                for(int k = 0; k < supplierCategoryList.size(); k++){
                    InjaBusinessType bt = supplierCategoryList.get(k);
                    if(supplierCategoryList.get(k).getParentCategoryId() > 0 && pid == supplierCategoryList.get(k).getParentCategoryId() ){
                        TypeSelectBean tbs = new TypeSelectBean(bt.getSupplierCategoryId(),  bt.getParentCategoryId(), bt.getCategoryCode(), bt.getSupplierCategoryId(), bt.getCategoryDescription(), 1, 3, level1Beans.size(), false);
                        // A selected leaf starts at check type 3. Leaves not in the selection keep
                        // the initial value from the constructor.
                        if(selectIds.get(bt.getSupplierCategoryId()) != null){
                            tbs.setCheckType(3);
                            l1Nmu++;
                        }
                        level1Beans.add(tbs);
                    }
                }

                // Leaves are attached first, so the childless test below can inspect
                // getChildBeans().size().
                level3Beans.get(i).getChildBeans().get(j).setChildBeans(level1Beans);
                // A second-level node takes its state from its leaves: all leaves checked gives 3
                // and adds to pl2Num, and only some checked gives 2. Example: three leaves with
                // two selected gives l1Nmu = 2, which is not 3, so check type 2.
                if(l1Nmu > 0){
                    if(l1Nmu == level1Beans.size()
                            && level3Beans.get(i) != null && level3Beans.get(i).getChildBeans() != null
                            && level3Beans.get(i).getChildBeans().get(j) != null){
                        level3Beans.get(i).getChildBeans().get(j).setCheckType(3);
                        pl2Num ++;
                    }else{
                        level3Beans.get(i).getChildBeans().get(j).setCheckType(2);
                    }
                }else{
                    // With no checked leaves, a second-level node that has no leaves is judged by
                    // its own id in selectIds and counts toward pl2Num when selected. A node whose
                    // leaves are all unchecked gets 1.
                    if(level3Beans.get(i).getChildBeans().get(j).getChildBeans().size() == 0){   //没有三级的主分类
                        if(selectIds.get(level3Beans.get(i).getChildBeans().get(j).getSupplierCategoryId()) != null ){
                            level3Beans.get(i).getChildBeans().get(j).setCheckType(3);
                            pl2Num++;
                        }else{
                            level3Beans.get(i).getChildBeans().get(j).setCheckType(1);
                        }
                    }else{
                        level3Beans.get(i).getChildBeans().get(j).setCheckType(1);
                    }
                }
            }
            // Root status: 3 when every second-level child is fully checked, 2 when only some
            // are. Example: 4 children with 1 fully checked gives
            // pl2Num = 1, so check type 2. A root without children is 3 when it is itself
            // selected, else 1.
            if(pl2Num > 0 && level3Beans.get(i) != null  && level3Beans.get(i).getChildBeans().size() > 0){
                if(pl2Num == level3Beans.get(i).getChildBeans().size() && level3Beans.get(i) != null ){
                    level3Beans.get(i).setCheckType(3);
                }else{
                    level3Beans.get(i).setCheckType(2);
                }
            }else{
                if(level3Beans.get(i).getChildBeans().size() == 0){   //没有二级的主分类
                    if(selectIds.get(level3Beans.get(i).getSupplierCategoryId()) != null ){
                        level3Beans.get(i).setCheckType(3);
                    }else{
                        level3Beans.get(i).setCheckType(1);
                    }
                }else{
                    level3Beans.get(i).setCheckType(1);
                }
            }
        }

        // The dialog and its listener are created again with the fresh tree on each opening
        // while no dialog is showing.
        if(injaSelectBusinessTypeDialog == null || !injaSelectBusinessTypeDialog.isShow()){
            // Selection handler. It replaces selectedCategoryList with the result and stores a
            // separate copy in SupChangeBussiness, creating one when missing. It then updates the
            // label, redraws the category list and asks the presenter which qualified document
            // types the new ids require. It reads injaCompanyVerifyStatus without a null check.
            injaSelectBusinessTypeDialog = new InjaSelectBusinessTypeDialog(level3Beans, new InjaSelectBusinessTypeDialog.OnSelectBusinessTypeListener() {
                @Override
                public void onSelectBusinessType(ArrayList<SupChangeCategory> result) {
                    // Clearing and refilling keeps the same list object that the category adapter
                    // was built with.
                    selectedCategoryList.clear();
                    selectedCategoryList.addAll(result);
                    if(injaCompanyVerifyStatus.getChangeBussiness() != null) {
                        List<SupChangeCategory> categoryList = new ArrayList<>();
                        if(selectedCategoryList != null && selectedCategoryList.size() > 0){
                            categoryList.addAll(selectedCategoryList);
                        }
                        // The stored list is a separate ArrayList, so later edits to
                        // selectedCategoryList leave the status object unchanged until the next
                        // selection.
                        injaCompanyVerifyStatus.getChangeBussiness().setSupChangeCategoryList(categoryList);
                    }else{
                        SupChangeBussiness supChangeBussiness = new SupChangeBussiness();
                        List<SupChangeCategory> categoryList = new ArrayList<>();
                        if(selectedCategoryList != null && selectedCategoryList.size() > 0){
                            categoryList.addAll(selectedCategoryList);
                        }
                        supChangeBussiness.setSupChangeCategoryList(categoryList);
                        injaCompanyVerifyStatus.setChangeBussiness(supChangeBussiness);
                    }

                    refreshOtherPhoto();
                    adapter.notifyDataSetChanged();
                    // For an empty result getCategoryIds returns null, and as it does so it
                    // restores every title to its plain form before the presenter call goes out.
                    getPresenter().getNeedInputQualified(getCategoryIds());
                }
            });
        }

        if(!injaSelectBusinessTypeDialog.isShow()){
            injaSelectBusinessTypeDialog.show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Marks required document types. For each code in inputFiles, the matching title is rebuilt
     * through the inja_must_input format with the plain title as its argument. Unknown codes are
     * ignored, and titles not named keep whatever text they already had, because only resetTvTitle
     * restores the plain form.
     */
    @Override
    public void doGetInputFileSuccess(ArrayList<String> inputFiles) {
        if(inputFiles != null && inputFiles.size() > 0){
            for(String documentType : inputFiles){
                if("ACCOUNT_LICENSE".equals(documentType)){
                    tvTitleCompanyInfo.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_company_attachment)));
                }else if("QUALIFICATION_CERTIFICATE".equals(documentType)){
                    tvTitleCompanyLicense.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_company_license)));
                }else if("QUALIFIED_SAFETY".equals(documentType)){
                    tvTitleSecurityLicense.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_security_license)));
                }else if("THREE_YEAR_FINANCIAL".equals(documentType)){
                    tvTitleCompanyFinance.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_company_finance)));
                }else if("THREE_YEAR_DUTY_PAID".equals(documentType)){
                    tvTitleCompanyTaxation.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_company_taxation)));
                }else if("ROAD_TRANSPORT_LICENSE".equals(documentType)){
                    tvTitleRoadTransport.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_road_transport_license)));
                }else if("POWER_ATTORNEY".equals(documentType)){
                    tvTitlePower.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_power_attorney)));
                }else if("PAYMENT_VOUCHER".equals(documentType)){
                    tvTitlePaymentVoucher.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_payment_voucher)));
                }else if("REFUND_APPLICATION".equals(documentType)){
                    tvTitleRefundApplication.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_refund_application)));
                }else if("ISO9001QC".equals(documentType)){
                    tvTitleIso9001qc.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_iso9001qc)));
                }else if("ISO9000QC".equals(documentType)){
                    tvTitleIso9000qc.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_iso9000qc)));
                }else if("ISO14001EQ".equals(documentType)){
                    tvTitleIso14001eq.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_iso14001eq)));
                }else if("OTHER".equals(documentType)){
                    tvTitleOther.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_help_other)));
                }else if("AGENCY_CERTIFICATE".equals(documentType)){
                    tvTitleAgencyCertificate.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_agency_certificate)));
                }else if("OCC".equals(documentType)){
                    tvTitleOcc.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_occ)));
                }else if("INVOICE_FILE".equals(documentType)){
                    tvTitleInvoiceFile.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_invoice_file)));
                }
            }
        }
    }

    /**
     * Restores each multi-file title to its plain string. getCategoryIds calls this when the
     * selection is empty. The ID card sides have no title and are not touched.
     */
    private void resetTvTitle(){
        tvTitleCompanyInfo.setText(Utils.getString(R.string.inja_company_attachment));
        tvTitleCompanyLicense.setText(Utils.getString(R.string.inja_company_license));
        tvTitleSecurityLicense.setText(Utils.getString(R.string.inja_security_license));
        tvTitleCompanyFinance.setText(Utils.getString(R.string.inja_company_finance));
        tvTitleCompanyTaxation.setText(Utils.getString(R.string.inja_company_taxation));
        tvTitleRoadTransport.setText(Utils.getString(R.string.inja_road_transport_license));
        tvTitlePower.setText(Utils.getString(R.string.inja_power_attorney));
        tvTitlePaymentVoucher.setText(Utils.getString(R.string.inja_payment_voucher));
        tvTitleRefundApplication.setText(Utils.getString(R.string.inja_refund_application));
        tvTitleIso9001qc.setText(Utils.getString(R.string.inja_iso9001qc));
        tvTitleIso9000qc.setText(Utils.getString(R.string.inja_iso9000qc));
        tvTitleIso14001eq.setText(Utils.getString(R.string.inja_iso14001eq));
        tvTitleOther.setText(Utils.getString(R.string.inja_help_other));
        tvTitleAgencyCertificate.setText(Utils.getString(R.string.inja_agency_certificate));
        tvTitleOcc.setText(Utils.getString(R.string.inja_occ));
        tvTitleInvoiceFile.setText(Utils.getString(R.string.inja_invoice_file));
    }

    /**
     * Shows the inja_please_select prompt when no category is selected and clears the label
     * otherwise, because the selected categories are then listed in rvTypeOfBusiness.
     */
    private void refreshOtherPhoto(){
        if(selectedCategoryList.size() <= 0){
            tvTypeOfBusinessContent.setText(Utils.getString(R.string.inja_please_select));
            return;
        }

        tvTypeOfBusinessContent.setText("");
    }


    /******* 选择业务类型 *******/

    @OnClick({R2.id.ll_select_type_of_business, R2.id.tv_type_of_business_content})
    public void selectTypeOfBusiness() {
        showSelectTypeOfBusinessDialog();
    }

    /**
     * Factory with no arguments. All page state comes later from the host through
     * ICompanyVerifyActivityEvent.
     */
    public static InjaSuppliersFragment newInstance() {
        return new InjaSuppliersFragment();
    }

    /**
     * Captures the host as activityEvent only when it implements ICompanyVerifyActivityEvent.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ICompanyVerifyActivityEvent) {
            activityEvent = (ICompanyVerifyActivityEvent) context;
        }
    }

    /**
     * Each time the fragment becomes visible, it sets the host to step 2: notice shown with this
     * page's text, policy protocol hidden, next-step button shown. It then re-reads the status
     * object so that edits made on other steps are picked up.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (activityEvent != null) {
            activityEvent.setStep(2);
            activityEvent.setIsSuppliersFragment(true);
            activityEvent.setNoticeVisible(true);
            activityEvent.setNoticeTxt(Utils.getString(R.string.inja_company_suppliers_notice_txt));
            activityEvent.setPolicyProtocolVisible(false);
            activityEvent.setNextStepBtnTxt(Utils.getString(R.string.base_next_step));
            activityEvent.setNextStepBtnVisible(true);
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
    }

    /**
     * Fills the page from the status object: business texts, then the selected categories, then
     * one attachment UUID per document type. The file lists are cleared here and refilled only
     * when the presenter answers getAllSupQualifiedImgs. It returns at once when isFastClick
     * reports a recent call.
     */
    private void refreshData(){
        if(isFastClick()){
            return;
        }
        // Setting the EditText text fires the @OnTextChanged handlers, which write the same values
        // back into SupChangeBussiness.
        if (injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null) {
            tvBusinessNatureContent.setText(injaCompanyVerifyStatus.getChangeBussiness().getBusinessNatureMeaning());
            tvScopeOfDeliveryServicesContent.setText(injaCompanyVerifyStatus.getChangeBussiness().getDeliveryServiceScopeMeaning());
            editCompanyWebsite.setText(injaCompanyVerifyStatus.getChangeBussiness().getComOfficialWebsite());
            editSalesPresentation.setText(injaCompanyVerifyStatus.getChangeBussiness().getSalesOrgDescribe());
        }

        // adapter must exist before this runs, and onBindView creates it before calling
        // refreshData.
        if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null && injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList() != null){
            selectedCategoryList.clear();
            selectedCategoryList.addAll(injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList());
            adapter.notifyDataSetChanged();
            refreshOtherPhoto();
        }

        // The lists are cleared before the presenter is asked, so entries from an earlier refresh
        // are not doubled when doGetAllSupFileSuccess appends again.
        companyInfoImgs.clear();
        companyLicenseImgs.clear();
        securityLicenseImgs.clear();
        securityFinanceImgs.clear();
        securityTaxationImgs.clear();

        roadTransportImgs.clear();
        powerImgs.clear();
        paymentVoucherImgs.clear();
        refundApplicationImgs.clear();
        iso9001qcImgs.clear();
        iso9000qcImgs.clear();
        iso14001eqImgs.clear();
        otherTypeImgs.clear();
        agencyCertificateImgs.clear();
        occImgs.clear();
        invoiceFileImgs.clear();

        // When the status object holds no qualified entries, neither presenter call below is made.
        // The lists then stay empty and the titles keep their current text.
        if (injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getSupChangeQualifiedList() != null && injaCompanyVerifyStatus.getSupChangeQualifiedList().size() > 0) {
            // only remember the attachment UUIDs here, the files themselves are loaded by the presenter
            for (int i = 0; i < injaCompanyVerifyStatus.getSupChangeQualifiedList().size(); i++) {
                SupChangeQualified scq = injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i);
                String documentType = scq.getDocumentType();
                String attachmentUUID = scq.getAttachmentUuid();
                // BUSINESS_LICENSE and unknown codes are skipped. For a type with several entries,
                // the UUID of the last one in the list is kept.
                if ("CORPORATE_ID_CARD_FRONT".equals(documentType)) {
                    legalFrontUUID = attachmentUUID;
                } else if ("CORPORATE_ID_CARD_BACK".equals(documentType)) {
                    legalBackUUID = attachmentUUID;
                } else if ("ACCOUNT_LICENSE".equals(documentType)) {
                    companyInfoUUID = attachmentUUID;
                } else if ("QUALIFICATION_CERTIFICATE".equals(documentType)) {
                    companyLicenseUUID = attachmentUUID;
                } else if ("QUALIFIED_SAFETY".equals(documentType)) {
                    securityLicenseUUID = attachmentUUID;
                }else if ("THREE_YEAR_FINANCIAL".equals(documentType)) {
                    securityFinanceUUID = attachmentUUID;
                } else if ("THREE_YEAR_DUTY_PAID".equals(documentType)) {
                    securityTaxationUUID = attachmentUUID;
                }else if ("ROAD_TRANSPORT_LICENSE".equals(documentType)) {
                    roadTransportUUID = attachmentUUID;
                } else if ("POWER_ATTORNEY".equals(documentType)) {
                    powerUUID = attachmentUUID;
                } else if ("PAYMENT_VOUCHER".equals(documentType)) {
                    paymentVoucherUUID = attachmentUUID;
                } else if ("REFUND_APPLICATION".equals(documentType)) {
                    refundApplicationUUID = attachmentUUID;
                } else if ("ISO9001QC".equals(documentType)) {
                    iso9001qcUUID = attachmentUUID;
                } else if ("ISO9000QC".equals(documentType)) {
                    iso9000qcUUID = attachmentUUID;
                } else if ("ISO14001EQ".equals(documentType)) {
                    iso14001eqUUID = attachmentUUID;
                } else if ("OTHER".equals(documentType)) {
                    otherTypeUUID = attachmentUUID;
                } else if ("AGENCY_CERTIFICATE".equals(documentType)) {
                    agencyCertificateUUID = attachmentUUID;
                } else if ("OCC".equals(documentType)) {
                    occUUID = attachmentUUID;
                } else if ("INVOICE_FILE".equals(documentType)) {
                    invoiceFileUUID = attachmentUUID;
                }
            }


            // The presenter's answer comes back through doGetAllSupFileSuccess or
            // doGetAllSupFileError, and both of them redraw the file adapters.
            getPresenter().getAllSupQualifiedImgs(injaCompanyVerifyStatus.getSupChangeQualifiedList());
            // Asks for the document types that the categories loaded above require. The answer
            // arrives in doGetInputFileSuccess.
            getPresenter().getNeedInputQualified(getCategoryIds());
        }
    }

    /**
     * Joins the getCategoryId values of the selection with commas. Example: ids 5 and 12 build
     * "5,12,", and the trailing comma is cut to give "5,12". With no selection it returns null
     * and, as a side effect, restores all titles through resetTvTitle.
     */
    private String getCategoryIds(){
        String result = null;
        if(selectedCategoryList != null && selectedCategoryList.size() > 0){
            StringBuilder sb = new StringBuilder();
            for(SupChangeCategory scc : selectedCategoryList){
                sb.append(scc.getCategoryId());
                sb.append(",");
            }
            // Every loop pass appends a comma, so for a non-empty selection the last character is
            // that comma and cutting one character is enough.
            if(sb.length() > 0){
                result = sb.substring(0, sb.length() - 1);
            }
        }else{
            resetTvTitle();
        }
        return result;
    }

    /**
     * Receives the resolved qualified entries. The ID sides are drawn into their ImageViews, their
     * hints hidden and their records kept; BUSINESS_LICENSE is skipped; each other known type is
     * appended to its list with its UUID stored. refreshAllImgs runs even when imgs is null or
     * empty, so the lists cleared by refreshData redraw as empty.
     */
    @Override
    public void doGetAllSupFileSuccess(ArrayList<SupChangeQualified> imgs) {

        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                SupChangeQualified scq = imgs.get(i);
                String fileUrl = scq.getFileUrl();
                String documentType = scq.getDocumentType();
                String attachmentUuid = scq.getAttachmentUuid();
                String fileName = scq.getFileName();
                if ("CORPORATE_ID_CARD_FRONT".equals(documentType)) {
                    legalFrontFileUrl = fileUrl;
                    ImageLoadUtils.loadImageFile(ivLegalFrontPhoto, fileUrl, "sslm-attachment", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                    tvLegalFrontPhoto.setVisibility(View.GONE);
                    legalFrontUUID = attachmentUuid;
                    legalFrontSCQ = scq;
                } else if ("CORPORATE_ID_CARD_BACK".equals(documentType)) {
                    legalBackFileUrl = fileUrl;
                    ImageLoadUtils.loadImageFile(ivLegalBackPhoto, fileUrl, "sslm-attachment", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                    tvLegalBackPhoto.setVisibility(View.GONE);
                    legalBackUUID = attachmentUuid;
                    legalBackSCQ = scq;
                } else if ("BUSINESS_LICENSE".equals(documentType)) {
                    // business license files are not shown on this page
                } else if ("ACCOUNT_LICENSE".equals(documentType)) {
                    // Appending keeps the presenter's order within each type. As with the ID
                    // sides, the UUID field ends up holding the UUID of that type's last entry.
                    companyInfoImgs.add(scq);
                    companyInfoUUID = attachmentUuid;
                } else if ("QUALIFICATION_CERTIFICATE".equals(documentType)) {
                    companyLicenseImgs.add(scq);
                    companyLicenseUUID = attachmentUuid;
                } else if ("QUALIFIED_SAFETY".equals(documentType)) {
                    securityLicenseImgs.add(scq);
                    securityLicenseUUID = attachmentUuid;
                }else if ("THREE_YEAR_FINANCIAL".equals(documentType)) {
                    securityFinanceImgs.add(scq);
                    securityFinanceUUID = attachmentUuid;
                } else if ("THREE_YEAR_DUTY_PAID".equals(documentType)) {
                    securityTaxationImgs.add(scq);
                    securityTaxationUUID = attachmentUuid;
                }else if ("ROAD_TRANSPORT_LICENSE".equals(documentType)) {
                    roadTransportImgs.add(scq);
                    roadTransportUUID = attachmentUuid;
                } else if ("POWER_ATTORNEY".equals(documentType)) {
                    powerImgs.add(scq);
                    powerUUID = attachmentUuid;
                } else if ("PAYMENT_VOUCHER".equals(documentType)) {
                    paymentVoucherImgs.add(scq);
                    paymentVoucherUUID = attachmentUuid;
                } else if ("REFUND_APPLICATION".equals(documentType)) {
                    refundApplicationImgs.add(scq);
                    refundApplicationUUID = attachmentUuid;
                } else if ("ISO9001QC".equals(documentType)) {
                    iso9001qcImgs.add(scq);
                    iso9001qcUUID = attachmentUuid;
                } else if ("ISO9000QC".equals(documentType)) {
                    iso9000qcImgs.add(scq);
                    iso9000qcUUID = attachmentUuid;
                } else if ("ISO14001EQ".equals(documentType)) {
                    iso14001eqImgs.add(scq);
                    iso14001eqUUID = attachmentUuid;
                } else if ("OTHER".equals(documentType)) {
                    otherTypeImgs.add(scq);
                    otherTypeUUID = attachmentUuid;
                } else if ("AGENCY_CERTIFICATE".equals(documentType)) {
                    agencyCertificateImgs.add(scq);
                    agencyCertificateUUID = attachmentUuid;
                } else if ("OCC".equals(documentType)) {
                    occImgs.add(scq);
                    occUUID = attachmentUuid;
                } else if ("INVOICE_FILE".equals(documentType)) {
                    invoiceFileImgs.add(scq);
                    invoiceFileUUID = attachmentUuid;
                }
            }
        }
        refreshAllImgs();
    }

    /**
     * On failure the lists that refreshData cleared are still redrawn, so their old rows do not
     * stay on screen.
     */
    @Override
    public void doGetAllSupFileError() {
        refreshAllImgs();
    }

    /**
     * Tells every file adapter that its data changed. initFileList must have created each adapter
     * first, otherwise these calls dereference null.
     */
    private void refreshAllImgs(){
        companyInfoFileAdapter.notifyDataSetChanged();
        companyLicenseFileAdapter.notifyDataSetChanged();
        securityLicenseFileAdapter.notifyDataSetChanged();
        securityFinanceFileAdapter.notifyDataSetChanged();
        securityTaxationFileAdapter.notifyDataSetChanged();
        roadTransportFileAdapter.notifyDataSetChanged();
        powerFileAdapter.notifyDataSetChanged();
        paymentVoucherFileAdapter.notifyDataSetChanged();
        refundApplicationFileAdapter.notifyDataSetChanged();
        iso9001qcFileAdapter.notifyDataSetChanged();
        iso9000qcFileAdapter.notifyDataSetChanged();
        iso14001eqFileAdapter.notifyDataSetChanged();
        otherTypeFileAdapter.notifyDataSetChanged();
        agencyCertificateFileAdapter.notifyDataSetChanged();
        occAdapter.notifyDataSetChanged();
        invoiceFileAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the website text into SupChangeBussiness after every edit and creates that object
     * when missing. Without a status object the text lives only in the view.
     */
    @OnTextChanged(value = R2.id.edit_company_website, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyWebsiteChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            if (injaCompanyVerifyStatus.getChangeBussiness() != null ) {
                injaCompanyVerifyStatus.getChangeBussiness().setComOfficialWebsite(editable.toString());
            }else{
                SupChangeBussiness supChangeBussiness = new SupChangeBussiness();
                supChangeBussiness.setComOfficialWebsite(editable.toString());
                injaCompanyVerifyStatus.setChangeBussiness(supChangeBussiness);
            }
        }
    }

    /**
     * Same write-through for the sales organisation description, into setSalesOrgDescribe.
     */
    @OnTextChanged(value = R2.id.edit_sales_presentation, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSalesPresentationChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            if (injaCompanyVerifyStatus.getChangeBussiness() != null ) {
                injaCompanyVerifyStatus.getChangeBussiness().setSalesOrgDescribe(editable.toString());
            }else{
                SupChangeBussiness supChangeBussiness = new SupChangeBussiness();
                supChangeBussiness.setSalesOrgDescribe(editable.toString());
                injaCompanyVerifyStatus.setChangeBussiness(supChangeBussiness);
            }
        }
    }

    /**
     * Setup order matters. The photo directory is prepared first, the status object is fetched,
     * the file adapters and the category adapter are built, and only then does refreshData run,
     * because refreshData and the presenter callbacks it triggers notify those adapters.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initCardFile();
        if (activityEvent != null) {
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
        initFileList();
        // The adapter is given selectedCategoryList itself. The clear-and-addAll updates elsewhere
        // keep that reference valid.
        adapter = new InjaSelectedCategoryAdapter(selectedCategoryList, getActivity());
        FlexboxLayoutManager businessTypeFL = new FlexboxLayoutManager(getActivity());
        rvTypeOfBusiness.setLayoutManager(businessTypeFL);
        rvTypeOfBusiness.setAdapter(adapter);

        // The option lists for the three dialogs reach the fragment through the onGet callbacks
        // above. Until they do, those dialogs stay closed.
        getPresenter().initData();
        refreshData();

    }

    /**
     * Builds one vertical list per document type. Each listener first sets selectPhotoType to its
     * own type so that delete results are routed to the right list. A tap previews the whole list
     * starting at the tapped entry.
     */
    private void initFileList(){
        rvCompanyInfoAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        companyInfoFileAdapter = new InjaUploadFileAdapter(companyInfoImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_COMPANY_INFO;
                preViewImgs(pos,  companyInfoImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_COMPANY_INFO;
                // An entry with a positive changeQualifiedId is deleted through the presenter and
                // removed in doDeleteFileSuccess. An entry with a null or non-positive id is
                // removed from the list at once.
                if(companyInfoImgs.get(pos).getChangeQualifiedId() != null && companyInfoImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_COMPANY_INFO, pos);
                }else{
                    // Removing by index and then calling notifyItemRemoved at the same index keeps
                    // the adapter's positions aligned with the list.
                    companyInfoImgs.remove(pos);
                    companyInfoFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvCompanyInfoAttachment.setAdapter(companyInfoFileAdapter);

        rvCompanyLicenseAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for companyLicenseImgs. A presenter delete here is routed by
        // SELECT_PHOTO_TYPE_LICENSE.
        companyLicenseFileAdapter = new InjaUploadFileAdapter(companyLicenseImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_LICENSE;
                preViewImgs(pos, companyLicenseImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_LICENSE;
                if(companyLicenseImgs.get(pos).getChangeQualifiedId() != null && companyLicenseImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_LICENSE, pos);
                }else{
                    companyLicenseImgs.remove(pos);
                    companyLicenseFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvCompanyLicenseAttachment.setAdapter(companyLicenseFileAdapter);

        rvSecurityLicenseAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for securityLicenseImgs, routed by SELECT_PHOTO_TYPE_SECURITY_LICENSE.
        securityLicenseFileAdapter = new InjaUploadFileAdapter(securityLicenseImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_SECURITY_LICENSE;
                preViewImgs(pos, securityLicenseImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_SECURITY_LICENSE;
                if(securityLicenseImgs.get(pos).getChangeQualifiedId() != null && securityLicenseImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_SECURITY_LICENSE, pos);
                }else{
                    securityLicenseImgs.remove(pos);
                    securityLicenseFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvSecurityLicenseAttachment.setAdapter(securityLicenseFileAdapter);

        rvSecurityFinanceAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for securityFinanceImgs, routed by SELECT_PHOTO_TYPE_FINANCE.
        securityFinanceFileAdapter = new InjaUploadFileAdapter(securityFinanceImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_FINANCE;
                preViewImgs(pos, securityFinanceImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_FINANCE;
                if(securityFinanceImgs.get(pos).getChangeQualifiedId() != null && securityFinanceImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_FINANCE, pos);
                }else{
                    securityFinanceImgs.remove(pos);
                    securityFinanceFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvSecurityFinanceAttachment.setAdapter(securityFinanceFileAdapter);

        rvSecurityTaxationAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for securityTaxationImgs, routed by SELECT_PHOTO_TYPE_TAXATION.
        securityTaxationFileAdapter = new InjaUploadFileAdapter(securityTaxationImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_TAXATION;
                preViewImgs(pos, securityTaxationImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_TAXATION;
                if(securityTaxationImgs.get(pos).getChangeQualifiedId() != null && securityTaxationImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_TAXATION, pos);
                }else{
                    securityTaxationImgs.remove(pos);
                    securityTaxationFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvSecurityTaxationAttachment.setAdapter(securityTaxationFileAdapter);

        rvRoadTransportAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for roadTransportImgs, routed by SELECT_PHOTO_TYPE_ROAD_TRANSPORT.
        roadTransportFileAdapter = new InjaUploadFileAdapter(roadTransportImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_ROAD_TRANSPORT;
                preViewImgs(pos, roadTransportImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_ROAD_TRANSPORT;
                if(roadTransportImgs.get(pos).getChangeQualifiedId() != null && roadTransportImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_ROAD_TRANSPORT, pos);
                }else{
                    roadTransportImgs.remove(pos);
                    roadTransportFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvRoadTransportAttachment.setAdapter(roadTransportFileAdapter);

        rvPowerAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for powerImgs, routed by SELECT_PHOTO_TYPE_POWER_ATTORNEY.
        powerFileAdapter = new InjaUploadFileAdapter(powerImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_POWER_ATTORNEY;
                preViewImgs(pos, powerImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_POWER_ATTORNEY;
                if(powerImgs.get(pos).getChangeQualifiedId() != null && powerImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_POWER_ATTORNEY, pos);
                }else{
                    powerImgs.remove(pos);
                    powerFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvPowerAttachment.setAdapter(powerFileAdapter);

        rvPaymentVoucherAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for paymentVoucherImgs, routed by SELECT_PHOTO_TYPE_PAYMENT_VOUCHER.
        paymentVoucherFileAdapter = new InjaUploadFileAdapter(paymentVoucherImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_PAYMENT_VOUCHER;
                preViewImgs(pos, paymentVoucherImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_PAYMENT_VOUCHER;
                if(paymentVoucherImgs.get(pos).getChangeQualifiedId() != null && paymentVoucherImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_PAYMENT_VOUCHER, pos);
                }else{
                    paymentVoucherImgs.remove(pos);
                    paymentVoucherFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvPaymentVoucherAttachment.setAdapter(paymentVoucherFileAdapter);

        rvRefundApplicationAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for refundApplicationImgs, routed by SELECT_PHOTO_TYPE_REFUND_APPLICATION.
        refundApplicationFileAdapter = new InjaUploadFileAdapter(refundApplicationImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_REFUND_APPLICATION;
                preViewImgs(pos, refundApplicationImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_REFUND_APPLICATION;
                if(refundApplicationImgs.get(pos).getChangeQualifiedId() != null && refundApplicationImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_REFUND_APPLICATION, pos);
                }else{
                    refundApplicationImgs.remove(pos);
                    refundApplicationFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvRefundApplicationAttachment.setAdapter(refundApplicationFileAdapter);

        rvIso9001qcAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for the three ISO lists that follow, each routed by its own ISO type
        // constant.
        iso9001qcFileAdapter = new InjaUploadFileAdapter(iso9001qcImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO9001QC;
                preViewImgs(pos, iso9001qcImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO9001QC;
                if(iso9001qcImgs.get(pos).getChangeQualifiedId() != null && iso9001qcImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_ISO9001QC, pos);
                }else{
                    iso9001qcImgs.remove(pos);
                    iso9001qcFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvIso9001qcAttachment.setAdapter(iso9001qcFileAdapter);

        rvIso9000qcAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        iso9000qcFileAdapter = new InjaUploadFileAdapter(iso9000qcImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO9000QC;
                preViewImgs(pos, iso9000qcImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO9000QC;
                if(iso9000qcImgs.get(pos).getChangeQualifiedId() != null && iso9000qcImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_ISO9000QC, pos);
                }else{
                    iso9000qcImgs.remove(pos);
                    iso9000qcFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvIso9000qcAttachment.setAdapter(iso9000qcFileAdapter);

        rvIso14001eqAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        iso14001eqFileAdapter = new InjaUploadFileAdapter(iso14001eqImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO14001EQ;
                preViewImgs(pos, iso14001eqImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO14001EQ;
                if(iso14001eqImgs.get(pos).getChangeQualifiedId() != null && iso14001eqImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_ISO14001EQ, pos);
                }else{
                    iso14001eqImgs.remove(pos);
                    iso14001eqFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvIso14001eqAttachment.setAdapter(iso14001eqFileAdapter);

        rvOtherTypeAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for otherTypeImgs, routed by SELECT_PHOTO_TYPE_OTHER.
        otherTypeFileAdapter = new InjaUploadFileAdapter(otherTypeImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_OTHER;
                preViewImgs(pos, otherTypeImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_OTHER;
                if(otherTypeImgs.get(pos).getChangeQualifiedId() != null && otherTypeImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_OTHER, pos);
                }else{
                    otherTypeImgs.remove(pos);
                    otherTypeFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvOtherTypeAttachment.setAdapter(otherTypeFileAdapter);

        rvAgencyCertificateAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for agencyCertificateImgs, routed by SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE.
        agencyCertificateFileAdapter = new InjaUploadFileAdapter(agencyCertificateImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE;
                preViewImgs(pos, agencyCertificateImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE;
                if(agencyCertificateImgs.get(pos).getChangeQualifiedId() != null && agencyCertificateImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE, pos);
                }else{
                    agencyCertificateImgs.remove(pos);
                    agencyCertificateFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvAgencyCertificateAttachment.setAdapter(agencyCertificateFileAdapter);

        rvOccAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The OCC adapter is held in occAdapter instead of a FileAdapter-style name. It otherwise
        // follows the same pattern.
        occAdapter = new InjaUploadFileAdapter(occImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_OCC;
                preViewImgs(pos, occImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_OCC;
                if(occImgs.get(pos).getChangeQualifiedId() != null && occImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_OCC, pos);
                } else{
                    occImgs.remove(pos);
                    occAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvOccAttachment.setAdapter(occAdapter);

        rvInvoiceFileAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same pattern for invoiceFileImgs, routed by SELECT_PHOTO_TYPE_INVOICE_FILE.
        invoiceFileAdapter = new InjaUploadFileAdapter(invoiceFileImgs, getActivity(), new OnFileItemClickListener() {
            @Override
            public void onItemClick(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_INVOICE_FILE;
                preViewImgs(pos, invoiceFileImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified path) {
                selectPhotoType = SELECT_PHOTO_TYPE_INVOICE_FILE;
                if(invoiceFileImgs.get(pos).getChangeQualifiedId() != null && invoiceFileImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(path, SELECT_PHOTO_TYPE_INVOICE_FILE, pos);
                }else{
                    invoiceFileImgs.remove(pos);
                    invoiceFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvInvoiceFileAttachment.setAdapter(invoiceFileAdapter);
    }

    /**
     * Shows the loading view and hands the entry, type and position to the presenter.
     * doDeleteFileSuccess or doDeleteFileError hides the loading view again.
     */
    private void deleteFile(SupChangeQualified path, int type, int pos){
        showLoading();
        getPresenter().deleteFile(path, type, pos);
    }

    /**
     * Hides the loading view and removes the entry at pos from the list that selectPhotoType
     * names. The delete listener set that value just before calling deleteFile.
     */
    @Override
    public void doDeleteFileSuccess(int type, int pos) {
        dismissLoading();
        // pos is the position captured when the delete was requested. The list must not change
        // between the request and this callback, or pos names a different entry.
        switch (selectPhotoType) {
            case SELECT_PHOTO_TYPE_COMPANY_INFO:
                companyInfoImgs.remove(pos);
                companyInfoFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_LICENSE:
                companyLicenseImgs.remove(pos);
                companyLicenseFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_SECURITY_LICENSE:
                securityLicenseImgs.remove(pos);
                securityLicenseFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_FINANCE:
                securityFinanceImgs.remove(pos);
                securityFinanceFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_TAXATION:
                securityTaxationImgs.remove(pos);
                securityTaxationFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_ROAD_TRANSPORT:
                roadTransportImgs.remove(pos);
                roadTransportFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_POWER_ATTORNEY:
                powerImgs.remove(pos);
                powerFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_PAYMENT_VOUCHER:
                paymentVoucherImgs.remove(pos);
                paymentVoucherFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_REFUND_APPLICATION:
                refundApplicationImgs.remove(pos);
                refundApplicationFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_ISO9001QC:
                iso9001qcImgs.remove(pos);
                iso9001qcFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_ISO9000QC:
                iso9000qcImgs.remove(pos);
                iso9000qcFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_ISO14001EQ:
                iso14001eqImgs.remove(pos);
                iso14001eqFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_OTHER:
                otherTypeImgs.remove(pos);
                otherTypeFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE:
                agencyCertificateImgs.remove(pos);
                agencyCertificateFileAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_OCC:
                occImgs.remove(pos);
                occAdapter.notifyItemRemoved(pos);
                break;
            case SELECT_PHOTO_TYPE_INVOICE_FILE:
                invoiceFileImgs.remove(pos);
                invoiceFileAdapter.notifyItemRemoved(pos);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the loading view and shows the presenter's error text. The entry stays in its list.
     */
    @Override
    public void doDeleteFileError(boolean isNetError, String error) {
        dismissLoading();
        Toast(error);
    }

    /**
     * Collects the file URLs of the given list in order and opens BrowsePictureActivity at pos,
     * passed as a string. It passes the same "sslm-attachment" argument used when the ID images
     * are loaded. A null or empty list opens nothing.
     */
    private void preViewImgs(int pos, ArrayList<SupChangeQualified> imgUrls) {
        if (imgUrls != null && imgUrls.size() > 0) {
            ArrayList<String> urls = new ArrayList<>();
            for(SupChangeQualified scq : imgUrls){
                urls.add(scq.getFileUrl());
            }
            BrowsePictureActivity.startActivity(getActivity(), String.valueOf(pos), urls, "sslm-attachment");
        }
    }

    /**
     * Asks the host to show its photo-source dialog. Position 0 starts the camera and any other
     * position opens the album. Without a host that implements ICompanyVerifyActivityEvent,
     * nothing happens.
     */
    private void selectPhoto() {
        if (activityEvent != null) {
            activityEvent.showSelectPhotoDialog(new OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (pos == 0) {
                        // 拍照
                        takePhoto();
                    } else {
                        // 相册
                        selectPhotoFromAlbum();
                    }
                }
            });
        }
    }


    /**
     * Target file for camera shots. The same cardPhoto.png is reused for every shot, so each new
     * photo overwrites the previous one before it is compressed.
     */
    private File cardPhotoFile = null;
    private String cardPhotoStr = "cardPhoto.png";
    /**
     * Directory shared by the camera output and Luban's compressed files. It is built from
     * Utils.getExternalCacheDir when the fragment object is created.
     */
    private String PHOTO_FRONT_DIC =  Utils.getExternalCacheDir() + File.separator + "cardPhoto";

    /**
     * Creates the directory when it does not exist and then points cardPhotoFile at cardPhoto.png
     * inside it. The camera app writes that file through EXTRA_OUTPUT.
     */
    private void initCardFile() {
        cardPhotoFile = new File(PHOTO_FRONT_DIC);
        if (!cardPhotoFile.exists()) {
            cardPhotoFile.mkdirs();
        }
        cardPhotoFile = new File(PHOTO_FRONT_DIC, cardPhotoStr);
    }


    /**
     * Request codes for the permission requests only. The picker results use
     * TAKE_PHOTO_REQUEST_CODE and SELECT_PHOTO_REQUEST_CODE, so the two sets do not overlap.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x1001;
    private static final int REQUEST_CODE_SELECT_PIC = 0x1002;
    /**
     * Uri given to the camera as EXTRA_OUTPUT. The result is read back through cardPhotoFile, not
     * through this field.
     */
    private Uri imageUri;
    /**
     * 打开照相
     */
    protected void takePhoto() {
        // Asks for storage and camera permissions together. If any is missing, a request goes out,
        // and onRequestPermissionsResult opens the camera once they are held.
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_TAKE_PHOTO);
        }
    }


    /**
     * 打开相册
     */
    protected void selectPhotoFromAlbum() {
        // Asks for the same three permissions as takePhoto but uses REQUEST_CODE_SELECT_PIC, so
        // the result handler opens the album instead of the camera.
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openAlbum();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_SELECT_PIC);
        }
    }

    /**
     * 权限请求结果回调，权限已授予时继续拍照或打开相册
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Calls hasPermissions with the requested names. If they are still not held, neither
        // picker opens and the tap ends silently.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && hasPermissions(permissions)) {
            openCamera();
        } else if (requestCode == REQUEST_CODE_SELECT_PIC && hasPermissions(permissions)) {
            openAlbum();
        }
    }

    private void openCamera() {
        //检测sd是否可用
        String sdStatus = Environment.getExternalStorageState();
        // Returns without opening anything when external storage is not mounted.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //兼容7.0以上系统拍照
        if (Build.VERSION.SDK_INT <= 23) {
            // Up to API 23 a plain file Uri is passed. From API 24 a FileProvider content Uri is
            // used with the package name plus ".provider" as authority, and getUriForFile throws
            // unless a provider is declared for that authority.
            imageUri = Uri.fromFile(cardPhotoFile);
        }else{
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", cardPhotoFile);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result comes back in onActivityResult with TAKE_PHOTO_REQUEST_CODE, and the photo is
        // then read from cardPhotoFile.
        startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
    }

    private void openAlbum() {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        // Opens a chooser for any openable image. The chosen Uri returns in onActivityResult under
        // SELECT_PHOTO_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(IMAGE_TYPE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO_REQUEST_CODE);
    }

    /**
     * MIME filter for the album chooser.
     */
    private final String IMAGE_TYPE = "image/*";
    private static final int TAKE_PHOTO_REQUEST_CODE = 0x03;
    private static final int SELECT_PHOTO_REQUEST_CODE = 0x04;


    /**
     * Routes picker results. A successful camera result compresses cardPhotoFile. A successful
     * album pick first turns the returned Uri into a file path with GetImagePath. Cancelled
     * results, null data and a null Uri are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ctlPhoto(cardPhotoFile);
        } else if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // A null or empty path from GetImagePath is treated as nothing picked by
                    // ctlPhoto.
                    ctlPhoto(GetImagePath.getPath(getActivity(), uri));
                }
            }
        }
    }



    /**
     * 压缩、显示图片
     */
    private void ctlPhoto(String path) {
        // Compresses the album image into PHOTO_FRONT_DIC and hands the result to showPhoto. With
        // ignoreBy(300), Luban passes images of 300 KB or less on without compressing them. A null
        // or empty path does nothing.
        if (null != path && path.length() > 0) {
            Luban.with(getActivity())
                    .setTargetDir(PHOTO_FRONT_DIC)
                    .ignoreBy(300)
                    .load(path)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Hands the compressed file on to showPhoto. selectPhotoType must
                            // still name the type that started this pick.
                            showPhoto(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failures are only logged, so the pick ends with no
                            // upload and no message to the user.
                            LogUtils.e("error", e.toString());
                        }
                    }).launch();
        }
    }

    /**
     * 压缩、显示图片
     */
    private void ctlPhoto(File file) {
        // Same flow as the path version but for the camera file. It does nothing when the camera
        // left no file.
        if (file != null && file.exists()) {
            Luban.with(getActivity())
                    .setTargetDir(PHOTO_FRONT_DIC)
                    .ignoreBy(300)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI

                        }

                        @Override
                        public void onSuccess(File file) {
                            showPhoto(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", e.toString());
                        }
                    }).launch();
        }
    }



    /**
     * Maps selectPhotoType to a document type code and that type's stored UUID. For the ID sides
     * it also shows the local image at once and hides the hint. With no UUID yet the presenter
     * fetches one first; otherwise the loading view opens and the upload starts straight away.
     */
    private void showPhoto(File file) {
        LogUtils.e("showPhoto", "file path = " + file.getAbsolutePath());
        String UUID = null;
        String documentType = null;
        switch (selectPhotoType) {
            case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                ImageLoadUtils.loadImageFile(ivLegalFrontPhoto, file, Utils.dp2px(8), R.drawable.inja_card_photo_front);;
                tvLegalFrontPhoto.setVisibility(View.GONE);
                UUID = legalFrontUUID;
                documentType = "CORPORATE_ID_CARD_FRONT";
                break;
            case SELECT_PHOTO_TYPE_LEGAL_BACK:
                ImageLoadUtils.loadImageFile(ivLegalBackPhoto, file, Utils.dp2px(8), R.drawable.inja_card_photo_front);;
                tvLegalBackPhoto.setVisibility(View.GONE);
                UUID = legalBackUUID;
                documentType = "CORPORATE_ID_CARD_BACK";
                break;
            case SELECT_PHOTO_TYPE_COMPANY_INFO:
                UUID = companyInfoUUID;
                documentType = "ACCOUNT_LICENSE";
                break;
            case SELECT_PHOTO_TYPE_LICENSE:
                UUID = companyLicenseUUID;
                documentType = "QUALIFICATION_CERTIFICATE";
                break;
            case SELECT_PHOTO_TYPE_SECURITY_LICENSE:
                UUID = securityLicenseUUID;
                documentType = "QUALIFIED_SAFETY";
                break;
            case SELECT_PHOTO_TYPE_FINANCE:
                UUID = securityFinanceUUID;
                documentType = "THREE_YEAR_FINANCIAL";
                break;
            case SELECT_PHOTO_TYPE_TAXATION:
                UUID = securityTaxationUUID;
                documentType = "THREE_YEAR_DUTY_PAID";
                break;
            case SELECT_PHOTO_TYPE_ROAD_TRANSPORT:
                UUID = roadTransportUUID;
                documentType = "ROAD_TRANSPORT_LICENSE";
                break;
            case SELECT_PHOTO_TYPE_POWER_ATTORNEY:
                UUID = powerUUID;
                documentType = "POWER_ATTORNEY";
                break;
            case SELECT_PHOTO_TYPE_PAYMENT_VOUCHER:
                UUID = paymentVoucherUUID;
                documentType = "PAYMENT_VOUCHER";
                break;
            case SELECT_PHOTO_TYPE_REFUND_APPLICATION:
                UUID = refundApplicationUUID;
                documentType = "REFUND_APPLICATION";
                break;
            case SELECT_PHOTO_TYPE_ISO9001QC:
                UUID = iso9001qcUUID;
                documentType = "ISO9001QC";
                break;
            case SELECT_PHOTO_TYPE_ISO9000QC:
                UUID = iso9000qcUUID;
                documentType = "ISO9000QC";
                break;
            case SELECT_PHOTO_TYPE_ISO14001EQ:
                UUID = iso14001eqUUID;
                documentType = "ISO14001EQ";
                break;
            case SELECT_PHOTO_TYPE_OTHER:
                UUID = otherTypeUUID;
                documentType = "OTHER";
                break;
            case SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE:
                UUID = agencyCertificateUUID;
                documentType = "AGENCY_CERTIFICATE";
                break;
            case SELECT_PHOTO_TYPE_OCC:
                UUID = occUUID;
                documentType = "OCC";
                break;
            case SELECT_PHOTO_TYPE_INVOICE_FILE:
                UUID = invoiceFileUUID;
                documentType = "INVOICE_FILE";
                break;

            default:
                break;
        }

        // Example: the first ISO9001QC file, with iso9001qcUUID empty, goes to getUploadUUID.
        // After doGetFileUUIDSuccess stores the new UUID, a second ISO9001QC file goes straight to
        // uploadFileWithUUID with it.
        if (StringUtils.isEmpty(UUID)) {
            getPresenter().getUploadUUID(file.getAbsolutePath(), documentType);
        } else {
            showLoading();
            getPresenter().uploadFileWithUUID(file.getAbsolutePath(), UUID, documentType);
        }

    }

    /**
     * Stores a newly issued UUID in the field of the type that selectPhotoType names, then opens
     * the loading view and uploads the file under that UUID. A response marked failed shows its
     * message, and nothing is uploaded.
     */
    @Override
    public void doGetFileUUIDSuccess(InjaUUID uuid, String filePath, String documentType) {
        if (!uuid.isFailed()) {
            switch (selectPhotoType) {
                case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                    legalFrontUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_LEGAL_BACK:
                    legalBackUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_COMPANY_INFO:
                    companyInfoUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_LICENSE:
                    companyLicenseUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_SECURITY_LICENSE:
                    securityLicenseUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_FINANCE:
                    securityFinanceUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_TAXATION:
                    securityTaxationUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_ROAD_TRANSPORT:
                    roadTransportUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_POWER_ATTORNEY:
                    powerUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_PAYMENT_VOUCHER:
                    paymentVoucherUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_REFUND_APPLICATION:
                    refundApplicationUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_ISO9001QC:
                    iso9001qcUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_ISO9000QC:
                    iso9000qcUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_ISO14001EQ:
                    iso14001eqUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_OTHER:
                    otherTypeUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE:
                    agencyCertificateUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_OCC:
                    occUUID = uuid.getContent();
                    break;
                case SELECT_PHOTO_TYPE_INVOICE_FILE:
                    invoiceFileUUID = uuid.getContent();
                    break;
                default:
                    break;
            }
            // The loading view opens only here on the fresh-UUID path, just before the real
            // upload. doUploadFileWithUUID hides it.
            showLoading();
            getPresenter().uploadFileWithUUID(filePath, uuid.getContent(), documentType);
        } else {
            Toast(uuid.getMessage());
        }
    }

    /**
     * The UUID request itself failed. A generic upload error is shown, and no loading view was
     * opened on this path.
     */
    @Override
    public void doGetFileUUIDError() {
        Toast(Utils.getString(R.string.inja_upload_photo_error));
    }

    /**
     * Upload result. The loading view is hidden first in every case. On success a
     * SupChangeQualified is built from the response and the given UUID and type, then routed by
     * selectPhotoType: an ID side updates its record in place or adopts the new one, and other
     * types append it and announce the new row.
     */
    @Override
    public void doUploadFileWithUUID(InjaUploadFileResponse response, String attachmentUuid, String documentType) {
         dismissLoading();
        if (!response.isFailed()) {
            SupChangeQualified scq = new SupChangeQualified(response.getFileUrl(), response.getFileType(), response.getFileName(), attachmentUuid, documentType);
            // The target list is chosen by selectPhotoType. The documentType argument only goes
            // into the new record.
            switch (selectPhotoType) {
                case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                    legalFrontFileUrl = response.getFileUrl();
                    // Keeping the existing record object also keeps its other fields, including
                    // earlier OCR values, until the new OCR result overwrites them.
                    if(legalFrontSCQ != null){
                        legalFrontSCQ.setFileUrl(response.getFileUrl());
                        legalFrontSCQ.setFileType(response.getFileType());
                        legalFrontSCQ.setFileName(response.getFileName());
                    }else{
                        legalFrontSCQ = scq;
                    }
                    // OCR is requested only for the two ID sides, ACCOUNT_LICENSE,
                    // QUALIFICATION_CERTIFICATE and QUALIFIED_SAFETY. The enterprise name comes
                    // from the status object, which must not be null here.
                    getPresenter().doOcr("CORPORATE_ID_CARD_FRONT", injaCompanyVerifyStatus.getEnterpriseName(), response.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_LEGAL_BACK:
                    legalBackFileUrl = response.getFileUrl();
                    if(legalBackSCQ != null){
                        legalBackSCQ.setFileUrl(response.getFileUrl());
                        legalBackSCQ.setFileType(response.getFileType());
                        legalBackSCQ.setFileName(response.getFileName());
                    }else{
                        legalBackSCQ = scq;
                    }
                    getPresenter().doOcr("CORPORATE_ID_CARD_BACK", injaCompanyVerifyStatus.getEnterpriseName(), response.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_COMPANY_INFO:
                    companyInfoImgs.add(scq);
                    // The new entry is last, so its position is size minus one. doOcrSuccess later
                    // writes its OCR fields onto this same last entry.
                    companyInfoFileAdapter.notifyItemInserted(companyInfoImgs.size() - 1);
                    getPresenter().doOcr("ACCOUNT_LICENSE", injaCompanyVerifyStatus.getEnterpriseName(), response.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_LICENSE:
                    companyLicenseImgs.add(scq);
                    companyLicenseFileAdapter.notifyItemInserted(companyLicenseImgs.size() - 1);
                    getPresenter().doOcr("QUALIFICATION_CERTIFICATE", injaCompanyVerifyStatus.getEnterpriseName(), response.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_SECURITY_LICENSE:
                    securityLicenseImgs.add(scq);
                    securityLicenseFileAdapter.notifyItemInserted(securityLicenseImgs.size() - 1);
                    getPresenter().doOcr("QUALIFIED_SAFETY", injaCompanyVerifyStatus.getEnterpriseName(), response.getFileUrl());
                    break;
                // From here on the types are appended and announced without any OCR request.
                case SELECT_PHOTO_TYPE_FINANCE:
                    securityFinanceImgs.add(scq);
                    securityFinanceFileAdapter.notifyItemInserted(securityFinanceImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_TAXATION:
                    securityTaxationImgs.add(scq);
                    securityTaxationFileAdapter.notifyItemInserted(securityTaxationImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_ROAD_TRANSPORT:
                    roadTransportImgs.add(scq);
                    roadTransportFileAdapter.notifyItemInserted(roadTransportImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_POWER_ATTORNEY:
                    powerImgs.add(scq);
                    powerFileAdapter.notifyItemInserted(powerImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_PAYMENT_VOUCHER:
                    paymentVoucherImgs.add(scq);
                    paymentVoucherFileAdapter.notifyItemInserted(paymentVoucherImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_REFUND_APPLICATION:
                    refundApplicationImgs.add(scq);
                    refundApplicationFileAdapter.notifyItemInserted(refundApplicationImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_ISO9001QC:
                    iso9001qcImgs.add(scq);
                    iso9001qcFileAdapter.notifyItemInserted(iso9001qcImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_ISO9000QC:
                    iso9000qcImgs.add(scq);
                    iso9000qcFileAdapter.notifyItemInserted(iso9000qcImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_ISO14001EQ:
                    iso14001eqImgs.add(scq);
                    iso14001eqFileAdapter.notifyItemInserted(iso14001eqImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_OTHER:
                    otherTypeImgs.add(scq);
                    otherTypeFileAdapter.notifyItemInserted(otherTypeImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE:
                    agencyCertificateImgs.add(scq);
                    agencyCertificateFileAdapter.notifyItemInserted(agencyCertificateImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_OCC:
                    occImgs.add(scq);
                    occAdapter.notifyItemInserted(occImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_INVOICE_FILE:
                    invoiceFileImgs.add(scq);
                    invoiceFileAdapter.notifyItemInserted(invoiceFileImgs.size() - 1);
                    break;

                default:
                    break;
            }
        } else {
            // On a failed response the message is shown, and no list or record changes.
            Toast(response.getMessage());
        }
    }

    /**
     * Applies an OCR result to its record, found from the response's document type rather than
     * from selectPhotoType. The ID sides update their kept record. The three list types update the
     * last entry, the one doUploadFileWithUUID appended before asking for OCR. A null response, an
     * empty type or any other code changes nothing.
     */
    @Override
    public void doOcrSuccess(InjaOcrResponse response) {
        if(response == null){
            return;
        }
        if(!StringUtils.isEmpty(response.getDocumentType())){
            String documentType = response.getDocumentType();
            // -1 matches no case, so codes not mapped below fall through to default.
            int selectType = -1;
            if("CORPORATE_ID_CARD_FRONT".equals(documentType)){
                selectType = SELECT_PHOTO_TYPE_LEGAL_FRONT;
            }else if("CORPORATE_ID_CARD_BACK".equals(documentType)){
                selectType = SELECT_PHOTO_TYPE_LEGAL_BACK;
            }else if("ACCOUNT_LICENSE".equals(documentType)){
                selectType = SELECT_PHOTO_TYPE_COMPANY_INFO;
            }else if("QUALIFICATION_CERTIFICATE".equals(documentType)){
                selectType = SELECT_PHOTO_TYPE_LICENSE;
            }else if("QUALIFIED_SAFETY".equals(documentType)){
                selectType = SELECT_PHOTO_TYPE_SECURITY_LICENSE;
            }

            switch (selectType) {
                case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                    if(legalFrontSCQ != null){
                        legalFrontSCQ.setOcrStatus(response.getOcrStatus());
                        legalFrontSCQ.setFileExpiryDate(response.getFileExpiryDate());
                        legalFrontSCQ.setDocumentNum(response.getDocumentNum());
                        legalFrontSCQ.setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        legalFrontSCQ.setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case SELECT_PHOTO_TYPE_LEGAL_BACK:
                    if(legalBackSCQ != null){
                        legalBackSCQ.setOcrStatus(response.getOcrStatus());
                        legalBackSCQ.setFileExpiryDate(response.getFileExpiryDate());
                        legalBackSCQ.setDocumentNum(response.getDocumentNum());
                        legalBackSCQ.setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        legalBackSCQ.setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case SELECT_PHOTO_TYPE_COMPANY_INFO:
                    // Guards against an empty list, for example when the entry was deleted before
                    // the OCR result came back.
                    if(companyInfoImgs != null && companyInfoImgs.size() > 0){
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setOcrStatus(response.getOcrStatus());
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setFileExpiryDate(response.getFileExpiryDate());
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setDocumentNum(response.getDocumentNum());
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case SELECT_PHOTO_TYPE_LICENSE:
                    if(companyLicenseImgs != null && companyLicenseImgs.size() > 0){
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setOcrStatus(response.getOcrStatus());
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setFileExpiryDate(response.getFileExpiryDate());
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setDocumentNum(response.getDocumentNum());
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case SELECT_PHOTO_TYPE_SECURITY_LICENSE:
                    if(securityLicenseImgs != null && securityLicenseImgs.size() > 0){
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setOcrStatus(response.getOcrStatus());
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setFileExpiryDate(response.getFileExpiryDate());
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setDocumentNum(response.getDocumentNum());
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Writes the page's pictures back into the status object. The qualified list is created when
     * missing, cleared, and refilled with the two ID records when present, followed by what
     * sortImgs takes from each document type list. Without a status object nothing happens.
     */
    public void savePhoto(){
        if(injaCompanyVerifyStatus != null){
            if(injaCompanyVerifyStatus.getSupChangeQualifiedList() == null){
                ArrayList<SupChangeQualified> scqs = new ArrayList<>();
                injaCompanyVerifyStatus.setSupChangeQualifiedList(scqs);
            }
            // Clearing also drops entries of types this page does not list, such as
            // BUSINESS_LICENSE, because only records held here are added back.
            injaCompanyVerifyStatus.getSupChangeQualifiedList().clear();

            if(legalFrontSCQ != null){
                injaCompanyVerifyStatus.getSupChangeQualifiedList().add(legalFrontSCQ);
            }

            if(legalBackSCQ != null){
                injaCompanyVerifyStatus.getSupChangeQualifiedList().add(legalBackSCQ);
            }

            // The order of these calls sets the order of the types in the saved list.
            sortImgs(companyInfoImgs);
            sortImgs(companyLicenseImgs);
            sortImgs(securityLicenseImgs);
            sortImgs(securityFinanceImgs);
            sortImgs(securityTaxationImgs);
            sortImgs(roadTransportImgs);
            sortImgs(powerImgs);
            sortImgs(paymentVoucherImgs);
            sortImgs(refundApplicationImgs);
            sortImgs(iso9001qcImgs);
            sortImgs(iso9000qcImgs);
            sortImgs(iso14001eqImgs);
            sortImgs(otherTypeImgs);
            sortImgs(agencyCertificateImgs);
            sortImgs(occImgs);
            sortImgs(invoiceFileImgs);
        }
    }

    /**
     * Rebuilds the page directly from the status object without a presenter round trip. It reloads
     * the selection and every list, updates the UUID, URL and ID record fields, and then notifies
     * all adapters. It needs a host that implements ICompanyVerifyActivityEvent, and it does not
     * reload the ID ImageViews.
     */
    public void refreshPicture(){
        if(isFastClick()){
            return;
        }

        injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null && injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList() != null){
            selectedCategoryList.clear();
            selectedCategoryList.addAll(injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList());
        }

        // The lists are cleared first, so the appends below do not double existing rows.
        companyInfoImgs.clear();
        companyLicenseImgs.clear();
        securityLicenseImgs.clear();
        securityFinanceImgs.clear();
        securityTaxationImgs.clear();

        roadTransportImgs.clear();
        powerImgs.clear();
        paymentVoucherImgs.clear();
        refundApplicationImgs.clear();
        iso9001qcImgs.clear();
        iso9000qcImgs.clear();
        iso14001eqImgs.clear();
        otherTypeImgs.clear();
        agencyCertificateImgs.clear();
        occImgs.clear();
        invoiceFileImgs.clear();

        if (injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getSupChangeQualifiedList() != null && injaCompanyVerifyStatus.getSupChangeQualifiedList().size() > 0) {
            for (int i = 0; i < injaCompanyVerifyStatus.getSupChangeQualifiedList().size(); i++) {
                SupChangeQualified scq = injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i);
                String fileUrl = scq.getFileUrl();
                String documentType = scq.getDocumentType();
                String attachmentUUID = scq.getAttachmentUuid();
                String fileName = scq.getFileName();
                // The ID record fields now refer to the status object's own records, so later
                // upload and OCR setters write straight into them.
                if ("CORPORATE_ID_CARD_FRONT".equals(documentType)) {
                    legalFrontFileUrl = fileUrl;
                    legalFrontUUID = attachmentUUID;
                    legalFrontSCQ = scq;
                } else if ("CORPORATE_ID_CARD_BACK".equals(documentType)) {
                    legalBackFileUrl = fileUrl;
                    legalBackUUID = attachmentUUID;
                    legalBackSCQ = scq;
                }else if ("BUSINESS_LICENSE".equals(documentType)) {
                    // business license files are not shown on this page
                } else if ("ACCOUNT_LICENSE".equals(documentType)) {
                    companyInfoImgs.add(scq);
                    companyInfoUUID = attachmentUUID;
                } else if ("QUALIFICATION_CERTIFICATE".equals(documentType)) {
                    companyLicenseImgs.add(scq);
                    companyLicenseUUID = attachmentUUID;
                } else if ("QUALIFIED_SAFETY".equals(documentType)) {
                    securityLicenseImgs.add(scq);
                    securityLicenseUUID = attachmentUUID;
                }else if ("THREE_YEAR_FINANCIAL".equals(documentType)) {
                    securityFinanceImgs.add(scq);
                    securityFinanceUUID = attachmentUUID;
                } else if ("THREE_YEAR_DUTY_PAID".equals(documentType)) {
                    securityTaxationImgs.add(scq);
                    securityTaxationUUID = attachmentUUID;
                }else if ("ROAD_TRANSPORT_LICENSE".equals(documentType)) {
                    roadTransportImgs.add(scq);
                    roadTransportUUID = attachmentUUID;
                } else if ("POWER_ATTORNEY".equals(documentType)) {
                    powerImgs.add(scq);
                    powerUUID = attachmentUUID;
                } else if ("PAYMENT_VOUCHER".equals(documentType)) {
                    paymentVoucherImgs.add(scq);
                    paymentVoucherUUID = attachmentUUID;
                } else if ("REFUND_APPLICATION".equals(documentType)) {
                    refundApplicationImgs.add(scq);
                    refundApplicationUUID = attachmentUUID;
                } else if ("ISO9001QC".equals(documentType)) {
                    iso9001qcImgs.add(scq);
                    iso9001qcUUID = attachmentUUID;
                } else if ("ISO9000QC".equals(documentType)) {
                    iso9000qcImgs.add(scq);
                    iso9000qcUUID = attachmentUUID;
                } else if ("ISO14001EQ".equals(documentType)) {
                    iso14001eqImgs.add(scq);
                    iso14001eqUUID = attachmentUUID;
                } else if ("OTHER".equals(documentType)) {
                    otherTypeImgs.add(scq);
                    otherTypeUUID = attachmentUUID;
                } else if ("AGENCY_CERTIFICATE".equals(documentType)) {
                    agencyCertificateImgs.add(scq);
                    agencyCertificateUUID = attachmentUUID;
                } else if ("OCC".equals(documentType)) {
                    occImgs.add(scq);
                    occUUID = attachmentUUID;
                } else if ("INVOICE_FILE".equals(documentType)) {
                    invoiceFileImgs.add(scq);
                    invoiceFileUUID = attachmentUUID;
                }
            }
        }
        // Both the file lists and the category selection were rebuilt above, so both kinds of
        // adapter are told.
        refreshAllImgs();
        adapter.notifyDataSetChanged();
    }

    /**
     * For a list that is not null and not empty, appends the entry at index 0 to the status
     * object's qualified list. A null or empty list adds nothing. The status list must already
     * exist, and savePhoto makes sure it does.
     */
    private void sortImgs(ArrayList<SupChangeQualified> imgs){
        if(imgs != null && imgs.size() > 0){
            injaCompanyVerifyStatus.getSupChangeQualifiedList().add(imgs.get(0));
        }
    }

    /**
     * Result of a plain file upload. On success with a status object, the path becomes the URL of
     * the ID side or business license that selectPhotoType names, and any other type changes
     * nothing. On failure, or with no status object, filePath is shown as the toast text.
     */
    @Override
    public void onUploadFile(boolean isSuccess, String filePath) {
        dismissLoading();
        if (injaCompanyVerifyStatus != null && isSuccess) {
            switch (selectPhotoType) {
                case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                    legalFrontFileUrl = filePath;
                    break;
                case SELECT_PHOTO_TYPE_LEGAL_BACK:
                    legalBackFileUrl = filePath;
                    break;
                case SELECT_PHOTO_TYPE_BUSINESS_LICENSE:
                    businessLicenseFileUrl = filePath;
                    break;
                default:
                    break;
            }
        } else {
            Toast(filePath);
        }
    }

    /**
     * Sets fileUrl on every entry of the given document type in the status list, creating the list
     * when missing. If no entry matched, it appends a new SupChangeQualified built from the URL,
     * store type and document type. documentType must not be null, because equals is called on it.
     */
    private void updateOrAddFile(String documentType, String fileStoreType, String fileUrl){
        if(injaCompanyVerifyStatus != null){
            if(injaCompanyVerifyStatus.getSupChangeQualifiedList() == null){
                ArrayList<SupChangeQualified> scqs = new ArrayList<>();
                injaCompanyVerifyStatus.setSupChangeQualifiedList(scqs);
            }
            boolean result = false;
            for(int i = 0; i < injaCompanyVerifyStatus.getSupChangeQualifiedList().size(); i++){
                if(documentType.equals(injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i).getDocumentType())){
                    injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i).setFileUrl(fileUrl);
                    result = true;
                }
            }
            if(!result){
                injaCompanyVerifyStatus.getSupChangeQualifiedList().add(new SupChangeQualified(fileUrl, fileStoreType, documentType));
            }
        }
    }

    /**
     * Updates the index-th entry of the given type, counting only entries of that type. Example:
     * types [A, B, A] with type A and index 1 give positions [0, 2], and 2 > 1, so the entry at
     * list position 2 gets the URL. Index 2 finds only two matches and appends a new entry
     * instead.
     */
    private void updateOrAddFileWithIndex(String documentType, String fileUrl, int index){
        if(injaCompanyVerifyStatus != null){
            if(injaCompanyVerifyStatus.getSupChangeQualifiedList() == null){
                ArrayList<SupChangeQualified> scqs = new ArrayList<>();
                injaCompanyVerifyStatus.setSupChangeQualifiedList(scqs);
            }
            ArrayList<Integer> indexs = new ArrayList<>();
            for(int i = 0; i < injaCompanyVerifyStatus.getSupChangeQualifiedList().size(); i++){
                if(documentType.equals(injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i).getDocumentType())){
                    indexs.add(i);
                }
            }
            // indexs.size() > index means the requested occurrence exists. Otherwise a new record
            // is appended.
            if(indexs.size() > index){
                injaCompanyVerifyStatus.getSupChangeQualifiedList().get(indexs.get(index)).setFileUrl(fileUrl);
            }else{
                injaCompanyVerifyStatus.getSupChangeQualifiedList().add(new SupChangeQualified(fileUrl, documentType));
            }
        }
    }

    /**
     * Layout resource handed back to BaseFragment.
     */
    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_suppliers;
    }

    /**
     * BaseFragment obtains the presenter here, and getPresenter returns it afterwards.
     */
    @Override
    protected InjaSuppliersPresenter createPresenter() {
        return new InjaSuppliersPresenter();
    }

    /**
     * Checks the business fields in a fixed order (nature, delivery scope, categories) and reports
     * the first one missing with a toast and a scroll to the top. It returns true in those cases
     * and also, silently, when there is no status object or no SupChangeBussiness. It returns
     * false only when all three are present. Attachments are not checked.
     */
    public boolean checkNextStep() {
        if(injaCompanyVerifyStatus == null){
            return true;
        }
        if(injaCompanyVerifyStatus.getChangeBussiness() == null){
            return true;
        }

        // StringUtils.isEmpty counts the value as missing when it is null or empty.
        if(StringUtils.isEmpty(injaCompanyVerifyStatus.getChangeBussiness().getBusinessNature())){
            Toast(String.format(Utils.getString(R.string.inja_need_input), Utils.getString(R.string.inja_nature_of_business)));
            nsv.scrollTo(0, 0);
            return true;
        }
        if(StringUtils.isEmpty(injaCompanyVerifyStatus.getChangeBussiness().getDeliveryServiceScope())){
            Toast(String.format(Utils.getString(R.string.inja_need_input), Utils.getString(R.string.inja_scope_of_delivery_services)));
            nsv.scrollTo(0, 0);
            return true;
        }
        // A null category list and an empty one both count as missing.
        if(injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList() == null || injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList().size() <= 0){
            nsv.scrollTo(0, 0);
            Toast(String.format(Utils.getString(R.string.inja_need_input), Utils.getString(R.string.inja_type_of_business)));
            return true;
        }

        return false;
    }

    /**
     * Returns this fragment as the view the presenter talks to.
     */
    @Override
    protected IInjaSuppliersFragment createView() {
        return this;
    }
}
