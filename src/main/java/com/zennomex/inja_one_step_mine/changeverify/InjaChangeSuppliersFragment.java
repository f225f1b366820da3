/*
 * Collects a supplier's business details and attachment photos for one step of a company
 * verification flow, and stores them in the InjaCompanyVerifyStatus object obtained from the host
 * activity. The user picks a business nature, a delivery scope and categories, edits a website and
 * sales text, and attaches images for two ID card sides and sixteen listed document kinds. Each
 * photo tap stores a target tag in selectPhotoType. The picked image is then compressed by Luban
 * and uploaded through the presenter under an attachment UUID, and the presenter's callbacks file
 * the result into the slot that the same tag names. A category choice triggers a presenter query
 * whose answer marks the required attachment titles. savePhoto, refreshPicture and checkNextStep
 * are public entry points that nothing in this class calls.
 */
package com.zennomex.inja_one_step_mine.changeverify;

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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InjaChangeSuppliersFragment extends BaseFragment<InjaChangeSuppliersPresenter, IInjaChangeSuppliersFragment> implements IInjaChangeSuppliersFragment {

    /**
     * Codes 3 and 4 go to startActivityForResult and are checked in onActivityResult. Codes 4097
     * and 4098 go to requestPermissions, so onRequestPermissionsResult can resume the camera or
     * album action that asked for permission. The two groups are compared in different callbacks,
     * so they only need to be distinct within their own group.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_TAKE_PHOTO = 4097;
    private static final int SELECT_PHOTO_REQUEST_CODE = 4;
    private static final int REQUEST_CODE_SELECT_PIC = 4098;
    /**
     * These tags are stored in selectPhotoType to name the slot that a pending photo, upload, OCR
     * result or delete belongs to. Only their distinctness matters. showPhoto maps each tag to the
     * documentType string sent to the server, and every switch on selectPhotoType in this class
     * uses these constants as its cases.
     */
    private static final int SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE = 17;
    private static final int SELECT_PHOTO_TYPE_BUSINESS_LICENSE = 8;
    private static final int SELECT_PHOTO_TYPE_COMPANY_INFO = 3;
    private static final int SELECT_PHOTO_TYPE_FINANCE = 6;
    private static final int SELECT_PHOTO_TYPE_INVOICE_FILE = 19;
    private static final int SELECT_PHOTO_TYPE_ISO14001EQ = 15;
    private static final int SELECT_PHOTO_TYPE_ISO9000QC = 14;
    private static final int SELECT_PHOTO_TYPE_ISO9001QC = 13;
    private static final int SELECT_PHOTO_TYPE_LEGAL_BACK = 2;
    private static final int SELECT_PHOTO_TYPE_LEGAL_FRONT = 1;
    private static final int SELECT_PHOTO_TYPE_LICENSE = 4;
    private static final int SELECT_PHOTO_TYPE_OCC = 18;
    private static final int SELECT_PHOTO_TYPE_OTHER = 16;
    private static final int SELECT_PHOTO_TYPE_PAYMENT_VOUCHER = 11;
    private static final int SELECT_PHOTO_TYPE_POWER_ATTORNEY = 10;
    private static final int SELECT_PHOTO_TYPE_REFUND_APPLICATION = 12;
    private static final int SELECT_PHOTO_TYPE_ROAD_TRANSPORT = 9;
    private static final int SELECT_PHOTO_TYPE_SECURITY_LICENSE = 5;
    private static final int SELECT_PHOTO_TYPE_TAXATION = 7;
    /**
     * Outer scroll container; checkNextStep scrolls it back to the top when a required business
     * field is missing, so the user sees the empty field.
     */
    @BindView(R2.id.nsv)
    NestedScrollView nsv;
    @BindView(R2.id.tv_title_company_info)
    TextView tvTitleCompanyInfo;
    @BindView(R2.id.rv_company_info_attachment)
    RecyclerView rvCompanyInfoAttachment;
    @BindView(R2.id.tv_company_info_attachment)
    TextView tvCompanyInfoAttachment;
    @BindView(R2.id.tv_title_company_license)
    TextView tvTitleCompanyLicense;
    @BindView(R2.id.rv_company_license_attachment)
    RecyclerView rvCompanyLicenseAttachment;
    @BindView(R2.id.tv_company_license_attachment)
    TextView tvCompanyLicenseAttachment;
    @BindView(R2.id.tv_title_security_license)
    TextView tvTitleSecurityLicense;
    @BindView(R2.id.rv_security_license_attachment)
    RecyclerView rvSecurityLicenseAttachment;
    @BindView(R2.id.tv_security_license_attachment)
    TextView tvSecurityLicenseAttachment;
    @BindView(R2.id.tv_title_company_finance)
    TextView tvTitleCompanyFinance;
    @BindView(R2.id.rv_security_finance_attachment)
    RecyclerView rvSecurityFinanceAttachment;
    @BindView(R2.id.tv_security_finance_attachment)
    TextView tvSecurityFinanceAttachment;
    @BindView(R2.id.tv_title_company_taxation)
    TextView tvTitleCompanyTaxation;
    @BindView(R2.id.rv_security_taxation_attachment)
    RecyclerView rvSecurityTaxationAttachment;
    @BindView(R2.id.tv_security_taxation_attachment)
    TextView tvSecurityTaxationAttachment;
    @BindView(R2.id.tv_title_road_transport)
    TextView tvTitleRoadTransport;
    @BindView(R2.id.rv_road_transport_attachment)
    RecyclerView rvRoadTransportAttachment;
    @BindView(R2.id.tv_road_transport_attachment)
    TextView tvRoadTransportAttachment;
    @BindView(R2.id.tv_title_power)
    TextView tvTitlePower;
    @BindView(R2.id.rv_power_attachment)
    RecyclerView rvPowerAttachment;
    @BindView(R2.id.tv_power_attachment)
    TextView tvPowerAttachment;
    @BindView(R2.id.tv_title_payment_voucher)
    TextView tvTitlePaymentVoucher;
    @BindView(R2.id.rv_payment_voucher_attachment)
    RecyclerView rvPaymentVoucherAttachment;
    @BindView(R2.id.tv_payment_voucher_attachment)
    TextView tvPaymentVoucherAttachment;
    @BindView(R2.id.tv_title_refund_application)
    TextView tvTitleRefundApplication;
    @BindView(R2.id.rv_refund_application_attachment)
    RecyclerView rvRefundApplicationAttachment;
    @BindView(R2.id.tv_refund_application_attachment)
    TextView tvRefundApplicationAttachment;
    @BindView(R2.id.tv_title_iso9001qc)
    TextView tvTitleIso9001qc;
    @BindView(R2.id.rv_iso9001qc_attachment)
    RecyclerView rvIso9001qcAttachment;
    @BindView(R2.id.tv_iso9001qc_attachment)
    TextView tvIso9001qcAttachment;
    @BindView(R2.id.tv_title_iso9000qc)
    TextView tvTitleIso9000qc;
    @BindView(R2.id.rv_iso9000qc_attachment)
    RecyclerView rvIso9000qcAttachment;
    @BindView(R2.id.tv_iso9000qc_attachment)
    TextView tvIso9000qcAttachment;
    @BindView(R2.id.tv_title_iso14001eq)
    TextView tvTitleIso14001eq;
    @BindView(R2.id.rv_iso14001eq_attachment)
    RecyclerView rvIso14001eqAttachment;
    @BindView(R2.id.tv_iso14001eq_attachment)
    TextView tvIso14001eqAttachment;
    @BindView(R2.id.tv_title_other)
    TextView tvTitleOther;
    @BindView(R2.id.rv_other_type_attachment)
    RecyclerView rvOtherTypeAttachment;
    @BindView(R2.id.tv_other_type_attachment)
    TextView tvOtherTypeAttachment;
    @BindView(R2.id.tv_title_agency_certificate)
    TextView tvTitleAgencyCertificate;
    @BindView(R2.id.rv_agency_certificate_attachment)
    RecyclerView rvAgencyCertificateAttachment;
    @BindView(R2.id.tv_agency_certificate_attachment)
    TextView tvAgencyCertificateAttachment;
    @BindView(R2.id.tv_title_occ)
    TextView tvTitleOcc;
    @BindView(R2.id.rv_occ_attachment)
    RecyclerView rvOccAttachment;
    @BindView(R2.id.tv_occ_attachment)
    TextView tvOccAttachment;
    @BindView(R2.id.tv_title_invoice_file)
    TextView tvTitleInvoiceFile;
    @BindView(R2.id.rv_invoice_file_attachment)
    RecyclerView rvInvoiceFileAttachment;
    @BindView(R2.id.tv_invoice_file_attachment)
    TextView tvInvoiceFileAttachment;
    @BindView(R2.id.tv_business_nature_content)
    TextView tvBusinessNatureContent;
    @BindView(R2.id.tv_scope_of_delivery_services_content)
    TextView tvScopeOfDeliveryServicesContent;
    /**
     * Shows the chosen categories as chips; onBindView gives it a FlexboxLayoutManager so chips
     * wrap over several lines instead of scrolling sideways.
     */
    @BindView(R2.id.rv_type_of_business)
    RecyclerView rvTypeOfBusiness;
    @BindView(R2.id.tv_type_of_business_content)
    TextView tvTypeOfBusinessContent;
    @BindView(R2.id.iv_legal_front_photo)
    ImageView ivLegalFrontPhoto;
    @BindView(R2.id.iv_legal_back_photo)
    ImageView ivLegalBackPhoto;
    @BindView(R2.id.tv_legal_front_photo)
    TextView tvLegalFrontPhoto;
    @BindView(R2.id.tv_legal_back_photo)
    TextView tvLegalBackPhoto;
    @BindView(R2.id.edit_company_website)
    EditText editCompanyWebsite;
    @BindView(R2.id.edit_sales_presentation)
    EditText editSalesPresentation;
    /**
     * One list per attachment kind. initFileList hands each list by reference to its
     * InjaUploadFileAdapter, so the lists are only changed in place with clear, add and remove.
     * Assigning a new list to one of these fields would leave its adapter showing the old object.
     */
    private ArrayList<SupChangeQualified> companyInfoImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> companyLicenseImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> securityLicenseImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> securityFinanceImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> securityTaxationImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> roadTransportImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> powerImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> paymentVoucherImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> refundApplicationImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> iso9001qcImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> iso9000qcImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> iso14001eqImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> otherTypeImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> agencyCertificateImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> occImgs = new ArrayList<>();
    private ArrayList<SupChangeQualified> invoiceFileImgs = new ArrayList<>();
    /**
     * Host callbacks, set in onAttach only when the host implements ICompanyVerifyActivityEvent;
     * it stays null otherwise.
     */
    private ICompanyVerifyActivityEvent activityEvent;
    /**
     * Shared form state owned by the host. This fragment writes choices, texts and attachments
     * into it, and reads it again in onSupportVisible, onBindView and refreshPicture, so it can be
     * a different object after each of those calls.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    /**
     * One attachment UUID per document type, taken from saved records or from the presenter.
     * showPhoto uses a non-empty UUID directly instead of requesting a new one, so every later
     * upload of that type is sent under the same UUID.
     */
    private String legalFrontUUID;
    private String legalBackUUID;
    private String companyInfoUUID;
    private String companyLicenseUUID;
    private String securityLicenseUUID;
    private String securityFinanceUUID;
    private String securityTaxationUUID;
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
     * Target tag of the current photo action, -1 until the first tap. Callbacks read it when they
     * arrive, not when they are started. A second tap before an upload or delete answer arrives
     * therefore sends that answer to the newly tapped slot.
     */
    private int selectPhotoType = -1;
    /**
     * Created lazily on first open and then reused. Their click listeners read businessNatureList
     * and deliveryServiceScopeList when a click happens, so a list replaced by a presenter
     * callback is still the one that gets indexed.
     */
    private InjaListSelectDialog businessNatureSelectDialog;
    private InjaListSelectDialog scopeOfDeliveryServicesSelectDialog;
    /**
     * Option lists replaced by onGetBusinessNatureList and onGetDeliveryServiceScope. The two
     * dialogs open only once the matching list is non-empty.
     */
    private ArrayList<BaseValue> businessNatureList = new ArrayList<>();
    private ArrayList<BaseValue> deliveryServiceScopeList = new ArrayList<>();
    private InjaSelectBusinessTypeDialog injaSelectBusinessTypeDialog;
    /**
     * Flat category records, each with a parent id. showSelectTypeOfBusinessDialog turns them into
     * a three-level tree.
     */
    private ArrayList<InjaBusinessType> supplierCategoryList = new ArrayList<>();
    /**
     * Categories currently chosen. This list is shared with InjaSelectedCategoryAdapter, so it too
     * is only cleared and refilled in place.
     */
    private ArrayList<SupChangeCategory> selectedCategoryList = new ArrayList<>();
    private InjaSelectedCategoryAdapter adapter;
    private InjaUploadFileAdapter companyInfoFileAdapter;
    private InjaUploadFileAdapter companyLicenseFileAdapter;
    private InjaUploadFileAdapter securityLicenseFileAdapter;
    private InjaUploadFileAdapter securityFinanceFileAdapter;
    private InjaUploadFileAdapter securityTaxationFileAdapter;
    private InjaUploadFileAdapter roadTransportFileAdapter;
    private InjaUploadFileAdapter powerFileAdapter;
    private InjaUploadFileAdapter paymentVoucherFileAdapter;
    private InjaUploadFileAdapter refundApplicationFileAdapter;
    private InjaUploadFileAdapter iso9001qcFileAdapter;
    private InjaUploadFileAdapter iso9000qcFileAdapter;
    private InjaUploadFileAdapter iso14001eqFileAdapter;
    private InjaUploadFileAdapter otherTypeFileAdapter;
    private InjaUploadFileAdapter agencyCertificateFileAdapter;
    private InjaUploadFileAdapter occAdapter;
    private InjaUploadFileAdapter invoiceFileAdapter;
    /**
     * Single-file slots for the two ID card sides and the business license. Each slot keeps a URL
     * and the SupChangeQualified record that savePhoto puts back into the shared status. Uploads
     * and OCR results update these records in place.
     */
    private String legalFrontFileUrl;
    private SupChangeQualified legalFrontSCQ;
    private String legalBackFileUrl;
    private SupChangeQualified legalBackSCQ;
    private String businessLicenseFileUrl;
    private SupChangeQualified businessLicenseSCQ;
    /**
     * Fixed camera output file, set by initCardFile to cardPhoto.png inside PHOTO_FRONT_DIC. Every
     * capture is written to this same path, replacing the previous one.
     */
    private File cardPhotoFile = null;
    private String cardPhotoStr = "cardPhoto.png";
    /**
     * Directory under the app's external cache. It holds the camera output and is also Luban's
     * target for compressed files. Its value is computed when the fragment object is constructed.
     */
    private String PHOTO_FRONT_DIC = Utils.getExternalCacheDir() + File.separator + "cardPhoto";
    private Uri imageUri;
    /**
     * MIME filter for the album picker that accepts any image subtype.
     */
    private final String IMAGE_TYPE = "image/*";

    /**
     * The ID card sides hold one image each, so unlike the list slots below they have no count
     * check before picking; a new upload replaces the file in the same record.
     */
    @OnClick(R2.id.iv_legal_front_photo)
    public void tpLegalFront() {
        selectPhotoType = SELECT_PHOTO_TYPE_LEGAL_FRONT;
        selectPhoto();
    }

    @OnClick(R2.id.iv_legal_back_photo)
    public void tpLegalBack() {
        selectPhotoType = SELECT_PHOTO_TYPE_LEGAL_BACK;
        selectPhoto();
    }

    /**
     * Each list slot stores its tag first and then refuses a tenth file: with 9 entries already
     * present the tap only shows the rule toast. Because the tag is assigned before the check, a
     * refused tap still changes selectPhotoType.
     */
    @OnClick(R2.id.tv_company_info_attachment)
    public void tpCompanyInfo() {
        selectPhotoType = SELECT_PHOTO_TYPE_COMPANY_INFO;
        if(companyInfoImgs != null && companyInfoImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Same pattern for the QUALIFICATION_CERTIFICATE list. The limit 9 is written out in every
     * handler, so changing it means editing each one.
     */
    @OnClick(R2.id.tv_company_license_attachment)
    public void tpCompanyLicense() {
        selectPhotoType = SELECT_PHOTO_TYPE_LICENSE;
        if(companyLicenseImgs != null && companyLicenseImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Despite its name, this handler targets the security license list and tag, which showPhoto
     * maps to QUALIFIED_SAFETY.
     */
    @OnClick(R2.id.tv_security_license_attachment)
    public void tpCompanyLicenseBack() {
        selectPhotoType = SELECT_PHOTO_TYPE_SECURITY_LICENSE;
        if(securityLicenseImgs != null && securityLicenseImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Targets the THREE_YEAR_FINANCIAL list; uploads of this kind get no OCR request in
     * doUploadFileWithUUID.
     */
    @OnClick(R2.id.tv_security_finance_attachment)
    public void tpCompanyFinance1() {
        selectPhotoType = SELECT_PHOTO_TYPE_FINANCE;
        if(securityFinanceImgs != null && securityFinanceImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Targets the THREE_YEAR_DUTY_PAID list, which also gets no OCR request after upload.
     */
    @OnClick(R2.id.tv_security_taxation_attachment)
    public void tpCompanyTaxation1() {
        selectPhotoType = SELECT_PHOTO_TYPE_TAXATION;
        if(securityTaxationImgs != null && securityTaxationImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * This handler and the ones after it use lists whose adapters are told about uploads with
     * notifyItemInserted rather than a full refresh.
     */
    @OnClick(R2.id.tv_road_transport_attachment)
    public void tpRoadTransport() {
        selectPhotoType = SELECT_PHOTO_TYPE_ROAD_TRANSPORT;
        if(roadTransportImgs != null && roadTransportImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_power_attachment)
    public void tpPowerAttorney() {
        selectPhotoType = SELECT_PHOTO_TYPE_POWER_ATTORNEY;
        if(powerImgs != null && powerImgs.size() >= 9) {
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_payment_voucher_attachment)
    public void tpPaymentVoucher() {
        selectPhotoType = SELECT_PHOTO_TYPE_PAYMENT_VOUCHER;
        if(paymentVoucherImgs != null && paymentVoucherImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_refund_application_attachment)
    public void tpRefundApplication() {
        selectPhotoType = SELECT_PHOTO_TYPE_REFUND_APPLICATION;
        if(refundApplicationImgs != null && refundApplicationImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_iso9001qc_attachment)
    public void tpIso9001qc() {
        selectPhotoType = SELECT_PHOTO_TYPE_ISO9001QC;
        if(iso9001qcImgs != null && iso9001qcImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_iso9000qc_attachment)
    public void tpIso9000qc() {
        selectPhotoType = SELECT_PHOTO_TYPE_ISO9000QC;
        if(iso9000qcImgs != null && iso9000qcImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_iso14001eq_attachment)
    public void tpIso14001eq() {
        selectPhotoType = SELECT_PHOTO_TYPE_ISO14001EQ;
        if(iso14001eqImgs != null && iso14001eqImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_other_type_attachment)
    public void tpOther() {
        selectPhotoType = SELECT_PHOTO_TYPE_OTHER;
        if(otherTypeImgs != null && otherTypeImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_agency_certificate_attachment)
    public void tpAgencyCertificate() {
        selectPhotoType = SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE;
        if(agencyCertificateImgs != null && agencyCertificateImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    @OnClick(R2.id.tv_occ_attachment)
    public void tpPOcc() {
        selectPhotoType = SELECT_PHOTO_TYPE_OCC;
        if(occImgs != null && occImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Last of the list handlers; showPhoto maps this tag to INVOICE_FILE.
     */
    @OnClick(R2.id.tv_invoice_file_attachment)
    public void tpPInvoiceFile() {
        selectPhotoType = SELECT_PHOTO_TYPE_INVOICE_FILE;
        if(invoiceFileImgs != null && invoiceFileImgs.size() >= 9){
            Toast(Utils.getString(R.string.inja_upload_attachment_rule));
            return;
        }
        selectPhoto();
    }

    /**
     * Builds fresh select beans on every open. The entry whose value equals the business nature
     * already stored in the status is flagged as selected; for example, a stored value "X" marks
     * only the BaseValue whose value is "X". Nothing happens while businessNatureList is empty,
     * which is the case until the presenter delivers it.
     */
    private void showBusinessNatureSelectDialog() {
        if (businessNatureList != null && businessNatureList.size() > 0) {
            ArrayList<InjaSelectBean> list = new ArrayList<>();
            for(BaseValue baseValue : businessNatureList){
                if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null && injaCompanyVerifyStatus.getChangeBussiness().getBusinessNature() != null
                        && injaCompanyVerifyStatus.getChangeBussiness().getBusinessNature().equals(baseValue.getValue())){
                    list.add(new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), true));
                }else{
                    list.add(new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), false));
                }
            }
            // The dialog and its listener are built only once; later opens pass in the new beans
            // through setSelectBeans below.
            if (businessNatureSelectDialog == null) {
                businessNatureSelectDialog = new InjaListSelectDialog(list, Utils.getString(R.string.inja_nature_of_business), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // pos indexes businessNatureList directly, which relies on the beans
                        // having been built in the same order as that list. Both the code value
                        // and its display meaning are stored. If no SupChangeBussiness exists yet,
                        // a new one is created that holds only this field.
                        if (injaCompanyVerifyStatus != null) {
                            if (injaCompanyVerifyStatus.getChangeBussiness() != null) {
                                injaCompanyVerifyStatus.getChangeBussiness().setBusinessNature(businessNatureList.get(pos).getValue());
                                injaCompanyVerifyStatus.getChangeBussiness().setBusinessNatureMeaning(businessNatureList.get(pos).getMeaning());
                            } else {
                                SupChangeBussiness companyBasicsInfoBussiness = new SupChangeBussiness();
                                companyBasicsInfoBussiness.setBusinessNature(businessNatureList.get(pos).getValue());
                                companyBasicsInfoBussiness.setBusinessNatureMeaning(businessNatureList.get(pos).getMeaning());
                                injaCompanyVerifyStatus.setChangeBussiness(companyBasicsInfoBussiness);
                            }
                        }
                        // Shows the meaning text, the same text that refreshData later reads back
                        // through getBusinessNatureMeaning.
                        tvBusinessNatureContent.setText(businessNatureList.get(pos).getMeaning());
                    }
                });
            }
            // Refreshes the selection marks every time, because the stored value may have changed
            // since the dialog was created.
            businessNatureSelectDialog.setSelectBeans(list);
            // Both bound views open the same dialog instance, so show is skipped while it is
            // already visible.
            if (!businessNatureSelectDialog.isShow()) {
                businessNatureSelectDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    /**
     * The title view and the value view both open the dialog.
     */
    @OnClick({R2.id.tv_business_nature,R2.id.tv_business_nature_content})
    public void selectBusinessNature() {
        showBusinessNatureSelectDialog();
    }

    /**
     * Works like the business-nature dialog but for the delivery service scope: it compares
     * against getDeliveryServiceScope and writes both the value and its meaning.
     */
    private void showScopeOfDeliveryServicesSelectDialog() {
        if (deliveryServiceScopeList != null && deliveryServiceScopeList.size() > 0) {
            ArrayList<InjaSelectBean> list = new ArrayList<>();
            for(BaseValue baseValue : deliveryServiceScopeList){
                if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null && injaCompanyVerifyStatus.getChangeBussiness().getDeliveryServiceScope() != null
                        && injaCompanyVerifyStatus.getChangeBussiness().getDeliveryServiceScope().equals(baseValue.getValue())){
                    list.add(new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), true));
                }else{
                    list.add(new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), false));
                }
            }
            if (scopeOfDeliveryServicesSelectDialog == null) {
                scopeOfDeliveryServicesSelectDialog = new InjaListSelectDialog(list, Utils.getString(R.string.inja_scope_of_delivery_services), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // Same create-if-absent rule as the business-nature listener, so a new
                        // holder carries only the scope fields.
                        if (injaCompanyVerifyStatus != null) {
                            if (injaCompanyVerifyStatus.getChangeBussiness() != null) {
                                injaCompanyVerifyStatus.getChangeBussiness().setDeliveryServiceScope(deliveryServiceScopeList.get(pos).getValue());
                                injaCompanyVerifyStatus.getChangeBussiness().setDeliveryServiceScopeMeaning(deliveryServiceScopeList.get(pos).getMeaning());
                            } else {
                                SupChangeBussiness companyBasicsInfoBussiness = new SupChangeBussiness();
                                companyBasicsInfoBussiness.setDeliveryServiceScope(deliveryServiceScopeList.get(pos).getValue());
                                companyBasicsInfoBussiness.setDeliveryServiceScopeMeaning(deliveryServiceScopeList.get(pos).getMeaning());
                                injaCompanyVerifyStatus.setChangeBussiness(companyBasicsInfoBussiness);
                            }
                        }
                        tvScopeOfDeliveryServicesContent.setText(deliveryServiceScopeList.get(pos).getMeaning());
                    }
                });
            }
            scopeOfDeliveryServicesSelectDialog.setSelectBeans(list);
            if (!scopeOfDeliveryServicesSelectDialog.isShow()) {
                scopeOfDeliveryServicesSelectDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    @OnClick({R2.id.tv_scope_of_delivery_services,R2.id.tv_scope_of_delivery_services_content})
    public void selectScopeOfDeliveryServices() {
        showScopeOfDeliveryServicesSelectDialog();
    }

    /**
     * Rebuilds the category tree from the flat supplierCategoryList on every call and restores
     * check marks from selectedCategoryList. Selection is looked up by supplierCategoryId in a
     * hash map, so each tree node costs one map lookup rather than a scan of the selection.
     * Nothing happens while the flat list is empty.
     */
    private void showSelectTypeOfBusinessDialog() {
        if (supplierCategoryList != null && supplierCategoryList.size() > 0) {
            HashMap<Object, Boolean> selectedCategorys = new HashMap<>();
            for(SupChangeCategory category : selectedCategoryList){
                selectedCategorys.put(category.getSupplierCategoryId(), true);
            }
            ArrayList<TypeSelectBean> typeSelectBeans = new ArrayList<>();
            for(int i = 0; i < supplierCategoryList.size(); i++){
                InjaBusinessType bean = supplierCategoryList.get(i);
                // Roots are records with a negative parent id. The constructor is given level 1
                // and the record's index i in the flat list.
                if(supplierCategoryList.get(i).getParentCategoryId() < 0){
                    typeSelectBeans.add(new TypeSelectBean(bean.getSupplierCategoryId(),
                            bean.getParentCategoryId(), bean.getCategoryCode(), bean.getSupplierCategoryId(), bean.getCategoryDescription(), 1, 1, i, false));
                }
            }
            //各级分类添加上下级对应关系
            for(int i = 0; i < typeSelectBeans.size(); i++){
                // Second level: records with a positive parent id equal to this root's category
                // id. The position argument is the child's index within its own parent.
                ArrayList<TypeSelectBean> typeSelectBeans1 = new ArrayList<>();
                int supplierCategoryId = typeSelectBeans.get(i).getCategoryId();
                for(int j = 0; j < supplierCategoryList.size(); j++){
                    InjaBusinessType bean = supplierCategoryList.get(j);
                    if(bean.getParentCategoryId() > 0 && supplierCategoryId == bean.getParentCategoryId()){
                        typeSelectBeans1.add(new TypeSelectBean(bean.getSupplierCategoryId(),
                                bean.getParentCategoryId(), bean.getCategoryCode(), bean.getSupplierCategoryId(), bean.getCategoryDescription(), 1, 2, typeSelectBeans1.size(), false));
                    }
                }
                typeSelectBeans.get(i).setChildBeans(typeSelectBeans1);
            }
            // This pass attaches the third level and sets check types from the bottom up. A node
            // gets 3 when all its children are selected, 2 when only some are, and 1 when none
            // are. A childless node gets 3 if its own id is in the selection.
            for(int i = 0; i < typeSelectBeans.size(); i++){
                int selectedThreeTypeCount = 0;
                for(int j = 0; j < typeSelectBeans.get(i).getChildBeans().size(); j++){
                    ArrayList<TypeSelectBean> typeSelectBeans1 = new ArrayList<>();
                    int secondCategoryId = typeSelectBeans.get(i).getChildBeans().get(j).getCategoryId();
                    int selectedSecondTypeCount = 0;
                    for(int k = 0; k < supplierCategoryList.size(); k++){
                        if(supplierCategoryList.get(k).getParentCategoryId() > 0 && secondCategoryId == supplierCategoryList.get(k).getParentCategoryId()){
                            // A third-level node keeps the check type given by the constructor and
                            // becomes 3 when its supplierCategoryId is in the selection map; each
                            // such match adds one to the parent's count.
                            TypeSelectBean thirdBean = new TypeSelectBean(supplierCategoryList.get(k).getSupplierCategoryId(),
                                    supplierCategoryList.get(k).getParentCategoryId(), supplierCategoryList.get(k).getCategoryCode(), supplierCategoryList.get(k).getSupplierCategoryId(), supplierCategoryList.get(k).getCategoryDescription(), 1, 3, typeSelectBeans1.size(), false );
                            if(selectedCategorys.get(supplierCategoryList.get(k).getSupplierCategoryId()) != null){
                                thirdBean.setCheckType(3);
                                selectedSecondTypeCount++;
                            }
                            typeSelectBeans1.add(thirdBean);
                        }
                    }
                    typeSelectBeans.get(i).getChildBeans().get(j).setChildBeans(typeSelectBeans1);
                    // Example: a second-level node with 4 children, 2 of them selected, gives a
                    // count of 2, which is not 4, so the node gets 2. With all 4 selected it gets
                    // 3 and adds one to its root's count.
                    if(selectedSecondTypeCount > 0){
                        if(selectedSecondTypeCount == typeSelectBeans1.size() && typeSelectBeans.get(i) != null && typeSelectBeans.get(i).getChildBeans() != null && typeSelectBeans.get(i).getChildBeans().get(j) != null){
                            typeSelectBeans.get(i).getChildBeans().get(j).setCheckType(3);
                            selectedThreeTypeCount++;
                        } else {
                            typeSelectBeans.get(i).getChildBeans().get(j).setCheckType(2);
                        }
                    } else {
                        // A second-level node without children is checked directly against the
                        // selection map.
                        if(typeSelectBeans.get(i).getChildBeans().get(j).getChildBeans().size() == 0 && selectedCategorys.get(typeSelectBeans.get(i).getChildBeans().get(j).getSupplierCategoryId()) != null){
                            typeSelectBeans.get(i).getChildBeans().get(j).setCheckType(3);
                            selectedThreeTypeCount++;
                        } else {
                            typeSelectBeans.get(i).getChildBeans().get(j).setCheckType(1);
                        }
                    }
                }
                // The root counts only children that ended with type 3. If all 3 children end with
                // 3, the root gets 3; if 2 of 3 do, it gets 2.
                if(selectedThreeTypeCount > 0 && typeSelectBeans.get(i) != null && typeSelectBeans.get(i).getChildBeans().size() > 0){
                    if(selectedThreeTypeCount == typeSelectBeans.get(i).getChildBeans().size() && typeSelectBeans.get(i) != null){
                        typeSelectBeans.get(i).setCheckType(3);
                    } else {
                        typeSelectBeans.get(i).setCheckType(2);
                    }
                } else {
                    // A childless root is checked directly against the selection map.
                    if(typeSelectBeans.get(i).getChildBeans().size() == 0 && selectedCategorys.get(typeSelectBeans.get(i).getSupplierCategoryId()) != null){
                        typeSelectBeans.get(i).setCheckType(3);
                    } else {
                        typeSelectBeans.get(i).setCheckType(1);
                    }
                }
            }
            // The dialog and its listener are created again with the fresh tree on each opening
            // while no dialog is showing.
            if (injaSelectBusinessTypeDialog == null || !injaSelectBusinessTypeDialog.isShow()) {
                // The listener copies the dialog's result into selectedCategoryList and also into
                // a new list on the status. Later in-place edits of selectedCategoryList therefore
                // do not change the stored list.
                injaSelectBusinessTypeDialog = new InjaSelectBusinessTypeDialog(typeSelectBeans, new InjaSelectBusinessTypeDialog.OnSelectBusinessTypeListener() {
                    @Override
                    public void onSelectBusinessType(ArrayList<SupChangeCategory> list) {
                        selectedCategoryList.clear();
                        selectedCategoryList.addAll(list);
                        if(injaCompanyVerifyStatus.getChangeBussiness() != null){
                            List<SupChangeCategory> categories = new ArrayList<>();
                            if(selectedCategoryList != null && selectedCategoryList.size() > 0)
                                categories.addAll(selectedCategoryList);
                            injaCompanyVerifyStatus.getChangeBussiness().setSupChangeCategoryList(categories);
                        }else{
                            SupChangeBussiness companyBasicsInfoBussiness = new SupChangeBussiness();
                            List<SupChangeCategory> categories = new ArrayList<>();
                            if(selectedCategoryList != null && selectedCategoryList.size() > 0)
                                categories.addAll(selectedCategoryList);
                            companyBasicsInfoBussiness.setSupChangeCategoryList(categories);
                            injaCompanyVerifyStatus.setChangeBussiness(companyBasicsInfoBussiness);
                        }
                        // After storing, the label and chips are refreshed and the presenter is
                        // asked again which attachment kinds these categories require. An empty
                        // choice passes null and resets all titles through getCategoryIds.
                        refreshOtherPhoto();
                        adapter.notifyDataSetChanged();
                        getPresenter().getNeedInputQualified(getCategoryIds());
                    }
                });
            }
            if (!injaSelectBusinessTypeDialog.isShow()) {
                injaSelectBusinessTypeDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    /**
     * Joins the getCategoryId value of each selected category with commas and drops the trailing
     * comma; for example, ids 12 and 7 become "12,7". An empty selection returns null and also
     * restores every attachment title to its plain text.
     */
    private String getCategoryIds(){
        if(selectedCategoryList != null && selectedCategoryList.size() > 0){
            StringBuilder ids = new StringBuilder();
            for(SupChangeCategory category : selectedCategoryList){
                ids.append(category.getCategoryId());
                ids.append(",");
            }
            // ids cannot be empty inside this branch, because each loop pass appends at least the
            // comma.
            if(ids.length() > 0){
                return ids.substring(0, ids.length() -1);
            }else{
                return null;
            }
        }
        resetTvTitle();
        return null;
    }

    @Override
    public void doGetInputFileSuccess(ArrayList<String> types) {
        if(types != null && types.size() > 0){
            for(String type : types){
                // The type strings are the same documentType values used in showPhoto and
                // refreshData, one per list slot; the ID card sides are never marked here.
                if("ACCOUNT_LICENSE".equals(type)){
                    tvTitleCompanyInfo.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_company_attachment)));
                    continue;
                }
                if("QUALIFICATION_CERTIFICATE".equals(type)){
                    tvTitleCompanyLicense.setText(String.format(Utils.getString(R.string.inja_must_input),  Utils.getString(R.string.inja_company_license)));
                    continue;
                }
                if("QUALIFIED_SAFETY".equals(type)){
                    tvTitleSecurityLicense.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_security_license)));
                    continue;
                }
                if("THREE_YEAR_FINANCIAL".equals(type)){
                    tvTitleCompanyFinance.setText(String.format(Utils.getString(R.string.inja_must_input),Utils.getString(R.string.inja_company_finance)));
                    continue;
                }
                if("THREE_YEAR_DUTY_PAID".equals(type)){
                    tvTitleCompanyTaxation.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_company_taxation)));
                    continue;
                }
                if("ROAD_TRANSPORT_LICENSE".equals(type)){
                    tvTitleRoadTransport.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_road_transport_license)));
                    continue;
                }
                if("POWER_ATTORNEY".equals(type)){
                    tvTitlePower.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_power_attorney)));
                    continue;
                }
                if("PAYMENT_VOUCHER".equals(type)){
                    tvTitlePaymentVoucher.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_payment_voucher)));
                    continue;
                }
                if("REFUND_APPLICATION".equals(type)){
                    tvTitleRefundApplication.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_refund_application)));
                    continue;
                }
                if("ISO9001QC".equals(type)){
                    tvTitleIso9001qc.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_iso9001qc)));
                    continue;
                }
                if("ISO9000QC".equals(type)){
                    tvTitleIso9000qc.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_iso9000qc)));
                    continue;
                }
                if("ISO14001EQ".equals(type)){
                    tvTitleIso14001eq.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_iso14001eq)));
                    continue;
                }
                if("OTHER".equals(type)){
                    tvTitleOther.setText(String.format(Utils.getString(R.string.inja_must_input),Utils.getString(R.string.inja_help_other)));
                    continue;
                }
                if("AGENCY_CERTIFICATE".equals(type)){
                    tvTitleAgencyCertificate.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_agency_certificate)));
                    continue;
                }
                if("OCC".equals(type)){
                    tvTitleOcc.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_occ)));
                    continue;
                }
                if("INVOICE_FILE".equals(type)){
                    tvTitleInvoiceFile.setText(String.format(Utils.getString(R.string.inja_must_input), Utils.getString(R.string.inja_invoice_file)));
                }
            }
        }
    }

    /**
     * Sets every title back to its plain resource text, removing the marks added by
     * doGetInputFileSuccess.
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
     * Shows the please-select prompt only when no category is chosen. Otherwise the text is
     * emptied, and the chips in rvTypeOfBusiness show the choice.
     */
    private void refreshOtherPhoto() {
        if(selectedCategoryList.size() <= 0){
            tvTypeOfBusinessContent.setText(Utils.getString(R.string.inja_please_select));
        }else{
            tvTypeOfBusinessContent.setText("");
        }
    }

    @OnClick({R2.id.tv_type_of_business,R2.id.tv_type_of_business_content})
    public void selectTypeOfBusiness() {
        showSelectTypeOfBusinessDialog();
    }

    /**
     * Plain factory with no arguments; the fragment gets all its data from the host through
     * activityEvent.
     */
    public static InjaChangeSuppliersFragment newInstance() {
        return new InjaChangeSuppliersFragment();
    }

    /**
     * Keeps the host only if it implements ICompanyVerifyActivityEvent. Otherwise activityEvent
     * stays null, and the null-checked calls that depend on it (photo picker, host setup, status
     * lookup in onBindView) are skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ICompanyVerifyActivityEvent) {
            activityEvent = (ICompanyVerifyActivityEvent) context;
        }
    }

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
     * Fills the form from the status and starts the attachment fetch, returning at once when
     * isFastClick reports true. The text setters fire the OnTextChanged handlers below, which
     * write the same values back into the status.
     */
    private void refreshData() {
        if(isFastClick()) return;
        if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null) {
            tvBusinessNatureContent.setText(injaCompanyVerifyStatus.getChangeBussiness().getBusinessNatureMeaning());
            tvScopeOfDeliveryServicesContent.setText(injaCompanyVerifyStatus.getChangeBussiness().getDeliveryServiceScopeMeaning());
            editCompanyWebsite.setText(injaCompanyVerifyStatus.getChangeBussiness().getComOfficialWebsite());
            editSalesPresentation.setText(injaCompanyVerifyStatus.getChangeBussiness().getSalesOrgDescribe());
        }
        // The saved categories are copied into the chip list in place, so the adapter shares the
        // same list, and then the chips and the prompt label are refreshed.
        if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null && injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList() != null) {
            selectedCategoryList.clear();
            selectedCategoryList.addAll(injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList());
            adapter.notifyDataSetChanged();
            refreshOtherPhoto();
        }
        // All lists are emptied before the fetch, because doGetAllSupFileSuccess only appends;
        // without this, a second refresh would show every file twice.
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
        // This first pass only records the UUID of each type, so a new upload can reuse it even if
        // the image fetch fails. The file entries themselves arrive later in
        // doGetAllSupFileSuccess.
        if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getSupChangeQualifiedList() != null && injaCompanyVerifyStatus.getSupChangeQualifiedList().size() > 0) {
            for (int i = 0; i < injaCompanyVerifyStatus.getSupChangeQualifiedList().size(); i++) {
                SupChangeQualified bean = injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i);
                String documentType = bean.getDocumentType();
                String uuid = bean.getAttachmentUuid();
                if ("CORPORATE_ID_CARD_FRONT".equals(documentType)) {
                    legalFrontUUID = uuid;
                } else if ("CORPORATE_ID_CARD_BACK".equals(documentType)) {
                    legalBackUUID = uuid;
                } else if ("ACCOUNT_LICENSE".equals(documentType)) {
                    companyInfoUUID = uuid;
                } else if ("QUALIFICATION_CERTIFICATE".equals(documentType)) {
                    companyLicenseUUID = uuid;
                } else if ("QUALIFIED_SAFETY".equals(documentType)) {
                    securityLicenseUUID = uuid;
                } else if ("THREE_YEAR_FINANCIAL".equals(documentType)) {
                    securityFinanceUUID = uuid;
                } else if ("THREE_YEAR_DUTY_PAID".equals(documentType)) {
                    securityTaxationUUID = uuid;
                } else if ("ROAD_TRANSPORT_LICENSE".equals(documentType)) {
                    roadTransportUUID = uuid;
                } else if ("POWER_ATTORNEY".equals(documentType)) {
                    powerUUID = uuid;
                } else if ("PAYMENT_VOUCHER".equals(documentType)) {
                    paymentVoucherUUID = uuid;
                } else if ("REFUND_APPLICATION".equals(documentType)) {
                    refundApplicationUUID = uuid;
                } else if ("ISO9001QC".equals(documentType)) {
                    iso9001qcUUID = uuid;
                } else if ("ISO9000QC".equals(documentType)) {
                    iso9000qcUUID = uuid;
                } else if ("ISO14001EQ".equals(documentType)) {
                    iso14001eqUUID = uuid;
                } else if ("OTHER".equals(documentType)) {
                    otherTypeUUID = uuid;
                } else if ("AGENCY_CERTIFICATE".equals(documentType)) {
                    agencyCertificateUUID = uuid;
                } else if ("OCC".equals(documentType)) {
                    occUUID = uuid;
                } else if ("INVOICE_FILE".equals(documentType)) {
                    invoiceFileUUID = uuid;
                }
            }
            // Both requests are made only when saved attachments exist. With none, the lists stay
            // empty and the required-document titles are not fetched here.
            getPresenter().getAllSupQualifiedImgs(injaCompanyVerifyStatus.getSupChangeQualifiedList());
            getPresenter().getNeedInputQualified(getCategoryIds());
        }
    }

    @Override
    public void doGetAllSupFileSuccess(ArrayList<SupChangeQualified> supQualifiedImgs) {
        if(supQualifiedImgs != null && supQualifiedImgs.size() > 0){
            for(int i = 0; i < supQualifiedImgs.size(); i++){
                SupChangeQualified bean = supQualifiedImgs.get(i);
                String fileUrl = bean.getFileUrl();
                String documentType = bean.getDocumentType();
                String uuid = bean.getAttachmentUuid();
                bean.getFileName();
                if ("CORPORATE_ID_CARD_FRONT".equals(documentType)) {
                    legalFrontFileUrl = fileUrl;
                    // Uses the same string argument that preViewImgs passes to
                    // BrowsePictureActivity. The bean is kept as legalFrontSCQ so that savePhoto
                    // and later uploads act on this record.
                    ImageLoadUtils.loadImageFile(ivLegalFrontPhoto, fileUrl, "sslm-attachment", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                    tvLegalFrontPhoto.setVisibility(View.GONE);
                    legalFrontUUID = uuid;
                    legalFrontSCQ = bean;
                } else if ("CORPORATE_ID_CARD_BACK".equals(documentType)) {
                    legalBackFileUrl = fileUrl;
                    ImageLoadUtils.loadImageFile(ivLegalBackPhoto, fileUrl, "sslm-attachment", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                    tvLegalBackPhoto.setVisibility(View.GONE);
                    legalBackUUID = uuid;
                    legalBackSCQ = bean;
                } else if ("BUSINESS_LICENSE".equals(documentType)) {
                    // business license files are not listed on this page
                } else if ("ACCOUNT_LICENSE".equals(documentType)) {
                    companyInfoImgs.add(bean);
                    companyInfoUUID = uuid;
                } else if ("QUALIFICATION_CERTIFICATE".equals(documentType)) {
                    companyLicenseImgs.add(bean);
                    companyLicenseUUID = uuid;
                } else if ("QUALIFIED_SAFETY".equals(documentType)) {
                    securityLicenseImgs.add(bean);
                    securityLicenseUUID = uuid;
                } else if ("THREE_YEAR_FINANCIAL".equals(documentType)) {
                    securityFinanceImgs.add(bean);
                    securityFinanceUUID = uuid;
                } else if ("THREE_YEAR_DUTY_PAID".equals(documentType)) {
                    securityTaxationImgs.add(bean);
                    securityTaxationUUID = uuid;
                } else if ("ROAD_TRANSPORT_LICENSE".equals(documentType)) {
                    roadTransportImgs.add(bean);
                    roadTransportUUID = uuid;
                } else if ("POWER_ATTORNEY".equals(documentType)) {
                    powerImgs.add(bean);
                    powerUUID = uuid;
                } else if ("PAYMENT_VOUCHER".equals(documentType)) {
                    paymentVoucherImgs.add(bean);
                    paymentVoucherUUID = uuid;
                } else if ("REFUND_APPLICATION".equals(documentType)) {
                    refundApplicationImgs.add(bean);
                    refundApplicationUUID = uuid;
                } else if ("ISO9001QC".equals(documentType)) {
                    iso9001qcImgs.add(bean);
                    iso9001qcUUID = uuid;
                } else if ("ISO9000QC".equals(documentType)) {
                    iso9000qcImgs.add(bean);
                    iso9000qcUUID = uuid;
                } else if ("ISO14001EQ".equals(documentType)) {
                    iso14001eqImgs.add(bean);
                    iso14001eqUUID = uuid;
                } else if ("OTHER".equals(documentType)) {
                    otherTypeImgs.add(bean);
                    otherTypeUUID = uuid;
                } else if ("AGENCY_CERTIFICATE".equals(documentType)) {
                    agencyCertificateImgs.add(bean);
                    agencyCertificateUUID = uuid;
                } else if ("OCC".equals(documentType)) {
                    occImgs.add(bean);
                    occUUID = uuid;
                } else if ("INVOICE_FILE".equals(documentType)) {
                    invoiceFileImgs.add(bean);
                    invoiceFileUUID = uuid;
                }
            }
        }
        refreshAllImgs();
    }

    @Override
    public void doGetAllSupFileError() {
        refreshAllImgs();
    }

    /**
     * Full refresh of all sixteen file adapters, used after bulk changes where the changed
     * positions are not tracked.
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
     * Copies every edit of the website field into the status, creating the SupChangeBussiness
     * holder on first use. Nothing is written while the status is null.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R2.id.edit_company_website)
    void onCompanyWebsiteChanged(Editable editable) {
        if(injaCompanyVerifyStatus != null){
            if(injaCompanyVerifyStatus.getChangeBussiness() != null){
                injaCompanyVerifyStatus.getChangeBussiness().setComOfficialWebsite(editable.toString());
            }else{
                SupChangeBussiness supChangeBussiness = new SupChangeBussiness();
                supChangeBussiness.setComOfficialWebsite(editable.toString());
                injaCompanyVerifyStatus.setChangeBussiness(supChangeBussiness);
            }
        }

    }

    /**
     * Same copying for the sales description field.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R2.id.edit_sales_presentation)
    void onSalesPresentationChanged(Editable editable) {
        if(injaCompanyVerifyStatus != null){
            if(injaCompanyVerifyStatus.getChangeBussiness() != null){
                injaCompanyVerifyStatus.getChangeBussiness().setSalesOrgDescribe(editable.toString());
            }else{
                SupChangeBussiness supChangeBussiness = new SupChangeBussiness();
                supChangeBussiness.setSalesOrgDescribe(editable.toString());
                injaCompanyVerifyStatus.setChangeBussiness(supChangeBussiness);
            }
        }
    }

    /**
     * The order matters. The camera file is prepared first, then the status is read, then
     * initFileList and the chip adapter are created before refreshData. refreshData notifies those
     * adapters, and its presenter callbacks call refreshAllImgs.
     */
    @Override
    protected void onBindView(Bundle bundle) {
        initCardFile();
        if(activityEvent != null)
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        initFileList();
        adapter = new InjaSelectedCategoryAdapter(selectedCategoryList, getActivity());
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        rvTypeOfBusiness.setLayoutManager(layoutManager);
        rvTypeOfBusiness.setAdapter(adapter);
        getPresenter().initData();
        refreshData();
    }

    /**
     * Connects each RecyclerView to an adapter over its list. In every listener a click previews
     * the whole list starting at that position. A delete first sets selectPhotoType, because
     * doDeleteFileSuccess picks the list by that tag.
     */
    private void initFileList(){
        rvCompanyInfoAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        companyInfoFileAdapter = new InjaUploadFileAdapter(companyInfoImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_COMPANY_INFO;
                preViewImgs(pos, companyInfoImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_COMPANY_INFO;
                // Entries with a positive changeQualifiedId are deleted through the presenter and
                // removed only when it reports success. Other entries are removed at once.
                // Example: an id of null or 0 removes the row immediately, while an id of 15 waits
                // for doDeleteFileSuccess.
                if(companyInfoImgs.get(pos).getChangeQualifiedId() != null && companyInfoImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_COMPANY_INFO, pos);
                }else{
                    companyInfoImgs.remove(pos);
                    companyInfoFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvCompanyInfoAttachment.setAdapter(companyInfoFileAdapter);

        rvCompanyLicenseAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The remaining fifteen blocks repeat this setup. Each pairs one list, one adapter, one
        // RecyclerView and one tag. A new kind needs all four kept consistent, plus matching cases
        // in showPhoto, doGetFileUUIDSuccess, doUploadFileWithUUID, doDeleteFileSuccess,
        // refreshData and refreshPicture.
        companyLicenseFileAdapter = new InjaUploadFileAdapter(companyLicenseImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_LICENSE;
                preViewImgs(pos, companyLicenseImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_LICENSE;
                if(companyLicenseImgs.get(pos).getChangeQualifiedId() != null && companyLicenseImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_LICENSE, pos);
                }else{
                    companyLicenseImgs.remove(pos);
                    companyLicenseFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvCompanyLicenseAttachment.setAdapter(companyLicenseFileAdapter);

        rvSecurityLicenseAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        securityLicenseFileAdapter = new InjaUploadFileAdapter(securityLicenseImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_SECURITY_LICENSE;
                preViewImgs(pos, securityLicenseImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_SECURITY_LICENSE;
                if(securityLicenseImgs.get(pos).getChangeQualifiedId() != null && securityLicenseImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_SECURITY_LICENSE, pos);
                }else{
                    securityLicenseImgs.remove(pos);
                    securityLicenseFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvSecurityLicenseAttachment.setAdapter(securityLicenseFileAdapter);

        rvSecurityFinanceAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        securityFinanceFileAdapter = new InjaUploadFileAdapter(securityFinanceImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_FINANCE;
                preViewImgs(pos, securityFinanceImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_FINANCE;
                if(securityFinanceImgs.get(pos).getChangeQualifiedId() != null && securityFinanceImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_FINANCE, pos);
                }else{
                    securityFinanceImgs.remove(pos);
                    securityFinanceFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvSecurityFinanceAttachment.setAdapter(securityFinanceFileAdapter);

        rvSecurityTaxationAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        securityTaxationFileAdapter = new InjaUploadFileAdapter(securityTaxationImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_TAXATION;
                preViewImgs(pos, securityTaxationImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_TAXATION;
                if(securityTaxationImgs.get(pos).getChangeQualifiedId() != null && securityTaxationImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_TAXATION, pos);
                }else{
                    securityTaxationImgs.remove(pos);
                    securityTaxationFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvSecurityTaxationAttachment.setAdapter(securityTaxationFileAdapter);

        rvRoadTransportAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        roadTransportFileAdapter = new InjaUploadFileAdapter(roadTransportImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_ROAD_TRANSPORT;
                preViewImgs(pos, roadTransportImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_ROAD_TRANSPORT;
                if(roadTransportImgs.get(pos).getChangeQualifiedId() != null && roadTransportImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_ROAD_TRANSPORT, pos);
                }else{
                    roadTransportImgs.remove(pos);
                    roadTransportFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvRoadTransportAttachment.setAdapter(roadTransportFileAdapter);

        rvPowerAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        powerFileAdapter = new InjaUploadFileAdapter(powerImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_POWER_ATTORNEY;
                preViewImgs(pos, powerImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_POWER_ATTORNEY;
                if(powerImgs.get(pos).getChangeQualifiedId() != null && powerImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_POWER_ATTORNEY, pos);
                }else{
                    powerImgs.remove(pos);
                    powerFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvPowerAttachment.setAdapter(powerFileAdapter);

        rvPaymentVoucherAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        paymentVoucherFileAdapter = new InjaUploadFileAdapter(paymentVoucherImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_PAYMENT_VOUCHER;
                preViewImgs(pos, paymentVoucherImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_PAYMENT_VOUCHER;
                if(paymentVoucherImgs.get(pos).getChangeQualifiedId() != null && paymentVoucherImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_PAYMENT_VOUCHER, pos);
                }else{
                    paymentVoucherImgs.remove(pos);
                    paymentVoucherFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvPaymentVoucherAttachment.setAdapter(paymentVoucherFileAdapter);

        rvRefundApplicationAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        refundApplicationFileAdapter = new InjaUploadFileAdapter(refundApplicationImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_REFUND_APPLICATION;
                preViewImgs(pos, refundApplicationImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_REFUND_APPLICATION;
                if(refundApplicationImgs.get(pos).getChangeQualifiedId() != null && refundApplicationImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_REFUND_APPLICATION, pos);
                }else{
                    refundApplicationImgs.remove(pos);
                    refundApplicationFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvRefundApplicationAttachment.setAdapter(refundApplicationFileAdapter);

        rvIso9001qcAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        iso9001qcFileAdapter = new InjaUploadFileAdapter(iso9001qcImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO9001QC;
                preViewImgs(pos, iso9001qcImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO9001QC;
                if(iso9001qcImgs.get(pos).getChangeQualifiedId() != null && iso9001qcImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_ISO9001QC, pos);
                }else{
                    iso9001qcImgs.remove(pos);
                    iso9001qcFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvIso9001qcAttachment.setAdapter(iso9001qcFileAdapter);

        rvIso9000qcAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        iso9000qcFileAdapter = new InjaUploadFileAdapter(iso9000qcImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO9000QC;
                preViewImgs(pos, iso9000qcImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO9000QC;
                if(iso9000qcImgs.get(pos).getChangeQualifiedId() != null && iso9000qcImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_ISO9000QC, pos);
                }else{
                    iso9000qcImgs.remove(pos);
                    iso9000qcFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvIso9000qcAttachment.setAdapter(iso9000qcFileAdapter);

        rvIso14001eqAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        iso14001eqFileAdapter = new InjaUploadFileAdapter(iso14001eqImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO14001EQ;
                preViewImgs(pos, iso14001eqImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_ISO14001EQ;
                if(iso14001eqImgs.get(pos).getChangeQualifiedId() != null && iso14001eqImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_ISO14001EQ, pos);
                }else{
                    iso14001eqImgs.remove(pos);
                    iso14001eqFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvIso14001eqAttachment.setAdapter(iso14001eqFileAdapter);

        rvOtherTypeAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        otherTypeFileAdapter = new InjaUploadFileAdapter(otherTypeImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_OTHER;
                preViewImgs(pos, otherTypeImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_OTHER;
                if(otherTypeImgs.get(pos).getChangeQualifiedId() != null && otherTypeImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_OTHER, pos);
                }else{
                    otherTypeImgs.remove(pos);
                    otherTypeFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvOtherTypeAttachment.setAdapter(otherTypeFileAdapter);

        rvAgencyCertificateAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        agencyCertificateFileAdapter = new InjaUploadFileAdapter(agencyCertificateImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE;
                preViewImgs(pos, agencyCertificateImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE;
                if(agencyCertificateImgs.get(pos).getChangeQualifiedId() != null && agencyCertificateImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE, pos);
                }else{
                    agencyCertificateImgs.remove(pos);
                    agencyCertificateFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvAgencyCertificateAttachment.setAdapter(agencyCertificateFileAdapter);

        rvOccAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This adapter field is named occAdapter rather than following the FileAdapter pattern;
        // refreshAllImgs and doDeleteFileSuccess refer to it by that name.
        occAdapter = new InjaUploadFileAdapter(occImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_OCC;
                preViewImgs(pos, occImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_OCC;
                if(occImgs.get(pos).getChangeQualifiedId() != null && occImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_OCC, pos);
                }else{
                    occImgs.remove(pos);
                    occAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvOccAttachment.setAdapter(occAdapter);

        rvInvoiceFileAttachment.setLayoutManager(new LinearLayoutManager(getActivity()));
        invoiceFileAdapter = new InjaUploadFileAdapter(invoiceFileImgs, getActivity(), new OnFileItemClickListener(){

            @Override
            public void onItemClick(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_INVOICE_FILE;
                preViewImgs(pos, invoiceFileImgs);
            }

            @Override
            public void onItemDelete(int pos, SupChangeQualified bean) {
                selectPhotoType = SELECT_PHOTO_TYPE_INVOICE_FILE;
                if(invoiceFileImgs.get(pos).getChangeQualifiedId() != null && invoiceFileImgs.get(pos).getChangeQualifiedId() > 0){
                    deleteFile(bean, SELECT_PHOTO_TYPE_INVOICE_FILE, pos);
                }else{
                    invoiceFileImgs.remove(pos);
                    invoiceFileAdapter.notifyItemRemoved(pos);
                }
            }
        });
        rvInvoiceFileAttachment.setAdapter(invoiceFileAdapter);
    }

    /**
     * Shows the loading indicator before the presenter call; doDeleteFileSuccess and
     * doDeleteFileError both dismiss it.
     */
    private void deleteFile(SupChangeQualified bean, int type, int pos){
        showLoading();
        getPresenter().deleteFile(bean, type, pos);
    }

    @Override
    public void doDeleteFileSuccess(int type, int pos){
        dismissLoading();
        switch (selectPhotoType){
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
        }
    }

    @Override
    public void doDeleteFileError(boolean flag, String msg) {
        dismissLoading();
        Toast(msg);
    }

    /**
     * Opens the full-screen image browser at the tapped item. Every entry's URL is collected in
     * list order, and the position is passed as a string index into that list. An empty list opens
     * nothing.
     */
    private void preViewImgs(int position, ArrayList<SupChangeQualified> imgsList) {
        if (imgsList != null && imgsList.size() > 0) {
            ArrayList<String> fileUrls = new ArrayList<>();
            for(SupChangeQualified scq : imgsList){
                fileUrls.add(scq.getFileUrl());
            }
            BrowsePictureActivity.startActivity(getActivity(), String.valueOf(position), fileUrls, "sslm-attachment");
        }
    }

    /**
     * Asks the host to show its source picker. Choice 0 opens the camera and any other index opens
     * the album. Without a host, nothing happens.
     */
    private void selectPhoto() {
        if (activityEvent != null) {
            activityEvent.showSelectPhotoDialog(new OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (pos == 0) {
                        takePhoto();
                    } else {
                        selectPhotoFromAlbum();
                    }
                }
            });
        }
    }

    /**
     * Creates the cache directory if it is missing, then points cardPhotoFile at the cardPhoto.png
     * file inside it instead of at the directory.
     */
    private void initCardFile() {
        cardPhotoFile = new File(PHOTO_FRONT_DIC);
        if (!cardPhotoFile.exists()) {
            cardPhotoFile.mkdirs();
        }
        cardPhotoFile = new File(PHOTO_FRONT_DIC, cardPhotoStr);
    }

    /**
     * If hasPermissions reports storage and camera access, the camera opens at once. Otherwise all
     * three permissions are requested under REQUEST_CODE_TAKE_PHOTO, and the camera opens from
     * onRequestPermissionsResult.
     */
    protected void takePhoto() {
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    /**
     * Asks for the same three permissions, CAMERA included, but tags the request with
     * REQUEST_CODE_SELECT_PIC so that the album is the action resumed.
     */
    protected void selectPhotoFromAlbum() {
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openAlbum();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_SELECT_PIC);
        }
    }

    /**
     * The request code selects which action to resume. hasPermissions is asked again for the
     * requested names rather than reading grantResults. When the check fails, nothing further
     * happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && hasPermissions(permissions)) {
            openCamera();
        } else if (requestCode == REQUEST_CODE_SELECT_PIC && hasPermissions(permissions)) {
            openAlbum();
        }
    }

    /**
     * Does nothing unless external storage is mounted.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 如果有SD卡 才打开相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Up to API 23 a file Uri is passed. Later versions need a content Uri from the
            // FileProvider registered as packageName plus ".provider", because passing a file Uri
            // to another app throws from API 24 onward.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                imageUri = Uri.fromFile(cardPhotoFile);
            else {
                imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", cardPhotoFile);
            }
            // Gives the camera app read access to the Uri. The picture is written to
            // cardPhotoFile, which onActivityResult then reads.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    /**
     * Opens a system chooser for any openable image through ACTION_GET_CONTENT; the chosen content
     * Uri comes back in onActivityResult.
     */
    private void openAlbum() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(IMAGE_TYPE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result carries no data, so the fixed cardPhotoFile is used. For an album
        // result, GetImagePath turns the Uri into a filesystem path. Cancelled results and a
        // missing Uri are ignored.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ctlPhoto(cardPhotoFile);
        } else if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                String path = GetImagePath.getPath(getActivity(), selectedImage);
                ctlPhoto(path);
            }
        }
    }

    /**
     * Compresses the picked image into PHOTO_FRONT_DIC with Luban, leaving files under 300 KB
     * uncompressed, and hands the output file to showPhoto. A null or empty path does nothing. A
     * compression error is only logged, so no upload starts and the user sees no message.
     */
    private void ctlPhoto(String sourceImagePath) {
        if (sourceImagePath != null && sourceImagePath.length() > 0) {
            Luban.with(getActivity()).setTargetDir(PHOTO_FRONT_DIC).ignoreBy(300).load(sourceImagePath)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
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
     * Same pipeline for the camera file. A missing file, for example when the camera app wrote
     * nothing, is skipped.
     */
    private void ctlPhoto(File file) {
        if (file != null && file.exists()) {
            Luban.with(getActivity()).setTargetDir(PHOTO_FRONT_DIC).ignoreBy(300).load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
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
     * Maps selectPhotoType to the server documentType and to the cached UUID of that slot; ID card
     * sides also get an immediate local preview. Without a UUID the presenter first obtains one,
     * and its answer arrives in doGetFileUUIDSuccess, which shows the loader. With a UUID the
     * upload starts here directly.
     */
    private void showPhoto(File file) {
        LogUtils.e("showPhoto", "file path = " + file.getAbsolutePath());
        String documentType = null;
        String uuid = null;
        switch (selectPhotoType) {
            case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                ImageLoadUtils.loadImageFile(ivLegalFrontPhoto, file, Utils.dp2px(8), R.drawable.inja_card_photo_front);
                tvLegalFrontPhoto.setVisibility(View.GONE);
                documentType = "CORPORATE_ID_CARD_FRONT";
                uuid = legalFrontUUID;
                break;
            case SELECT_PHOTO_TYPE_LEGAL_BACK:
                ImageLoadUtils.loadImageFile(ivLegalBackPhoto, file, Utils.dp2px(8), R.drawable.inja_card_photo_front);
                tvLegalBackPhoto.setVisibility(View.GONE);
                documentType = "CORPORATE_ID_CARD_BACK";
                uuid = legalBackUUID;
                break;
            case SELECT_PHOTO_TYPE_COMPANY_INFO:
                documentType = "ACCOUNT_LICENSE";
                uuid = companyInfoUUID;
                break;
            case SELECT_PHOTO_TYPE_LICENSE:
                documentType = "QUALIFICATION_CERTIFICATE";
                uuid = companyLicenseUUID;
                break;
            case SELECT_PHOTO_TYPE_SECURITY_LICENSE:
                documentType = "QUALIFIED_SAFETY";
                uuid = securityLicenseUUID;
                break;
            case SELECT_PHOTO_TYPE_FINANCE:
                documentType = "THREE_YEAR_FINANCIAL";
                uuid = securityFinanceUUID;
                break;
            case SELECT_PHOTO_TYPE_TAXATION:
                documentType = "THREE_YEAR_DUTY_PAID";
                uuid = securityTaxationUUID;
                break;
            case SELECT_PHOTO_TYPE_ROAD_TRANSPORT:
                documentType = "ROAD_TRANSPORT_LICENSE";
                uuid = roadTransportUUID;
                break;
            case SELECT_PHOTO_TYPE_POWER_ATTORNEY:
                documentType = "POWER_ATTORNEY";
                uuid = powerUUID;
                break;
            case SELECT_PHOTO_TYPE_PAYMENT_VOUCHER:
                documentType = "PAYMENT_VOUCHER";
                uuid = paymentVoucherUUID;
                break;
            case SELECT_PHOTO_TYPE_REFUND_APPLICATION:
                documentType = "REFUND_APPLICATION";
                uuid = refundApplicationUUID;
                break;
            case SELECT_PHOTO_TYPE_ISO9001QC:
                documentType = "ISO9001QC";
                uuid = iso9001qcUUID;
                break;
            case SELECT_PHOTO_TYPE_ISO9000QC:
                documentType = "ISO9000QC";
                uuid = iso9000qcUUID;
                break;
            case SELECT_PHOTO_TYPE_ISO14001EQ:
                documentType = "ISO14001EQ";
                uuid = iso14001eqUUID;
                break;
            case SELECT_PHOTO_TYPE_OTHER:
                documentType = "OTHER";
                uuid = otherTypeUUID;
                break;
            case SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE:
                documentType = "AGENCY_CERTIFICATE";
                uuid = agencyCertificateUUID;
                break;
            case SELECT_PHOTO_TYPE_OCC:
                documentType = "OCC";
                uuid = occUUID;
                break;
            case SELECT_PHOTO_TYPE_INVOICE_FILE:
                documentType = "INVOICE_FILE";
                uuid = invoiceFileUUID;
                break;
        }
        // Example: the first INVOICE_FILE upload has a null invoiceFileUUID and goes through
        // getUploadUUID. The second reuses the UUID that doGetFileUUIDSuccess stored.
        if(StringUtils.isEmpty(uuid)){
            getPresenter().getUploadUUID(file.getAbsolutePath(), documentType);
        }else{
            showLoading();
            getPresenter().uploadFileWithUUID(file.getAbsolutePath(), uuid, documentType);
        }
    }

    @Override
    public void doGetFileUUIDSuccess(InjaUUID injaUUID, String filePath, String documentType) {
        if(!injaUUID.isFailed()){
            switch (selectPhotoType) {
                case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                    legalFrontUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_LEGAL_BACK:
                    legalBackUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_COMPANY_INFO:
                    companyInfoUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_LICENSE:
                    companyLicenseUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_SECURITY_LICENSE:
                    securityLicenseUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_FINANCE:
                    securityFinanceUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_TAXATION:
                    securityTaxationUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_ROAD_TRANSPORT:
                    roadTransportUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_POWER_ATTORNEY:
                    powerUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_PAYMENT_VOUCHER:
                    paymentVoucherUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_REFUND_APPLICATION:
                    refundApplicationUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_ISO9001QC:
                    iso9001qcUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_ISO9000QC:
                    iso9000qcUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_ISO14001EQ:
                    iso14001eqUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_OTHER:
                    otherTypeUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE:
                    agencyCertificateUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_OCC:
                    occUUID = injaUUID.getContent();
                    break;
                case SELECT_PHOTO_TYPE_INVOICE_FILE:
                    invoiceFileUUID = injaUUID.getContent();
                    break;
            }
            showLoading();
            getPresenter().uploadFileWithUUID(filePath, injaUUID.getContent(), documentType);
        }else{
            Toast(injaUUID.getMessage());
        }
    }

    @Override
    public void doGetFileUUIDError() {
        Toast(Utils.getString(R.string.inja_upload_photo_error));
    }

    @Override
    public void doUploadFileWithUUID(InjaUploadFileResponse injaUploadFileResponse, String attachmentUuid, String documentType){
        dismissLoading();
        if (injaUploadFileResponse.isFailed()) {
            Toast(injaUploadFileResponse.getMessage());
        } else {
            SupChangeQualified supQualified = new SupChangeQualified(injaUploadFileResponse.getFileUrl(), injaUploadFileResponse.getFileType(), injaUploadFileResponse.getFileName(), attachmentUuid, documentType);
            switch (selectPhotoType) {
                case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                    legalFrontFileUrl = injaUploadFileResponse.getFileUrl();
                    if(legalFrontSCQ != null){
                        legalFrontSCQ.setFileUrl(injaUploadFileResponse.getFileUrl());
                        legalFrontSCQ.setFileType(injaUploadFileResponse.getFileType());
                        legalFrontSCQ.setFileName(injaUploadFileResponse.getFileName());
                    }else{
                        legalFrontSCQ = supQualified;
                    }
                    getPresenter().doOcr("CORPORATE_ID_CARD_FRONT", injaCompanyVerifyStatus.getEnterpriseName(), injaUploadFileResponse.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_LEGAL_BACK:
                    legalBackFileUrl = injaUploadFileResponse.getFileUrl();
                    if(legalBackSCQ != null){
                        legalBackSCQ.setFileUrl(injaUploadFileResponse.getFileUrl());
                        legalBackSCQ.setFileType(injaUploadFileResponse.getFileType());
                        legalBackSCQ.setFileName(injaUploadFileResponse.getFileName());
                    }else{
                        legalBackSCQ = supQualified;
                    }
                    getPresenter().doOcr("CORPORATE_ID_CARD_BACK", injaCompanyVerifyStatus.getEnterpriseName(), injaUploadFileResponse.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_COMPANY_INFO:
                    // The first cases refresh the whole list. Later cases call notifyItemInserted
                    // at size minus one: with 2 entries the new one lands at index 2, and only
                    // that row is bound.
                    companyInfoImgs.add(supQualified);
                    companyInfoFileAdapter.notifyDataSetChanged();
                    getPresenter().doOcr("ACCOUNT_LICENSE", injaCompanyVerifyStatus.getEnterpriseName(), injaUploadFileResponse.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_LICENSE:
                    companyLicenseImgs.add(supQualified);
                    companyLicenseFileAdapter.notifyDataSetChanged();
                    getPresenter().doOcr("QUALIFICATION_CERTIFICATE", injaCompanyVerifyStatus.getEnterpriseName(), injaUploadFileResponse.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_SECURITY_LICENSE:
                    securityLicenseImgs.add(supQualified);
                    securityLicenseFileAdapter.notifyDataSetChanged();
                    getPresenter().doOcr("QUALIFIED_SAFETY", injaCompanyVerifyStatus.getEnterpriseName(), injaUploadFileResponse.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_FINANCE:
                    securityFinanceImgs.add(supQualified);
                    // Finance and taxation uploads request no OCR.
                    securityFinanceFileAdapter.notifyDataSetChanged();
                    break;
                case SELECT_PHOTO_TYPE_TAXATION:
                    securityTaxationImgs.add(supQualified);
                    securityTaxationFileAdapter.notifyDataSetChanged();
                    break;
                case SELECT_PHOTO_TYPE_BUSINESS_LICENSE:
                    businessLicenseFileUrl = injaUploadFileResponse.getFileUrl();
                    if(businessLicenseSCQ != null){
                        businessLicenseSCQ.setFileUrl(injaUploadFileResponse.getFileUrl());
                        businessLicenseSCQ.setFileType(injaUploadFileResponse.getFileType());
                        businessLicenseSCQ.setFileName(injaUploadFileResponse.getFileName());
                    }else{
                        businessLicenseSCQ = supQualified;
                    }
                    getPresenter().doOcr("BUSINESS_LICENSE", injaCompanyVerifyStatus.getEnterpriseName(), injaUploadFileResponse.getFileUrl());
                    break;
                case SELECT_PHOTO_TYPE_ROAD_TRANSPORT:
                    roadTransportImgs.add(supQualified);
                    roadTransportFileAdapter.notifyItemInserted(roadTransportImgs.size()-1);
                    break;
                case SELECT_PHOTO_TYPE_POWER_ATTORNEY:
                    powerImgs.add(supQualified);
                    powerFileAdapter.notifyItemInserted(powerImgs.size()-1);
                    break;
                case SELECT_PHOTO_TYPE_PAYMENT_VOUCHER:
                    paymentVoucherImgs.add(supQualified);
                    paymentVoucherFileAdapter.notifyItemInserted(paymentVoucherImgs.size()-1);
                    break;
                case SELECT_PHOTO_TYPE_REFUND_APPLICATION:
                    refundApplicationImgs.add(supQualified);
                    refundApplicationFileAdapter.notifyItemInserted(refundApplicationImgs.size()-1);
                    break;
                case SELECT_PHOTO_TYPE_ISO9001QC:
                    iso9001qcImgs.add(supQualified);
                    iso9001qcFileAdapter.notifyItemInserted(iso9001qcImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_ISO9000QC:
                    iso9000qcImgs.add(supQualified);
                    iso9000qcFileAdapter.notifyItemInserted(iso9000qcImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_ISO14001EQ:
                    iso14001eqImgs.add(supQualified);
                    iso14001eqFileAdapter.notifyItemInserted(iso14001eqImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_OTHER:
                    otherTypeImgs.add(supQualified);
                    otherTypeFileAdapter.notifyItemInserted(otherTypeImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_AGENCY_CERTIFICATE:
                    agencyCertificateImgs.add(supQualified);
                    agencyCertificateFileAdapter.notifyItemInserted(agencyCertificateImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_OCC:
                    occImgs.add(supQualified);
                    occAdapter.notifyItemInserted(occImgs.size() - 1);
                    break;
                case SELECT_PHOTO_TYPE_INVOICE_FILE:
                    invoiceFileImgs.add(supQualified);
                    invoiceFileAdapter.notifyItemInserted(invoiceFileImgs.size() - 1);
                    break;
            }
        }
    }

    @Override
    public void doOcrSuccess(InjaOcrResponse response) {
        if (response == null)
            return;
        if (!StringUtils.isEmpty(response.getDocumentType())) {
            switch (response.getDocumentType()) {
                case "CORPORATE_ID_CARD_FRONT":
                    if(legalFrontSCQ != null){
                        legalFrontSCQ.setOcrStatus(response.getOcrStatus());
                        legalFrontSCQ.setFileExpiryDate(response.getFileExpiryDate());
                        legalFrontSCQ.setDocumentNum(response.getDocumentNum());
                        legalFrontSCQ.setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        legalFrontSCQ.setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case "CORPORATE_ID_CARD_BACK":
                    if(legalBackSCQ != null){
                        legalBackSCQ.setOcrStatus(response.getOcrStatus());
                        legalBackSCQ.setFileExpiryDate(response.getFileExpiryDate());
                        legalBackSCQ.setDocumentNum(response.getDocumentNum());
                        legalBackSCQ.setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        legalBackSCQ.setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case "BUSINESS_LICENSE":
                    if(businessLicenseSCQ != null){
                        businessLicenseSCQ.setOcrStatus(response.getOcrStatus());
                        businessLicenseSCQ.setFileExpiryDate(response.getFileExpiryDate());
                        businessLicenseSCQ.setDocumentNum(response.getDocumentNum());
                        businessLicenseSCQ.setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        businessLicenseSCQ.setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case "ACCOUNT_LICENSE":
                    if(companyInfoImgs != null && companyInfoImgs.size() > 0){
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setOcrStatus(response.getOcrStatus());
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setFileExpiryDate(response.getFileExpiryDate());
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setDocumentNum(response.getDocumentNum());
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        companyInfoImgs.get(companyInfoImgs.size() - 1).setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case "QUALIFICATION_CERTIFICATE":
                    if(companyLicenseImgs != null && companyLicenseImgs.size() > 0){
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setOcrStatus(response.getOcrStatus());
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setFileExpiryDate(response.getFileExpiryDate());
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setDocumentNum(response.getDocumentNum());
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        companyLicenseImgs.get(companyLicenseImgs.size() - 1).setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
                case "QUALIFIED_SAFETY":
                    if(securityLicenseImgs != null && securityLicenseImgs.size() > 0){
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setOcrStatus(response.getOcrStatus());
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setFileExpiryDate(response.getFileExpiryDate());
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setDocumentNum(response.getDocumentNum());
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setOcrCertifiedStatus(response.getOcrCertifiedStatus());
                        securityLicenseImgs.get(securityLicenseImgs.size() - 1).setOcrCertifiedName(response.getOcrCertifiedName());
                    }
                    break;
            }
        }
    }

    /**
     * Writes the attachments back into the status. It creates the list if absent, clears it, and
     * adds the two ID card records and the business license record when present. Then it calls
     * sortImgs for each of the sixteen kinds in a fixed order. Nothing happens while the status is
     * null.
     */
    public void savePhoto(){
        if (injaCompanyVerifyStatus != null) {
            if(injaCompanyVerifyStatus.getSupChangeQualifiedList() == null){
                ArrayList<SupChangeQualified> supQualifiedImgs = new ArrayList<>();
                injaCompanyVerifyStatus.setSupChangeQualifiedList(supQualifiedImgs);
            }
            injaCompanyVerifyStatus.getSupChangeQualifiedList().clear();
            if(legalFrontSCQ != null) injaCompanyVerifyStatus.getSupChangeQualifiedList().add(legalFrontSCQ);
            if(legalBackSCQ != null) injaCompanyVerifyStatus.getSupChangeQualifiedList().add(legalBackSCQ);
            if(businessLicenseSCQ != null) injaCompanyVerifyStatus.getSupChangeQualifiedList().add(businessLicenseSCQ);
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
     * Reloads from the host's status without any network call, after the isFastClick guard. It
     * copies the selected categories, then clears and refills every list and UUID from the saved
     * records, and restores the ID card slots. activityEvent is used here without a null check, so
     * a host is required.
     */
    public void refreshPicture(){
        if(isFastClick()) return;
        injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getChangeBussiness() != null && injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList() != null) {
            selectedCategoryList.clear();
            selectedCategoryList.addAll(injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList());
        }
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
        if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getSupChangeQualifiedList() != null && injaCompanyVerifyStatus.getSupChangeQualifiedList().size() > 0) {
            for (int i = 0; i < injaCompanyVerifyStatus.getSupChangeQualifiedList().size(); i++) {
                SupChangeQualified bean = injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i);
                String fileUrl = bean.getFileUrl();
                String documentType = bean.getDocumentType();
                String uuid = bean.getAttachmentUuid();
                bean.getFileName();
                if ("CORPORATE_ID_CARD_FRONT".equals(documentType)) {
                    legalFrontFileUrl = fileUrl;
                    legalFrontUUID = uuid;
                    legalFrontSCQ = bean;
                } else if ("CORPORATE_ID_CARD_BACK".equals(documentType)) {
                    legalBackFileUrl = fileUrl;
                    legalBackUUID = uuid;
                    legalBackSCQ = bean;
                } else if ("BUSINESS_LICENSE".equals(documentType)) {
                    // business license files are not listed on this page
                } else if ("ACCOUNT_LICENSE".equals(documentType)) {
                    companyInfoImgs.add(bean);
                    companyInfoUUID = uuid;
                } else if ("QUALIFICATION_CERTIFICATE".equals(documentType)) {
                    companyLicenseImgs.add(bean);
                    companyLicenseUUID = uuid;
                } else if ("QUALIFIED_SAFETY".equals(documentType)) {
                    securityLicenseImgs.add(bean);
                    securityLicenseUUID = uuid;
                } else if ("THREE_YEAR_FINANCIAL".equals(documentType)) {
                    securityFinanceImgs.add(bean);
                    securityFinanceUUID = uuid;
                } else if ("THREE_YEAR_DUTY_PAID".equals(documentType)) {
                    securityTaxationImgs.add(bean);
                    securityTaxationUUID = uuid;
                } else if ("ROAD_TRANSPORT_LICENSE".equals(documentType)) {
                    roadTransportImgs.add(bean);
                    roadTransportUUID = uuid;
                } else if ("POWER_ATTORNEY".equals(documentType)) {
                    powerImgs.add(bean);
                    powerUUID = uuid;
                } else if ("PAYMENT_VOUCHER".equals(documentType)) {
                    paymentVoucherImgs.add(bean);
                    paymentVoucherUUID = uuid;
                } else if ("REFUND_APPLICATION".equals(documentType)) {
                    refundApplicationImgs.add(bean);
                    refundApplicationUUID = uuid;
                } else if ("ISO9001QC".equals(documentType)) {
                    iso9001qcImgs.add(bean);
                    iso9001qcUUID = uuid;
                } else if ("ISO9000QC".equals(documentType)) {
                    iso9000qcImgs.add(bean);
                    iso9000qcUUID = uuid;
                } else if ("ISO14001EQ".equals(documentType)) {
                    iso14001eqImgs.add(bean);
                    iso14001eqUUID = uuid;
                } else if ("OTHER".equals(documentType)) {
                    otherTypeImgs.add(bean);
                    otherTypeUUID = uuid;
                } else if ("AGENCY_CERTIFICATE".equals(documentType)) {
                    agencyCertificateImgs.add(bean);
                    agencyCertificateUUID = uuid;
                } else if ("OCC".equals(documentType)) {
                    occImgs.add(bean);
                    occUUID = uuid;
                } else if ("INVOICE_FILE".equals(documentType)) {
                    invoiceFileImgs.add(bean);
                    invoiceFileUUID = uuid;
                }
            }
        }
    }

    /**
     * Requires the shared list to exist, which savePhoto ensures before calling it; a null or
     * empty list adds nothing.
     */
    private void sortImgs(ArrayList<SupChangeQualified> imgsList){
        if(imgsList != null && imgsList.size() > 0) injaCompanyVerifyStatus.getSupChangeQualifiedList().add(imgsList.get(0));
    }

    @Override
    public void onUploadFile(boolean isSuccess, String msg) {
        dismissLoading();
        if (injaCompanyVerifyStatus != null && isSuccess) {
            switch (selectPhotoType) {
                case SELECT_PHOTO_TYPE_LEGAL_FRONT:
                    legalFrontFileUrl = msg;
                    break;
                case SELECT_PHOTO_TYPE_LEGAL_BACK:
                    legalBackFileUrl = msg;
                    break;
                case SELECT_PHOTO_TYPE_BUSINESS_LICENSE:
                    businessLicenseFileUrl = msg;
                    break;
            }
        } else {
            Toast(msg);
        }
    }

    /**
     * Sets fileUrl on every record of documentType, so two OTHER records would both get the new
     * URL. A new record is appended only when none matched. documentType must be non-null because
     * equals is called on it.
     */
    private void updateOrAddFile(String documentType, String fileType, String fileUrl){
        if (injaCompanyVerifyStatus != null) {
            if(injaCompanyVerifyStatus.getSupChangeQualifiedList() == null){
                ArrayList<SupChangeQualified> supQualifiedImgs = new ArrayList<>();
                injaCompanyVerifyStatus.setSupChangeQualifiedList(supQualifiedImgs);
            }
            boolean isUpdate = false;
            for(int i = 0; i < injaCompanyVerifyStatus.getSupChangeQualifiedList().size(); i++){
                if(documentType.equals(injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i).getDocumentType())) {
                    injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i).setFileUrl(fileUrl);
                    isUpdate = true;
                }
            }
            if(!isUpdate){
                injaCompanyVerifyStatus.getSupChangeQualifiedList().add(new SupChangeQualified(fileUrl, fileType, documentType));
            }
        }
    }

    /**
     * Updates only the record at position index among the records of documentType, counted in list
     * order. With matches at positions 1, 4 and 6, index 1 updates position 4, while index 3
     * appends a new record.
     */
    private void updateOrAddFileWithIndex(String documentType, String fileUrl, int index){
        if (injaCompanyVerifyStatus != null) {
            if(injaCompanyVerifyStatus.getSupChangeQualifiedList() == null){
                ArrayList<SupChangeQualified> supQualifiedImgs = new ArrayList<>();
                injaCompanyVerifyStatus.setSupChangeQualifiedList(supQualifiedImgs);
            }
            ArrayList<Integer> indexList = new ArrayList<>();
            for(int i = 0; i < injaCompanyVerifyStatus.getSupChangeQualifiedList().size(); i++){
                if(documentType.equals(injaCompanyVerifyStatus.getSupChangeQualifiedList().get(i).getDocumentType())) {
                    indexList.add(i);
                }
            }
            if(indexList.size() > index){
                injaCompanyVerifyStatus.getSupChangeQualifiedList().get(indexList.get(index)).setFileUrl(fileUrl);
            }else{
                SupChangeQualified supQualified = new SupChangeQualified(fileUrl, documentType);
                injaCompanyVerifyStatus.getSupChangeQualifiedList().add(supQualified);
            }
        }
    }

    /**
     * Layout inflated by BaseFragment; it must contain every view bound above.
     */
    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_suppliers;
    }


    @Override
    protected InjaChangeSuppliersPresenter createPresenter() {
        return new InjaChangeSuppliersPresenter();
    }

    @Override
    protected IInjaChangeSuppliersFragment createView() {
        return this;
    }

    /**
     * These presenter callbacks replace the option lists by reference. A dialog that already
     * exists still uses the new list, because its listener reads the field when a click happens.
     */
    @Override
    public void onGetBusinessNatureList() {
        businessNatureList = getPresenter().getBusinessNatureList();
    }

    @Override
    public void onGetDeliveryServiceScope() {
        deliveryServiceScopeList = getPresenter().getDeliveryServiceScopeList();
    }

    @Override
    public void onGetSupplierCategoryList() {
        supplierCategoryList = getPresenter().getSupplierCategoryList();
    }

    /**
     * Checks the three required business fields in order: business nature, delivery scope, then at
     * least one category. The first missing one shows a need-input toast, scrolls to the top and
     * returns true. With all three present it returns false. A missing status or business holder
     * also returns true, without a toast.
     */
    public boolean checkNextStep() {
        if(injaCompanyVerifyStatus == null)
            return true;
        if(injaCompanyVerifyStatus.getChangeBussiness() == null)
            return true;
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
        if(injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList() == null || injaCompanyVerifyStatus.getChangeBussiness().getSupChangeCategoryList().size() <= 0){
            nsv.scrollTo(0, 0);
            Toast(String.format(Utils.getString(R.string.inja_need_input), Utils.getString(R.string.inja_type_of_business)));
            return true;
        }
        return false;
    }
}
