/*
 * Collects the company details for step one of a company verification flow and keeps them in a
 * status object owned by the host activity. When the view is bound, the fragment takes that object
 * from the host and asks its presenter to load option lists. initDataSuccess then picks the
 * dropdown values, and the set*Txt helpers show each value and write it back to the status. Each
 * text box, switch, picker and dialog also writes into the same object as soon as it changes. The
 * licence photo is compressed, previewed, sent to OCR to pre-fill fields, and uploaded; the upload
 * URL is stored in the status. The host calls checkQccInfo and checkCompanyVerifyInfo to decide
 * whether a company query or the next step may proceed.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.zennomex.baselibrary.activity.InjaCountrySelectActivity;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.InjaArea;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaCountry;
import com.zennomex.baselibrary.bean.InjaSelectBean;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.GetImagePath;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaAreaSelectDialg;
import com.zennomex.baselibrary.widget.InjaListSelectDialog;
import com.zennomex.baselibrary.widget.InjaTipDialog;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.baselibrary.widget.datepicker.CustomDatePicker;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.activity.BaseVerifyActivity;
import com.zennomex.inja_one_step_mine.activity.ICompanyVerifyActivityEvent;
import com.zennomex.inja_one_step_mine.presenter.InjaCompanyInfoFragmentPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the view its presenter reports to and as the callback the host activity uses for
 * company-query results. All state that matters beyond the screen lives in
 * injaCompanyVerifyStatus. The remaining fields only mirror it for display or cache dialogs.
 */
public class InjaCompanyInfoFragment extends BaseFragment<InjaCompanyInfoFragmentPresenter, IInjaCompanyInfoFragment> implements IInjaCompanyInfoFragment, IFragmentCallback {
    @BindView(R2.id.tv_company_nature)
    TextView tvCompanyNature;

    @BindView(R2.id.iv_company_photo)
    ImageView ivCompanyPhoto;

    @BindView(R2.id.tv_upload)
    TextView tvUpload;

    /**
     * Panel for the ENTERPRISE and GOV_INSTITUTION natures, and for a missing nature.
     * setCompanyNatureTxt shows either this panel or clOtherCompanyInfo, never both.
     */
    @BindView(R2.id.cl_company_main_info)
    ConstraintLayout clCompanyMainInfo;

    @BindView(R2.id.edit_company_name)
    EditText editCompanyName;

    /**
     * One input for two status fields: it holds the unified social code when the classification is
     * ENTERPRISE, and the enterprise code otherwise (see onSocialCodeChanged).
     */
    @BindView(R2.id.edit_social_credit_code)
    EditText editSocialCreditCode;

    @BindView(R2.id.edit_legal_person)
    EditText editLegalPerson;

    @BindView(R2.id.edit_details_for_short_content)
    EditText editDetailsForShortContent;

    @BindView(R2.id.edit_details_name_e_n)
    EditText editDetailsNameEN;

    @BindView(R2.id.edit_dun_braddock_code)
    EditText editDunBraddockCode;

    @BindView(R2.id.tv_country_sign_in)
    TextView tvCountrySignIn;

    @BindView(R2.id.tv_provinces)
    TextView tvProvinces;

    @BindView(R2.id.edit_details_address)
    EditText editDetailsAddress;

    @BindView(R2.id.tv_establishment)
    TextView tvEstablishment;

    @BindView(R2.id.tv_issue_date)
    TextView tvIssueDate;

    @BindView(R2.id.tv_expiration_date)
    TextView tvExpirationDate;

    @BindView(R2.id.edit_registered_capital)
    EditText editRegisteredCapital;

    @BindView(R2.id.tv_currency)
    TextView tvCurrency;

    @BindView(R2.id.edit_paid_in_capital)
    EditText editPaidInCapital;

    @BindView(R2.id.tv_company_type)
    TextView tvCompanyType;

    @BindView(R2.id.tv_ratepayer_type)
    TextView tvRatepayerType;

    @BindView(R2.id.edit_business_scope)
    EditText editBusinessScope;

    @BindView(R2.id.tv_business_status)
    TextView tvBusinessStatus;

    @BindView(R2.id.sw_micro_enterprises)
    SwitchView swMicroEnterprises;

    @BindView(R2.id.sw_group_enterprise)
    SwitchView switchGroupEnterprise;

    /**
     * Panel for every other company nature. Its name, code and legal person boxes write to the
     * same status fields as the main panel.
     */
    @BindView(R2.id.cl_other_company_info)
    ConstraintLayout clOtherCompanyInfo;

    @BindView(R2.id.edit_other_company_name)
    EditText editOtherCompanyName;

    @BindView(R2.id.edit_other_social_credit_code)
    EditText editOtherSocialCreditCode;

    @BindView(R2.id.edit_other_legal_person)
    EditText editOtherLegalPerson;

    /**
     * Label above the code box. setCompanyNatureTxt switches it between the social-credit-code and
     * company-code wording.
     */
    @BindView(R2.id.tv_social_credit_code)
    TextView tvSocialCreditCode;

    @BindView(R2.id.tv_other_card_notice)
    TextView tvOtherCardNotice;

    @BindView(R2.id.view_other_card_notice_border)
    View viewOtherCardNoticeBorder;

    @BindView(R2.id.sw_other_group_enterprise)
    SwitchView switchOtherGroupEnterprise;

    /**
     * Holds the company query button. setCompanyCardTxt shows it only for ENTERPRISE with
     * BUSINESS_LICENSE, or for GOV_INSTITUTION with ORGANIZATION_CODE_CERTIFICATE.
     */
    @BindView(R2.id.cl_check_company)
    ConstraintLayout clCheckCompany;

    @BindView(R2.id.btn_check_company)
    Button btnCheckCompany;

    /**
     * Validation scrolls this view to the first failing detail field.
     */
    @BindView(R2.id.nsv)
    NestedScrollView nsv;

    /**
     * Details panel. For an enterprise business licence it stays hidden until a query finishes or
     * the status carries a sync flag of 1. checkCompanyVerifyInfo refuses to pass while it is
     * gone.
     */
    @BindView(R2.id.cl_company_details)
    ConstraintLayout clCompanyDetails;

    /**
     * onSocialCodeChanged shows this label and its switch only when the presenter reports that the
     * typed code belongs to a group enterprise.
     */
    @BindView(R2.id.tv_group_enterprise_flag)
    TextView tvGroupEnterpriseFlag;

    @BindView(R2.id.tv_other_group_enterprise_flag)
    TextView tvOtherGroupEnterpriseFlag;

    /**
     * Accounting entity input row. It is visible exactly when the group enterprise flag is 1, and
     * only then is its value required.
     */
    @BindView(R2.id.cl_accounting_entity)
    ConstraintLayout clAccountingEntity;

    @BindView(R2.id.edit_accounting_entity)
    EditText editAccountingEntity;

    @BindView(R2.id.cl_other_accounting_entity)
    ConstraintLayout clOtherAccountingEntity;

    @BindView(R2.id.edit_other_accounting_entity)
    EditText editOtherAccountingEntity;

    @BindView(R2.id.tv_card_type)
    TextView tvCardType;

    @BindView(R2.id.tv_ocr_notice)
    TextView tvOcrNotice;

    @BindView(R2.id.iv_ocr_notice)
    ImageView ivOcrNotice;

    /**
     * Current choice for each dropdown. Each one is written back to the status, as a value and
     * meaning pair, by its matching set*Txt method.
     */
    private BaseValue companyNature;
    private BaseValue companyCardType;
    private BaseValue companyRegisterStatus;
    private BaseValue currency;
    private BaseValue companyType;
    private BaseValue ratepayerType;
    /**
     * Option lists from the presenter, each paired with a dialog that is built on first use and
     * reused afterwards. A null or empty list makes its show method do nothing.
     */
    private ArrayList<BaseValue> companyNatureList;
    private InjaListSelectDialog companyNatureSelectDialog;
    private ArrayList<BaseValue> companyCardTypeList;
    private InjaListSelectDialog companyCardTypeSelectDialog;
    private ArrayList<BaseValue> companyRegisterStatusList;
    private InjaListSelectDialog companyRegisterStatusSelectDialog;
    private ArrayList<BaseValue> currencyList;
    private InjaListSelectDialog currencySelectDialog;
    private ArrayList<BaseValue> companyTypeList;
    private InjaListSelectDialog companyTypeDialog;
    private ArrayList<BaseValue> ratepayerTypeList;
    private InjaListSelectDialog ratepayerTypeDialog;
    /**
     * Registered country, taken either from the stored country id or from the country picker. A
     * country code of "CN" is the only case that enables province selection.
     */
    private InjaCountry country;
    /**
     * Last non-null levels returned by the area dialog; a level is overwritten only when the
     * dialog returns a value for it.
     */
    private InjaArea mProvider;
    private InjaArea mCity;
    private InjaArea area;
    private InjaArea mStreets;
    /**
     * Built once, so it keeps the country id that was current when it was first opened.
     */
    private InjaAreaSelectDialg injaAreaSelectDialg;

    //日期选择
    private CustomDatePicker customDatePicker;
    //当前日期
    private String now;
    //选择的时间标识
    private int selectDatePosition = 0;

    /**
     * Values for selectDatePosition. Any value other than the first two is handled as the
     * expiration date.
     */
    private static final int SELECT_ESTABLISHMENT_DATE = 0;
    private static final int SELECT_ISSUE_DATE = 1;
    private static final int SELECT_EXPIRATION_DATE = 2;

    /**
     * Status object shared with the host activity. It is read in onBindView and again in
     * onSupportVisible. Every write goes through a null check, so the screen still works without
     * it but nothing is saved.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach.
     * Querying, photo selection and OCR all depend on it.
     */
    private ICompanyVerifyActivityEvent activityEvent;

    /**
     * Camera output target. initCardFile creates the directory and then points this field at
     * cardPhoto.png inside it, so it is null until the view is bound.
     */
    private File cardPhotoFile = null;
    private String cardPhotoStr = "cardPhoto.png";
    /**
     * Directory under the external cache. It holds the camera photo and is also where the
     * compressor writes its output.
     */
    private String PHOTO_FRONT_DIC = Utils.getExternalCacheDir() + File.separator + "cardPhoto";
    private static final String TAG = "InjaCompanyInfoFragment";

    /**
     * The first two codes are used only for permission requests. The camera and album intents use
     * TAKE_PHOTO_REQUEST_CODE and SELECT_PHOTO_REQUEST_CODE, declared further down.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x1001;
    private static final int REQUEST_CODE_SELECT_PIC = 0x1002;
    private static final int REQUEST_CODE_SELECT_COUNTRY = 0x1003;

    /**
     * Tip dialog shown when a company query fails; it is built on first use.
     */
    InjaTipDialog ocrErrorDialog;

    @OnClick(R2.id.tv_company_nature)
    public void selectCompanyNature() {
        showCompanyNatureSelectDialog();
    }

    @OnClick(R2.id.tv_card_type)
    public void selectCardType() {
        showCompanyCardTypeSelectDialog();
    }

    /**
     * checkQccInfo returns true on failure, so any missing field stops here before the host is
     * asked to run the query. The fragment passes itself so the host can report back through
     * onQccSuccess or onQccError.
     */
    @OnClick(R2.id.btn_check_company)
    public void checkCompanyInfo() {
        if (checkQccInfo()) {
            return;
        }
        if (activityEvent != null) {
            activityEvent.doQcc(this);
        }
    }

    /**
     * Returns true when the query must not run, and false when every required field is filled. A
     * null status fails silently. Otherwise the first missing field shows a toast, its hint turns
     * red, and the method stops. Order: photo URL, name, code, legal person. For example, a photo
     * and name with an empty legal person fails only on the legal person.
     */
    public boolean checkQccInfo() {
        if (injaCompanyVerifyStatus == null) {
            return true;
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getCredentialsPictureUrl())) {
            Toast(String.format(Utils.getString(R.string.inja_image_not_upload), Utils.getString(R.string.inja_credential_pic)));
            return true;
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseName())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_name)));
            editCompanyName.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            return true;
        }

        // Picks which code is required from the classification. ENTERPRISE needs the unified
        // social code. Any other value, including null, needs the enterprise code. For example,
        // GOV_INSTITUTION with only a unified code fails on the company code. This matches how
        // onSocialCodeChanged stores the shared box.
        if ("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())) {
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getUnifiedSocialCode())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_social_credit_code)));
                editSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
        } else {
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseCode())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_code)));
                editSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLegalRepName())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_legal_person)));
            editLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            return true;
        }
        return false;
    }

    /**
     * Full check before leaving the step; true again means "stop". It checks, in order: details
     * panel visible, photo uploaded, identity fields from whichever panel the nature selects, then
     * registration details. Each detail failure also scrolls to its field.
     */
    public boolean checkCompanyVerifyInfo() {
        if (injaCompanyVerifyStatus == null) {
            return true;
        }
        // A gone details panel means the required query has not finished yet, so nothing below it
        // is checked.
        if (clCompanyDetails.getVisibility() == View.GONE) {
            Toast(Utils.getString(R.string.inja_please_do_qcc));
            return true;
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getCredentialsPictureUrl())) {
            Toast(String.format(Utils.getString(R.string.inja_image_not_upload), Utils.getString(R.string.inja_credential_pic)));
            return true;
        }
        // A null nature is treated like ENTERPRISE or GOV_INSTITUTION, matching the panel choice
        // in setCompanyNatureTxt. The failing field is then marked on the main panel's inputs.
        if (companyNature == null || "GOV_INSTITUTION".equals(companyNature.getValue()) ||
                "ENTERPRISE".equals(companyNature.getValue())) {
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseName())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_name)));
                editCompanyName.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }

            if ("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())) {
                if (StringUtils.isEmpty(injaCompanyVerifyStatus.getUnifiedSocialCode())) {
                    Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_social_credit_code)));
                    editSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                    return true;
                }
            } else {
                if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseCode())) {
                    Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_code)));
                    editSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                    return true;
                }
            }
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLegalRepName())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_legal_person)));
                editLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            // The accounting entity is only required once a group enterprise switch has set the
            // flag to 1.
            if (injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1 && StringUtils.isEmpty(injaCompanyVerifyStatus.getAccountingEntity())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_accounting_entity)));
                editAccountingEntity.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
        } else {
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseName())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_name)));
                editOtherCompanyName.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseCode())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_code)));
                editOtherSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLegalRepName())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_legal_person)));
                editOtherLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            if (injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1 && StringUtils.isEmpty(injaCompanyVerifyStatus.getAccountingEntity())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_accounting_entity)));
                editOtherAccountingEntity.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getRegisteredCountryId())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_country_sign_in)));
            tvCountrySignIn.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            // getTop of a field is measured inside clCompanyDetails, so the panel's own top is
            // added to get the scroll offset.
            nsv.scrollTo(0, tvCountrySignIn.getTop() + clCompanyDetails.getTop());
            return true;
        }
        // Province is required only for a CN country. It is read from the displayed text, which
        // the area dialog fills from the names of the picked levels.
        if (country != null && "CN".equals(country.getCountryCode()) && StringUtils.isEmpty(tvProvinces.getText().toString())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_provinces)));
            tvProvinces.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, tvProvinces.getTop() + clCompanyDetails.getTop());
            return true;
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getAddressDetail())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_address)));
            editDetailsAddress.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, editDetailsAddress.getTop() + clCompanyDetails.getTop());
            return true;
        }
        // The date fields show placeholder text rather than a hint, so the failure is marked
        // through the text colour.
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceStartDate())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_start_date)));
            tvIssueDate.setTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, tvIssueDate.getTop() + clCompanyDetails.getTop());
            return true;
        }
        // An empty end date passes only when the long-term flag is 1.
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceEndDate()) && injaCompanyVerifyStatus.getLongTermFlag() != 1) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_end_date)));
            tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, tvExpirationDate.getTop() + clCompanyDetails.getTop());
            return true;
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getRegisteredCapital())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_registered_capital)));
            editRegisteredCapital.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, editRegisteredCapital.getTop() + clCompanyDetails.getTop());
            return true;
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getPaidInCapital())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_paid_in_capital)));
            editPaidInCapital.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, editPaidInCapital.getTop() + clCompanyDetails.getTop());
            return true;
        }
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getBusinessScope())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_business_scope)));
            editBusinessScope.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, editBusinessScope.getTop() + clCompanyDetails.getTop());
            return true;
        }
        return false;
    }

    @Override
    public void qccSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {

    }

    @Override
    public void qccError() {

    }

    /**
     * Reveals the details panel. The 300 ms delay lets the panel be laid out before scrolling, so
     * its getTop is meaningful. Then the views are reloaded from the status and each dropdown is
     * matched again against the status codes.
     */
    @Override
    public void onQccSuccess() {
        clCompanyDetails.setVisibility(View.VISIBLE);
        clCheckCompany.postDelayed(new Runnable() {
            @Override
            public void run() {
                nsv.scrollTo(0, clCompanyDetails.getTop());
            }
        }, 300);
        refreshData();
        setCompanyInfoForSelectItem();
    }

    /**
     * The details panel is still revealed after a failure, and the tip dialog explains the error.
     */
    @Override
    public void onQccError() {
        clCompanyDetails.setVisibility(View.VISIBLE);
        clCheckCompany.postDelayed(new Runnable() {
            @Override
            public void run() {
                nsv.scrollTo(0, clCompanyDetails.getTop());
            }
        }, 300);
        showOcrErrorDialog();
    }

    /**
     * Builds the option rows again on each open, checking the one whose value equals the current
     * nature. The dialog and its listener are created once; the listener reads the fields at click
     * time, so reusing it stays correct.
     */
    private void showCompanyNatureSelectDialog() {
        if (companyNatureList != null && companyNatureList.size() > 0) {
            ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
            InjaSelectBean selectBean;
            for (BaseValue baseValue : companyNatureList) {
                if (companyNature != null && companyNature.getValue().equals(baseValue.getValue())) {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), true);
                } else {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), false);
                }
                selectBeans.add(selectBean);
            }
            if (companyNatureSelectDialog == null) {
                companyNatureSelectDialog = new InjaListSelectDialog(selectBeans, Utils.getString(R.string.inja_company_nature), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Re-picking the current nature returns early, so the card type already
                        // chosen is not reset.
                        if (companyNature != null && !StringUtils.isEmpty(companyNature.getValue())
                                && companyNature.getValue().equals(companyNatureList.get(position).getValue())) {
                            return;
                        }
                        companyNature = companyNatureList.get(position);
                        setCompanyNatureTxt();
                        // A new nature loads its own certificate types. The status certificate
                        // type is kept if the new list contains it; otherwise the first entry is
                        // used. For example, a stored BUSINESS_LICENSE that is missing from the
                        // new list gives entry 0. With an empty list, companyCardType keeps its
                        // old value.
                        companyCardTypeList = getPresenter().getCompanyCardTypeByNature(companyNature);
                        if (companyCardTypeList != null && companyCardTypeList.size() > 0) {
                            companyCardType = null;
                            if (injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getCertificateType())) {
                                for (BaseValue baseValue : companyCardTypeList) {
                                    if (injaCompanyVerifyStatus.getCertificateType().equals(baseValue.getValue())) {
                                        companyCardType = baseValue;
                                        break;
                                    }
                                }
                            }
                            if (companyCardType == null) {
                                companyCardType = companyCardTypeList.get(0);
                            }
                        }
                        setCompanyCardTxt();
                    }
                });
            }
            // Hands the fresh rows to the dialog on every call, so a reused dialog shows the
            // current check mark.
            companyNatureSelectDialog.setSelectBeans(selectBeans);
            if (!companyNatureSelectDialog.isShow()) {
                companyNatureSelectDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    /**
     * Only dismisses a dialog that exists and is showing, so onDetach can call it at any time.
     */
    private void dismissCompanyNatureSelectDialog() {
        if (companyNatureSelectDialog != null && companyNatureSelectDialog.isShow()) {
            companyNatureSelectDialog.dismiss();
        }
    }

    /**
     * Same build-and-reuse pattern as the nature dialog. Here a pick decides, through
     * setCompanyCardTxt, whether the query button and the OCR notice appear.
     */
    private void showCompanyCardTypeSelectDialog() {
        if (companyCardTypeList != null && companyCardTypeList.size() > 0) {
            ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
            InjaSelectBean selectBean;
            for (BaseValue baseValue : companyCardTypeList) {
                if (companyCardType != null && companyCardType.getValue().equals(baseValue.getValue())) {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), true);
                } else {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), false);
                }
                selectBeans.add(selectBean);
            }
            if (companyCardTypeSelectDialog == null) {
                companyCardTypeSelectDialog = new InjaListSelectDialog(selectBeans, Utils.getString(R.string.inja_card_type), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (companyCardType != null && StringUtils.isEmpty(companyCardType.getValue())
                                && companyCardType.getValue().equals(companyCardTypeList.get(position).getValue())) {
                            return;
                        }
                        companyCardType = companyCardTypeList.get(position);
                        setCompanyCardTxt();
                    }
                });
            }
            companyCardTypeSelectDialog.setSelectBeans(selectBeans);
            if (!companyCardTypeSelectDialog.isShow()) {
                companyCardTypeSelectDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    private void dismissCompanyCardTypeSelectDialog() {
        if (companyCardTypeSelectDialog != null && companyCardTypeSelectDialog.isShow()) {
            companyCardTypeSelectDialog.dismiss();
        }
    }

    /**
     * Registration status options. A pick is stored in the status as a code and meaning pair by
     * setCompanyRegisterStatusTxt.
     */
    private void showCompanyRegisterStatusSelectDialog() {
        if (companyRegisterStatusList != null && companyRegisterStatusList.size() > 0) {
            ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
            InjaSelectBean selectBean;
            for (BaseValue baseValue : companyRegisterStatusList) {
                if (companyRegisterStatus != null && companyRegisterStatus.getValue().equals(baseValue.getValue())) {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), true);
                } else {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), false);
                }
                selectBeans.add(selectBean);
            }
            if (companyRegisterStatusSelectDialog == null) {
                companyRegisterStatusSelectDialog = new InjaListSelectDialog(selectBeans, Utils.getString(R.string.inja_business_status), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (companyRegisterStatus != null && StringUtils.isEmpty(companyRegisterStatus.getValue())
                                && companyRegisterStatus.getValue().equals(companyRegisterStatusList.get(position).getValue())) {
                            return;
                        }
                        companyRegisterStatus = companyRegisterStatusList.get(position);
                        setCompanyRegisterStatusTxt();
                    }
                });
            }
            companyRegisterStatusSelectDialog.setSelectBeans(selectBeans);
            if (!companyRegisterStatusSelectDialog.isShow()) {
                companyRegisterStatusSelectDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    private void dismissCompanyRegisterStatusSelectDialog() {
        if (companyRegisterStatusSelectDialog != null && companyRegisterStatusSelectDialog.isShow()) {
            companyRegisterStatusSelectDialog.dismiss();
        }
    }

    /**
     * Currency options for the capital fields. A pick goes to the status through setCurrencyTxt.
     */
    private void showCurrencySelectDialog() {
        if (currencyList != null && currencyList.size() > 0) {
            ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
            InjaSelectBean selectBean;
            for (BaseValue baseValue : currencyList) {
                if (currency != null && currency.getValue().equals(baseValue.getValue())) {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), true);
                } else {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), false);
                }
                selectBeans.add(selectBean);
            }
            if (currencySelectDialog == null) {
                currencySelectDialog = new InjaListSelectDialog(selectBeans, Utils.getString(R.string.inja_currency), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (currency != null && StringUtils.isEmpty(currency.getValue())
                                && currency.getValue().equals(currencyList.get(position).getValue())) {
                            return;
                        }
                        currency = currencyList.get(position);
                        setCurrencyTxt();
                    }
                });
            }
            currencySelectDialog.setSelectBeans(selectBeans);
            if (!currencySelectDialog.isShow()) {
                currencySelectDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    private void dismissCurrencySelectDialog() {
        if (currencySelectDialog != null && currencySelectDialog.isShow()) {
            currencySelectDialog.dismiss();
        }
    }

    /**
     * Company type options. A pick goes to the status through setCompanyTypeTxt.
     */
    private void showCompanyTypeSelectDialog() {
        if (companyTypeList != null && companyTypeList.size() > 0) {
            ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
            InjaSelectBean selectBean;
            for (BaseValue baseValue : companyTypeList) {
                if (companyType != null && companyType.getValue().equals(baseValue.getValue())) {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), true);
                } else {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), false);
                }
                selectBeans.add(selectBean);
            }
            if (companyTypeDialog == null) {
                companyTypeDialog = new InjaListSelectDialog(selectBeans, Utils.getString(R.string.inja_company_details_company_type), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (companyType != null && StringUtils.isEmpty(companyType.getValue())
                                && companyType.getValue().equals(companyTypeList.get(position).getValue())) {
                            return;
                        }
                        companyType = companyTypeList.get(position);
                        setCompanyTypeTxt();
                    }
                });
            }
            companyTypeDialog.setSelectBeans(selectBeans);
            if (!companyTypeDialog.isShow()) {
                companyTypeDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    private void dismissCompanyTypeSelectDialog() {
        if (companyTypeDialog != null && companyTypeDialog.isShow()) {
            companyTypeDialog.dismiss();
        }
    }

    /**
     * Taxpayer type options. A pick goes to the status through setRatepayerTypeTxt.
     */
    private void showRatepayerTypeSelectDialog() {
        if (ratepayerTypeList != null && ratepayerTypeList.size() > 0) {
            ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
            InjaSelectBean selectBean;
            for (BaseValue baseValue : ratepayerTypeList) {
                if (ratepayerType != null && ratepayerType.getValue().equals(baseValue.getValue())) {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), true);
                } else {
                    selectBean = new InjaSelectBean(baseValue.getMeaning(), baseValue.getDescription(), false);
                }
                selectBeans.add(selectBean);
            }
            if (ratepayerTypeDialog == null) {
                ratepayerTypeDialog = new InjaListSelectDialog(selectBeans, Utils.getString(R.string.inja_company_details_ratepayer_type), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (ratepayerType != null && StringUtils.isEmpty(ratepayerType.getValue())
                                && ratepayerType.getValue().equals(ratepayerTypeList.get(position).getValue())) {
                            return;
                        }
                        ratepayerType = ratepayerTypeList.get(position);
                        setRatepayerTypeTxt();
                    }
                });
            }
            ratepayerTypeDialog.setSelectBeans(selectBeans);
            if (!ratepayerTypeDialog.isShow()) {
                ratepayerTypeDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    private void dismissRatepayerTypeSelectDialog() {
        if (ratepayerTypeDialog != null && ratepayerTypeDialog.isShow()) {
            ratepayerTypeDialog.dismiss();
        }
    }

    @OnClick(R2.id.tv_business_status)
    public void selectRegisterStatus() {
        showCompanyRegisterStatusSelectDialog();
    }

    @OnClick(R2.id.tv_currency)
    public void selectCurrency() {
        showCurrencySelectDialog();
    }

    @OnClick(R2.id.tv_company_type)
    public void selectCompanyType() {
        showCompanyTypeSelectDialog();
    }

    @OnClick(R2.id.tv_ratepayer_type)
    public void selectRatepayerType() {
        showRatepayerTypeSelectDialog();
    }

    /**
     * The chosen country comes back in onActivityResult under REQUEST_CODE_SELECT_COUNTRY.
     */
    @OnClick({R2.id.cl_country_sign_in, R2.id.tv_country_sign_in})
    public void selectCountry() {
        Intent intent = new Intent(getActivity(), InjaCountrySelectActivity.class);
        intent.putExtra("TITLE", Utils.getString(R.string.inja_choose_register_country));
        startActivityForResult(intent, REQUEST_CODE_SELECT_COUNTRY);
    }

    /**
     * The area dialog needs a country id, so nothing happens until a country is known.
     */
    @OnClick({R2.id.cl_provinces, R2.id.tv_provinces})
    public void selectProvinces() {
        if (country == null) {
            return;
        }
        showAreaSelectDialog();
    }

    private void showAreaSelectDialog() {
        if (injaAreaSelectDialg == null) {
            int countryId = 0;
            if (country != null) {
                countryId = country.getCountryId();
            }
            // The callback receives up to four levels, and any of them may be null. Its parameters
            // share names with the fields, so the fields are written through this.
            injaAreaSelectDialg = new InjaAreaSelectDialg(countryId, (mProvider, mCity, area, mStreets) -> {
                ArrayList<InjaArea> areaArrayList = new ArrayList<>();
                if (mProvider != null) {
                    this.mProvider = mProvider;
                    areaArrayList.add(this.mProvider);
                }
                if (mCity != null) {
                    this.mCity = mCity;
                    areaArrayList.add(this.mCity);
                }
                if (area != null) {
                    this.area = area;
                    areaArrayList.add(this.area);
                }
                if (mStreets != null) {
                    this.mStreets = mStreets;
                    areaArrayList.add(this.mStreets);
                }
                // Names are joined with no separator. For example, province A, city B and district
                // C with no street give "ABC" in the province box and in the stored full region
                // name.
                StringBuilder areaStr = new StringBuilder();
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setRegionId(areaArrayList);
                    if (mProvider != null) {
                        injaCompanyVerifyStatus.setRegisteredProvinceId(String.valueOf(mProvider.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredProvinceName(mProvider.getRegionName());
                        areaStr.append(mProvider.getRegionName());
                    }
                    if (mCity != null) {
                        injaCompanyVerifyStatus.setRegisteredCityId(String.valueOf(mCity.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredCityName(mCity.getRegionName());
                        areaStr.append(mCity.getRegionName());
                    }
                    if (area != null) {
                        injaCompanyVerifyStatus.setRegisteredDistrictId(String.valueOf(area.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredDistrictName(area.getRegionName());
                        areaStr.append(area.getRegionName());
                    }
                    if (mStreets != null) {
                        injaCompanyVerifyStatus.setRegisteredRegionId(String.valueOf(mStreets.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredRegionName(mStreets.getRegionName());
                        areaStr.append(mStreets.getRegionName());
                    } else if (area != null) {
                        injaCompanyVerifyStatus.setRegisteredRegionId(String.valueOf(area.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredRegionName(area.getRegionName());
                    }
                    tvProvinces.setText(areaStr.toString());
                    tvProvinces.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
                    injaCompanyVerifyStatus.setRegisteredAllRegionName(areaStr.toString());
                }
            });
        }
        if (!injaAreaSelectDialg.isShow()) {
            injaAreaSelectDialg.show(getActivity().getSupportFragmentManager());
        }
    }

    private void dismissAreaSelectDialog() {
        if (injaAreaSelectDialg != null && injaAreaSelectDialg.isShow()) {
            injaAreaSelectDialg.dismiss();
        }
    }

    /**
     * One picker serves all three date fields. Its callback reads selectDatePosition when a date
     * is picked, not when the picker was made. now, in "yyyy-MM-dd HH:mm" form, is the default
     * position; choices are limited to 1900–2100.
     */
    private void initDatePicker() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns date and time, but only the date is kept. For example,
                // "1999-12-31 00:00" becomes "1999-12-31".
                if (!StringUtils.isEmpty(time) && time.length() > 10) {
                    time = time.substring(0, 10);
                }
                if (selectDatePosition == SELECT_ESTABLISHMENT_DATE) {
                    if (injaCompanyVerifyStatus != null) {
                        injaCompanyVerifyStatus.setBuildDate(time);
                    }
                    tvEstablishment.setText(time);
                } else if (selectDatePosition == SELECT_ISSUE_DATE) {
                    if (injaCompanyVerifyStatus != null) {
                        injaCompanyVerifyStatus.setLicenceStartDate(time);
                    }
                    tvIssueDate.setText(time);
                    tvIssueDate.setTextColor(Utils.getColor(R.color.inja_main_color));
                } else {
                    if (injaCompanyVerifyStatus != null) {
                        injaCompanyVerifyStatus.setLicenceEndDate(time);
                        // Only the first character is matched, so the optional sign can never be
                        // followed by a digit and only a digit matches. A date such as
                        // "2030-01-01" clears the long-term flag; text that starts with anything
                        // else sets it to 1.
                        Pattern pattern = Pattern.compile("^[-+]?[0-9]");
                        Matcher matcher = pattern.matcher(time.substring(0, 1));
                        if (matcher.matches()) {
                            injaCompanyVerifyStatus.setLongTermFlag(0);
                        } else {
                            injaCompanyVerifyStatus.setLongTermFlag(1);
                        }
                    }
                    tvExpirationDate.setText(time);
                    tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_main_color));
                }
            }
        }, "1900-01-01 00:00", "2100-01-01 00:00");
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        customDatePicker.setPageColor(R.color.inja_main_color);//页面字体颜色
    }

    /**
     * Opens on the stored date only when it is exactly 10 characters (yyyy-MM-dd), adding " 00:00"
     * to match the picker format. Any other stored value, or none, opens on today.
     */
    @OnClick({R2.id.tv_establishment})
    public void selectEstablishmentDate() {
        selectDatePosition = SELECT_ESTABLISHMENT_DATE;
        if (customDatePicker == null) {
            initDatePicker();
        }
        if (injaCompanyVerifyStatus == null) {
            customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_establishment_date)));
        } else {
            String selectDate = injaCompanyVerifyStatus.getBuildDate();
            if (StringUtils.isEmpty(selectDate)) {
                customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_establishment_date)));
            } else if (selectDate.length() == 10) {
                customDatePicker.show(selectDate + " 00:00", false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_establishment_date)));
                customDatePicker.setSelectedTime(selectDate + " 00:00");
            } else {
                customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_establishment_date)));
            }
        }
    }

    /**
     * Same preselection rule as the establishment date, applied to the licence start date.
     */
    @OnClick({R2.id.tv_issue_date})
    public void selectIssueDate() {
        selectDatePosition = SELECT_ISSUE_DATE;
        if (customDatePicker == null) {
            initDatePicker();
        }
        if (injaCompanyVerifyStatus == null) {
            customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_start_date)));
        } else {
            String selectDate = injaCompanyVerifyStatus.getLicenceStartDate();
            if (StringUtils.isEmpty(selectDate)) {
                customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_start_date)));
            } else {
                if (selectDate.length() == 10) {
                    customDatePicker.show(selectDate + " 00:00", false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_start_date)));
                    customDatePicker.setSelectedTime(selectDate + " 00:00");
                } else {
                    customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_start_date)));
                }
            }
        }
    }

    /**
     * Same preselection rule for the end date. It differs in passing true as the second argument
     * of show, on every path.
     */
    @OnClick({R2.id.tv_expiration_date})
    public void selectExpirationDate() {
        selectDatePosition = SELECT_EXPIRATION_DATE;
        if (customDatePicker == null) {
            initDatePicker();
        }
        if (injaCompanyVerifyStatus == null) {
            customDatePicker.show(now, true, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_end_date)));
        } else {
            String selectDate = injaCompanyVerifyStatus.getLicenceEndDate();
            if (StringUtils.isEmpty(selectDate)) {
                customDatePicker.show(now, true, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_end_date)));
            } else {
                if (selectDate.length() == 10) {
                    customDatePicker.show(selectDate + " 00:00", true, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_end_date)));
                    customDatePicker.setSelectedTime(selectDate + " 00:00");
                } else {
                    customDatePicker.show(now, true, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_end_date)));
                }
            }
        }
    }

    /**
     * Also fires when refreshData calls setText, which writes the same value straight back. A
     * non-empty entry resets the hint colour that validation turned red.
     */
    @OnTextChanged(value = R2.id.edit_company_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setEnterpriseName(s.toString());
        }
        if (s.length() > 0) {
            editCompanyName.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * Stores the code in whichever status field the classification selects, as checkQccInfo
     * expects. The presenter's group enterprise test then shows or hides the group switch on the
     * panel that belongs to the current nature.
     */
    @OnTextChanged(value = R2.id.edit_social_credit_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSocialCodeChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            if ("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())) {
                injaCompanyVerifyStatus.setUnifiedSocialCode(s.toString());
            } else {
                injaCompanyVerifyStatus.setEnterpriseCode(s.toString());
            }
        }
        if (s.length() > 0) {
            editSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
        if (getPresenter().isGroupEnterprise(s.toString())) {
            if (companyNature == null || "GOV_INSTITUTION".equals(companyNature.getValue()) ||
                    "ENTERPRISE".equals(companyNature.getValue())) {
                tvGroupEnterpriseFlag.setVisibility(View.VISIBLE);
                switchGroupEnterprise.setVisibility(View.VISIBLE);
            } else {
                tvOtherGroupEnterpriseFlag.setVisibility(View.VISIBLE);
                switchOtherGroupEnterprise.setVisibility(View.VISIBLE);
            }
        } else {
            if (companyNature == null || "GOV_INSTITUTION".equals(companyNature.getValue()) ||
                    "ENTERPRISE".equals(companyNature.getValue())) {
                tvGroupEnterpriseFlag.setVisibility(View.GONE);
                switchGroupEnterprise.setVisibility(View.GONE);
            } else {
                tvOtherGroupEnterpriseFlag.setVisibility(View.GONE);
                switchOtherGroupEnterprise.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the legal representative in the status and clears the red hint once text is entered.
     */
    @OnTextChanged(value = R2.id.edit_legal_person, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onLegalRepNameChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setLegalRepName(s.toString());
        }
        if (s.length() > 0) {
            editLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * Both accounting entity boxes write to one status field, and refreshData fills both from it.
     */
    @OnTextChanged(value = R2.id.edit_accounting_entity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountingEntityChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setAccountingEntity(s.toString());
        }
        if (s.length() > 0) {
            editAccountingEntity.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = R2.id.edit_other_accounting_entity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOtherAccountingEntityChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setAccountingEntity(s.toString());
        }
        if (s.length() > 0) {
            editOtherAccountingEntity.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * Short name, English name and D&B code are optional; validation never marks them, so no hint
     * reset is needed.
     */
    @OnTextChanged(value = R2.id.edit_details_for_short_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyShortNameChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setShortName(s.toString());
        }
    }

    @OnTextChanged(value = R2.id.edit_details_name_e_n, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyEnNameChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setEnterpriseNameEn(s.toString());
        }
    }

    @OnTextChanged(value = R2.id.edit_dun_braddock_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onDunBraddockCodeChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setDnbCode(s.toString());
        }
    }

    /**
     * Stores the address detail, which checkCompanyVerifyInfo requires.
     */
    @OnTextChanged(value = R2.id.edit_details_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegisterAddressChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setAddressDetail(s.toString());
        }
        if (s.length() > 0) {
            editDetailsAddress.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * Capital values are stored as the raw text entered; only emptiness is checked later.
     */
    @OnTextChanged(value = R2.id.edit_registered_capital, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegisterCapitalChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setRegisteredCapital(s.toString());
        }
        if (s.length() > 0) {
            editRegisteredCapital.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = R2.id.edit_paid_in_capital, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPaidInCapitalChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setPaidInCapital(s.toString());
        }
        if (s.length() > 0) {
            editPaidInCapital.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = R2.id.edit_business_scope, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onBusinessScopeChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setBusinessScope(s.toString());
        }
        if (s.length() > 0) {
            editBusinessScope.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * Shares the enterprise name with the main panel, so switching nature keeps what was typed.
     */
    @OnTextChanged(value = R2.id.edit_other_company_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOtherCompanyNameChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setEnterpriseName(s.toString());
        }
        if (s.length() > 0) {
            editOtherCompanyName.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * The other panel always stores the enterprise code, whatever the classification.
     */
    @OnTextChanged(value = R2.id.edit_other_social_credit_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOtherCompanyCodeChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setEnterpriseCode(s.toString());
        }
        if (s.length() > 0) {
            editOtherSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = R2.id.edit_other_legal_person, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOtherLegalPersonChanged(Editable s) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setLegalRepName(s.toString());
        }
        if (s.length() > 0) {
            editOtherLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * The host shows the picker; position 0 takes a photo and any other position opens the album.
     * Without a host, the tap does nothing.
     */
    @OnClick(R2.id.cl_upload)
    public void takeCompanyCardPhoto() {
        if (activityEvent != null) {
            activityEvent.showSelectPhotoDialog(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 0) {
                        takePhoto();
                    } else {
                        selectPhotoFromAlbum();
                    }
                }
            });
        }
    }

    public static InjaCompanyInfoFragment newInstance() {
        return new InjaCompanyInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.e(TAG, "onAttach");
        if (context instanceof ICompanyVerifyActivityEvent) {
            activityEvent = (ICompanyVerifyActivityEvent) context;
        }
    }

    /**
     * Closes every dialog the fragment may have opened and drops the host reference. After this,
     * showPhoto returns at once and no query can start.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.e(TAG, "onDetach");
        activityEvent = null;
        dismissCompanyNatureSelectDialog();
        dismissCompanyCardTypeSelectDialog();
        dismissCompanyRegisterStatusSelectDialog();
        dismissCurrencySelectDialog();
        dismissCompanyTypeSelectDialog();
        dismissRatepayerTypeSelectDialog();
        dismissOcrErrorDialog();
        dismissAreaSelectDialog();
    }

    /**
     * Each time the step becomes visible, it configures the host's step indicator and buttons for
     * step one. It then takes the host's status object again, so later writes go to the host's
     * current object, and reloads the views from it.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (activityEvent != null) {
            activityEvent.setStep(1);
            activityEvent.setIsSuppliersFragment(false);
            activityEvent.setNoticeVisible(false);
            activityEvent.setPolicyProtocolVisible(false);
            activityEvent.setNextStepBtnTxt(Utils.getString(R.string.base_next_step));
            activityEvent.setNextStepBtnVisible(true);
            activityEvent.setNextStepBtnEnable(true);
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }

        refreshData();
    }

    /**
     * Takes the status before initData, so initDataSuccess can match selections against it. It
     * also wires the switches and prepares the camera file, which openCamera needs.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (activityEvent != null) {
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
        getPresenter().initData();

        // The listener sets the switch position itself after updating the flag, so the view and
        // the status stay in step.
        swMicroEnterprises.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setMicroBusinessFlag(1);
                }
                swMicroEnterprises.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setMicroBusinessFlag(0);
                }
                swMicroEnterprises.setOpened(false);
            }
        });

        // Both group enterprise switches share one flag, and each shows or hides its own
        // accounting entity row.
        switchGroupEnterprise.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setGroupEnterpriseFlag(1);
                }
                switchGroupEnterprise.setOpened(true);
                clAccountingEntity.setVisibility(View.VISIBLE);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setGroupEnterpriseFlag(0);
                }
                switchGroupEnterprise.setOpened(false);
                clAccountingEntity.setVisibility(View.GONE);
            }
        });

        switchOtherGroupEnterprise.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setGroupEnterpriseFlag(1);
                }
                switchOtherGroupEnterprise.setOpened(true);
                clOtherAccountingEntity.setVisibility(View.VISIBLE);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setGroupEnterpriseFlag(0);
                }
                switchOtherGroupEnterprise.setOpened(false);
                clOtherAccountingEntity.setVisibility(View.GONE);
            }
        });

        initCardFile();
    }

    /**
     * Does nothing when isFastClick() is true. Otherwise it copies the status into every view.
     * Each setText fires the matching text handler, which writes the same value back. The photo is
     * loaded only when an upload URL exists.
     */
    private void refreshData() {
        if (isFastClick()) {
            return;
        }
        if (injaCompanyVerifyStatus != null) {
            if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getCredentialsPictureUrl())) {
                ImageLoadUtils.loadImageFile(ivCompanyPhoto, injaCompanyVerifyStatus.getCredentialsPictureUrl(), "hskp", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                tvUpload.setVisibility(View.GONE);
            }
            editCompanyName.setText(injaCompanyVerifyStatus.getEnterpriseName());
            editOtherCompanyName.setText(injaCompanyVerifyStatus.getEnterpriseName());
            // Shows the unified code for ENTERPRISE when one exists, otherwise the enterprise
            // code; with neither, both code boxes keep their text.
            if ("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode()) &&
                    !StringUtils.isEmpty(injaCompanyVerifyStatus.getUnifiedSocialCode())) {
                editSocialCreditCode.setText(injaCompanyVerifyStatus.getUnifiedSocialCode());
                editOtherSocialCreditCode.setText(injaCompanyVerifyStatus.getUnifiedSocialCode());
            } else if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseCode())) {
                editSocialCreditCode.setText(injaCompanyVerifyStatus.getEnterpriseCode());
                editOtherSocialCreditCode.setText(injaCompanyVerifyStatus.getEnterpriseCode());
            }

            editLegalPerson.setText(injaCompanyVerifyStatus.getLegalRepName());
            editOtherLegalPerson.setText(injaCompanyVerifyStatus.getLegalRepName());
            editDetailsForShortContent.setText(injaCompanyVerifyStatus.getShortName());
            editDetailsNameEN.setText(injaCompanyVerifyStatus.getEnterpriseNameEn());
            editDunBraddockCode.setText(injaCompanyVerifyStatus.getDnbCode());
            editDetailsAddress.setText(injaCompanyVerifyStatus.getAddressDetail());
            tvEstablishment.setText(injaCompanyVerifyStatus.getBuildDate());
            // An empty start date shows the field label as text in hint colour, which is why
            // validation colours the text and not the hint.
            if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceStartDate())) {
                tvIssueDate.setText(injaCompanyVerifyStatus.getLicenceStartDate());
                tvIssueDate.setTextColor(Utils.getColor(R.color.inja_main_color));
            } else {
                tvIssueDate.setText(Utils.getString(R.string.inja_company_details_start_date));
                tvIssueDate.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            }
            // A long-term flag of 1 shows the long-term label whatever end date is stored.
            if (injaCompanyVerifyStatus.getLongTermFlag() == 1) {
                tvExpirationDate.setText(Utils.getString(R.string.inja_long_term));
                tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_main_color));
            } else {
                if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceEndDate())) {
                    tvExpirationDate.setText(injaCompanyVerifyStatus.getLicenceEndDate());
                    tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_main_color));
                } else {
                    tvExpirationDate.setText(Utils.getString(R.string.inja_company_details_end_date));
                    tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
                }
            }
            editRegisteredCapital.setText(injaCompanyVerifyStatus.getRegisteredCapital());
            editPaidInCapital.setText(injaCompanyVerifyStatus.getPaidInCapital());
            editBusinessScope.setText(injaCompanyVerifyStatus.getBusinessScope());
            swMicroEnterprises.setOpened(injaCompanyVerifyStatus.getMicroBusinessFlag() == 1);

            switchGroupEnterprise.setOpened(injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1);
            clAccountingEntity.setVisibility(injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1 ? View.VISIBLE : View.GONE);
            editAccountingEntity.setText(injaCompanyVerifyStatus.getAccountingEntity());

            switchOtherGroupEnterprise.setOpened(injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1);
            clOtherAccountingEntity.setVisibility(injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1 ? View.VISIBLE : View.GONE);
            editOtherAccountingEntity.setText(injaCompanyVerifyStatus.getAccountingEntity());

            tvProvinces.setText(injaCompanyVerifyStatus.getRegisteredAllRegionName());
            // A sync flag of 1 reveals the details panel; this method never hides it.
            if (injaCompanyVerifyStatus.getQccSyncFlag() == 1) {
                clCompanyDetails.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Called once the presenter has its lists. The nature comes from the stored classification, or
     * the first entry when there is none or no match. The country is looked up from the stored id
     * string; a value like "abc" throws, the exception is ignored, and country stays null.
     */
    @Override
    public void initDataSuccess() {
        companyNatureList = getPresenter().getCompanyNatureList();
        if (companyNatureList != null && companyNatureList.size() > 0) {
            if (injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getClassificationCode())) {
                companyNature = getPresenter().getCompanyNatureByValue(injaCompanyVerifyStatus.getClassificationCode());
            }
            if (companyNature == null) {
                companyNature = companyNatureList.get(0);
            }
        }
        companyCardTypeList = getPresenter().getCompanyCardTypeByNature(companyNature);
        companyRegisterStatusList = getPresenter().getCompanyRegisterStatusList();

        currencyList = getPresenter().getCurrencyList();
        companyTypeList = getPresenter().getCompanyTypeList();
        ratepayerTypeList = getPresenter().getRatepayerTypeList();

        if (injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getRegisteredCountryId())) {
            try {
                country = getPresenter().getCountryById(Integer.parseInt(injaCompanyVerifyStatus.getRegisteredCountryId()));
            } catch (Exception e) {
            }
        }

        startInitData();
    }

    /**
     * The nature is applied before the card type, because setCompanyCardTxt reads companyNature to
     * decide panel visibility.
     */
    private void startInitData() {
        setCompanyNatureTxt();

        if (companyCardTypeList != null && companyCardTypeList.size() > 0) {
            if (injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getCertificateType())) {
                for (BaseValue baseValue : companyCardTypeList) {
                    if (injaCompanyVerifyStatus.getCertificateType().equals(baseValue.getValue())) {
                        companyCardType = baseValue;
                        break;
                    }
                }
            }
            if (companyCardType == null) {
                companyCardType = companyCardTypeList.get(0);
            }
        }
        setCompanyCardTxt();
        setCompanyInfoForSelectItem();
    }

    /**
     * Each dropdown takes the status code when there is one and falls back to the first entry only
     * when still null. For example, with no stored currency and a currency already chosen, the
     * choice is kept. With a stored code that the presenter cannot match, the first entry is used.
     */
    private void setCompanyInfoForSelectItem() {
        if (companyRegisterStatusList != null && companyRegisterStatusList.size() > 0) {
            if (injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getRegistrationStatus())) {
                companyRegisterStatus = getPresenter().getRegisterStatusByValue(injaCompanyVerifyStatus.getRegistrationStatus());
            }
            if (companyRegisterStatus == null) {
                companyRegisterStatus = companyRegisterStatusList.get(0);
            }
        }
        setCompanyRegisterStatusTxt();
        if (currencyList != null && currencyList.size() > 0) {
            if (injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getCurrencyCode())) {
                currency = getPresenter().getCurrencyByValue(injaCompanyVerifyStatus.getCurrencyCode());
            }
            if (currency == null) {
                currency = currencyList.get(0);
            }
        }
        setCurrencyTxt();
        if (companyTypeList != null && companyTypeList.size() > 0) {
            if (injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseType())) {
                companyType = getPresenter().getCompanyTypeByValue(injaCompanyVerifyStatus.getEnterpriseType());
            }
            if (companyType == null) {
                companyType = companyTypeList.get(0);
            }
        }
        setCompanyTypeTxt();
        if (ratepayerTypeList != null && ratepayerTypeList.size() > 0) {
            if (injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getTaxpayerType())) {
                ratepayerType = getPresenter().getRatepayerTypeByValue(injaCompanyVerifyStatus.getTaxpayerType());
            }
            if (ratepayerType == null) {
                ratepayerType = ratepayerTypeList.get(0);
            }
        }
        setRatepayerTypeTxt();
        setCountryTxt();
    }

    /**
     * Non-CN countries disable the province box and clear its text, so no old region name stays on
     * screen.
     */
    private void setCountryTxt() {
        if (country != null) {
            tvCountrySignIn.setText(country.getCountryName());
            if ("CN".equals(country.getCountryCode())) {
                tvProvinces.setEnabled(true);
                tvProvinces.setHint(Utils.getString(R.string.inja_please_select));
            } else {
                tvProvinces.setEnabled(false);
                tvProvinces.setText("");
                tvProvinces.setHint(Utils.getString(R.string.inja_not_need_fill_in));
            }
        }
    }

    /**
     * Writes the value and its display meaning together, so the status always holds a matching
     * pair.
     */
    private void setCompanyRegisterStatusTxt() {
        if (companyRegisterStatus != null) {
            tvBusinessStatus.setText(companyRegisterStatus.getMeaning());
            if (injaCompanyVerifyStatus != null) {
                injaCompanyVerifyStatus.setRegistrationStatus(companyRegisterStatus.getValue());
                injaCompanyVerifyStatus.setRegistrationStatusMeaning(companyRegisterStatus.getMeaning());
            }
        }
    }

    private void setCurrencyTxt() {
        if (currency != null) {
            tvCurrency.setText(currency.getMeaning());
            if (injaCompanyVerifyStatus != null) {
                injaCompanyVerifyStatus.setCurrencyCode(currency.getValue());
                injaCompanyVerifyStatus.setCurrencyMeaning(currency.getMeaning());
            }
        }
    }

    private void setCompanyTypeTxt() {
        if (companyType != null) {
            tvCompanyType.setText(companyType.getMeaning());
            if (injaCompanyVerifyStatus != null) {
                injaCompanyVerifyStatus.setEnterpriseType(companyType.getValue());
                injaCompanyVerifyStatus.setEnterpriseTypeMeaning(companyType.getMeaning());
            }
        }
    }

    private void setRatepayerTypeTxt() {
        if (ratepayerType != null) {
            tvRatepayerType.setText(ratepayerType.getMeaning());
            if (injaCompanyVerifyStatus != null) {
                injaCompanyVerifyStatus.setTaxpayerType(ratepayerType.getValue());
                injaCompanyVerifyStatus.setTaxpayerTypeMeaning(ratepayerType.getMeaning());
            }
        }
    }

    /**
     * GOV_INSTITUTION and ENTERPRISE use the main panel with a label that fits the code type.
     * Every other nature uses the other panel, always shows details and hides the OCR hint. The
     * classification is written last, so the status follows the on-screen nature.
     */
    private void setCompanyNatureTxt() {
        if (companyNature != null) {
            tvCompanyNature.setText(companyNature.getMeaning());
            if ("GOV_INSTITUTION".equals(companyNature.getValue()) ||
                    "ENTERPRISE".equals(companyNature.getValue())) {
                tvOtherCardNotice.setVisibility(View.GONE);
                viewOtherCardNoticeBorder.setVisibility(View.GONE);
                clCompanyMainInfo.setVisibility(View.VISIBLE);
                if ("GOV_INSTITUTION".equals(companyNature.getValue())) {
                    tvSocialCreditCode.setText(Utils.getString(R.string.inja_company_code));
                } else {
                    tvSocialCreditCode.setText(Utils.getString(R.string.inja_social_credit_code));
                }
                clOtherCompanyInfo.setVisibility(View.GONE);
            } else {
                tvOcrNotice.setVisibility(View.GONE);
                ivOcrNotice.setVisibility(View.GONE);
                clCompanyDetails.setVisibility(View.VISIBLE);
                tvOtherCardNotice.setVisibility(View.VISIBLE);
                clOtherCompanyInfo.setVisibility(View.VISIBLE);
                viewOtherCardNoticeBorder.setVisibility(View.VISIBLE);
                clCompanyMainInfo.setVisibility(View.GONE);
                tvSocialCreditCode.setText(Utils.getString(R.string.inja_company_code));
            }
            if (injaCompanyVerifyStatus != null) {
                injaCompanyVerifyStatus.setClassificationCode(companyNature.getValue());
                injaCompanyVerifyStatus.setClassificationMeaning(companyNature.getMeaning());
            }
        }
    }

    /**
     * Visibility by nature and certificate: ENTERPRISE with BUSINESS_LICENSE shows the OCR hint
     * and query button, and shows details only after a sync flag of 1. GOV_INSTITUTION with
     * ORGANIZATION_CODE_CERTIFICATE shows the query button and details. Every other pair shows
     * details without a button.
     */
    private void setCompanyCardTxt() {
        if (companyNature != null && companyCardType != null) {
            tvCardType.setText(companyCardType.getMeaning());
            if ("ENTERPRISE".equals(companyNature.getValue()) && "BUSINESS_LICENSE".equals(companyCardType.getValue())) {
                tvOcrNotice.setVisibility(View.VISIBLE);
                ivOcrNotice.setVisibility(View.VISIBLE);
                clCheckCompany.setVisibility(View.VISIBLE);
                if (injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getQccSyncFlag() == 1) {
                    clCompanyDetails.setVisibility(View.VISIBLE);
                } else {
                    clCompanyDetails.setVisibility(View.GONE);
                }
            } else {
                tvOcrNotice.setVisibility(View.GONE);
                ivOcrNotice.setVisibility(View.GONE);
                clCheckCompany.setVisibility(View.GONE);
                if ("GOV_INSTITUTION".equals(companyNature.getValue()) && "ORGANIZATION_CODE_CERTIFICATE".equals(companyCardType.getValue())) {
                    clCheckCompany.setVisibility(View.VISIBLE);
                } else {
                    clCheckCompany.setVisibility(View.GONE);
                }
                clCompanyDetails.setVisibility(View.VISIBLE);
            }

            if (injaCompanyVerifyStatus != null) {
                injaCompanyVerifyStatus.setCertificateType(companyCardType.getValue());
                injaCompanyVerifyStatus.setCertificateTypeMeaning(companyCardType.getMeaning());
            }
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_company_info;
    }

    /**
     * The fragment is its own view for the presenter.
     */
    @Override
    protected IInjaCompanyInfoFragment createView() {
        return this;
    }

    @Override
    public void initDataError() {

    }

    @Override
    protected InjaCompanyInfoFragmentPresenter createPresenter() {
        return new InjaCompanyInfoFragmentPresenter();
    }


    /**
     * Needs storage and camera permissions; if any is missing it asks for them, and the camera
     * opens from onRequestPermissionsResult.
     */
    protected void takePhoto() {
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    /**
     * Creates the cache directory if needed, then turns the field into the file path inside it.
     * The file itself is only written by the camera app.
     */
    private void initCardFile() {
        cardPhotoFile = new File(PHOTO_FRONT_DIC);
        if (!cardPhotoFile.exists()) {
            cardPhotoFile.mkdirs();
        }
        cardPhotoFile = new File(PHOTO_FRONT_DIC, cardPhotoStr);
    }

    protected void selectPhotoFromAlbum() {
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            openAlbum();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, REQUEST_CODE_SELECT_PIC);
        }
    }

    /**
     * Checks the permissions again rather than reading grantResults, so the camera or album opens
     * only if all of them are now granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (hasPermissions(permissions)) {
                openCamera();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_PIC) {
            if (hasPermissions(permissions)) {
                openAlbum();
            }
        }
    }

    /**
     * Runs only when external storage is mounted. Older systems get a plain file URI. Newer ones
     * get a FileProvider URI whose authority is the package name plus ".provider", which must
     * match the provider declared by the app. The photo is written to cardPhotoFile.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile((cardPhotoFile));
            } else {
                imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", cardPhotoFile);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    /**
     * Lets the user choose any image through a chooser; the result arrives under
     * SELECT_PHOTO_REQUEST_CODE.
     */
    private void openAlbum() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO_REQUEST_CODE);
        }
    }

    private static final int TAKE_PHOTO_REQUEST_CODE = 5;
    private static final int SELECT_PHOTO_REQUEST_CODE = 6;

    private final String IMAGE_TYPE = "image/*";
    /**
     * Set by openCamera and passed to the camera as its output URI.
     */
    private Uri imageUri;

    /**
     * A camera result compresses cardPhotoFile, which the camera wrote. An album result turns the
     * returned URI into a file path first. A country result is applied only when the result code
     * is 8192 and the COUNTRY extra is present; the id is then stored as a string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ctlPhoto(cardPhotoFile);
        } else if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    ctlPhoto(GetImagePath.getPath(getActivity(), uri));
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_COUNTRY && resultCode == 8192) {
            if (data != null) {
                if (data.getParcelableExtra("COUNTRY") != null) {
                    country = data.getParcelableExtra("COUNTRY");
                    setCountryTxt();

                    if (injaCompanyVerifyStatus != null) {
                        injaCompanyVerifyStatus.setRegisteredCountry(country);
                        injaCompanyVerifyStatus.setRegisteredCountryCode(country.getCountryCode());
                        injaCompanyVerifyStatus.setRegisteredCountryName(country.getCountryName());
                        injaCompanyVerifyStatus.setRegisteredCountryId(String.valueOf(country.getCountryId()));
                    }
                }
            }
        }
    }

    /**
     * Compresses a picked image into PHOTO_FRONT_DIC and passes the result to showPhoto. A null or
     * empty path does nothing, and a compression error is only logged, so the screen does not
     * change.
     */
    private void ctlPhoto(String path) {
        if (path != null && path.length() > 0) {
            Luban.with(getActivity())
                    .setTargetDir(PHOTO_FRONT_DIC)
                    .ignoreBy(300)
                    .load(path)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            //压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            //压缩成功后调用，返回压缩后的图片文件
                            showPhoto(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", e.toString());
                            //当压缩过程出现问题时调用
                        }
                    }).launch();
        }
    }

    /**
     * Same compression for the camera file. It runs only if the camera actually created the file.
     */
    private void ctlPhoto(File file) {
        if (file != null && file.exists()) {
            Luban.with(getActivity())
                    .setTargetDir(PHOTO_FRONT_DIC)
                    .ignoreBy(300)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            //压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            //压缩成功后调用，返回压缩后的图片文件
                            showPhoto(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", e.toString());
                            //当压缩过程出现问题时调用
                        }
                    }).launch();
        }
    }

    /**
     * The OK button only closes the dialog.
     */
    private void showOcrErrorDialog() {
        if (ocrErrorDialog == null) {
            ocrErrorDialog = new InjaTipDialog.Builder().setContent(Utils.getString(R.string.inja_ocr_error_msg)).setContentBold(true).setOkText(Utils.getString(R.string.base_i_know)).setOnOkClickListener(new InjaTipDialog.TipClickListener() {
                @Override
                public void onOkClick() {
                }
            }).build();
        }
        if (!ocrErrorDialog.isShow()) {
            ocrErrorDialog.show(getActivity().getSupportFragmentManager());
        }
    }

    private void dismissOcrErrorDialog() {
        if (ocrErrorDialog != null && ocrErrorDialog.isShow()) {
            ocrErrorDialog.dismiss();
        }
    }

    /**
     * Shows the local file at once and hides the upload prompt, then starts OCR and the upload.
     */
    private void showPhoto(File file) {
        if (activityEvent == null) {
            return;
        }
        LogUtils.e("showPhoto", "file path = " + file.getAbsolutePath());
        ImageLoadUtils.loadImageFile(ivCompanyPhoto, file, Utils.dp2px(8), R.drawable.inja_card_photo_front);
        tvUpload.setVisibility(View.GONE);
        showLoading();
        // OCR and upload run side by side. The loading indicator is dismissed only by the OCR
        // callbacks, never by the upload result. A null activityEvent ends this method early.
        activityEvent.doBusinessCardOcr(file, new BaseVerifyActivity.BusinessCardOcrListener() {
            @Override
            public void onBusinessCardOcrSuccess(OcrResponseResult result) {
                dismissLoading();
                LogUtils.e("doBusinessCardOcr", "result received");
                JSONObject jsonObject = null;
                try {
                    // Missing words_result ends quietly. Each recognised key fills the matching
                    // main-panel box: company name, social credit code or legal person. That
                    // setText then stores the value through the text handlers.
                    jsonObject = new JSONObject(result.getJsonRes());
                    JSONObject jsonObject1 = jsonObject.optJSONObject("words_result");
                    if (jsonObject1 == null) {
                        return;
                    }
                    JSONObject jsonObject2 = jsonObject1.optJSONObject("单位名称");
                    if (jsonObject2 != null) {
                        editCompanyName.setText(jsonObject2.optString("words"));
                    }
                    jsonObject2 = jsonObject1.optJSONObject("社会信用代码");
                    if (jsonObject2 != null) {
                        editSocialCreditCode.setText(jsonObject2.optString("words"));
                    }
                    jsonObject2 = jsonObject1.optJSONObject("法人");
                    if (jsonObject2 != null) {
                        editLegalPerson.setText(jsonObject2.optString("words"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onBusinessCardOcrError(String error) {
                dismissLoading();
                LogUtils.e("doBusinessCardOcrError", "error = " + error);
            }
        });
        // The outcome arrives in onUploadFile, separately from OCR.
        getPresenter().uploadFile(file.getAbsolutePath());
    }

    /**
     * On success the returned string is the stored photo URL, which both checks require. On
     * failure the string is shown as a message.
     */
    @Override
    public void onUploadFile(boolean success, String urlOrMsg) {
        if (injaCompanyVerifyStatus != null && success) {
            injaCompanyVerifyStatus.setCredentialsPictureUrl(urlOrMsg);
        } else {
            Toast(urlOrMsg);
        }
    }

    /**
     * Returns the shared status object, which is null until a host has supplied one.
     */
    public InjaCompanyVerifyStatus getInjaCompanyVerifyStatus() {
        return injaCompanyVerifyStatus;
    }
}
