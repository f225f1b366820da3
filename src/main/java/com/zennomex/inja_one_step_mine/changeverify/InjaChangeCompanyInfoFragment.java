package com.zennomex.inja_one_step_mine.changeverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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
import com.zennomex.inja_one_step_mine.activity.ICompanyVerifyActivityEvent;
import com.zennomex.inja_one_step_mine.fragment.IFragmentCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 变更资料-企业信息页面
 * **/
public class InjaChangeCompanyInfoFragment extends BaseFragment<InjaChangeCompanyInfoFragmentPresenter, IInjaChangeCompanyInfoFragment> implements IInjaChangeCompanyInfoFragment, IFragmentCallback {

    /**
     * Log tag used by the attach and detach logging.
     */
    private static final String TAG = "InjaCompanyInfoFragment";

    /**
     * Scroll container that checkCompanyVerifyInfo scrolls so that the first missing field comes
     * into view.
     */
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_company_nature)
    TextView tvCompanyNature;
    /**
     * Block holding the check button; setCompanyCardTxt shows it only for certain nature and card
     * pairs, and refreshData hides it once the model is loaded.
     */
    @BindView(R.id.cl_check_company)
    ConstraintLayout clCheckCompany;
    /**
     * Company detail block. checkCompanyVerifyInfo refuses to pass while it is GONE, and
     * onQccSuccess, onQccError and refreshData make it visible.
     */
    @BindView(R.id.cl_company_details)
    ConstraintLayout clCompanyDetails;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_ocr_notice)
    TextView tvOcrNotice;
    @BindView(R.id.iv_ocr_notice)
    ImageView ivOcrNotice;
    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.tv_social_credit_code)
    TextView tvSocialCreditCode;
    /**
     * Main code input. Its watcher stores the text as the unified social code or the enterprise
     * code depending on the classification, and refreshData disables it once model data is shown.
     */
    @BindView(R.id.edit_social_credit_code)
    EditText editSocialCreditCode;
    @BindView(R.id.edit_legal_person)
    EditText editLegalPerson;
    @BindView(R.id.edit_details_for_short_content)
    EditText editDetailsForShortContent;
    @BindView(R.id.edit_details_nameEN)
    EditText editDetailsNameEN;
    @BindView(R.id.edit_dunBraddock_code)
    EditText editDunBraddockCode;
    @BindView(R.id.tv_country_signIn)
    TextView tvCountrySignIn;
    @BindView(R.id.edit_details_address)
    EditText editDetailsAddress;
    @BindView(R.id.tv_establishment)
    TextView tvEstablishment;
    @BindView(R.id.tv_issue_date)
    TextView tvIssueDate;
    @BindView(R.id.tv_expiration_date)
    TextView tvExpirationDate;
    @BindView(R.id.edit_registered_capital)
    EditText editRegisteredCapital;
    @BindView(R.id.edit_paid_in_capital)
    EditText editPaidInCapital;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    @BindView(R.id.tv_ratepayer_type)
    TextView tvRatepayerType;
    @BindView(R.id.edit_business_scope)
    EditText editBusinessScope;
    @BindView(R.id.iv_company_photo)
    ImageView ivCompanyPhoto;
    @BindView(R.id.btn_check_company)
    Button btnCheckCompany;
    /**
     * Micro-enterprise switch; its listener stores 1 or 0 in the model's micro business flag.
     */
    @BindView(R.id.sw_micro_enterprises)
    SwitchView swMicroEnterprises;
    /**
     * Group-enterprise switch for the main block. It shares the model's group enterprise flag with
     * the other-institution switch and toggles the accounting entity block.
     */
    @BindView(R.id.switchGroupEnterprise)
    SwitchView switchGroupEnterprise;
    @BindView(R.id.tv_groupEnterprise_flag)
    TextView tvGroupEnterpriseFlag;
    @BindView(R.id.tv_provinces)
    TextView tvProvinces;
    @BindView(R.id.cl_accounting_entity)
    ConstraintLayout clAccountingEntity;
    @BindView(R.id.edit_accounting_entity)
    EditText editAccountingEntity;
    @BindView(R.id.edit_other_accounting_entity)
    EditText editOtherAccountingEntity;
    /**
     * The "other" inputs feed the same model fields as the main inputs (name, enterprise code,
     * legal rep), so only one block's values reach the model at a time in practice.
     */
    @BindView(R.id.edit_other_company_name)
    EditText editOtherCompanyName;
    @BindView(R.id.edit_other_social_credit_code)
    EditText editOtherSocialCreditCode;
    @BindView(R.id.edit_other_legal_person)
    EditText editOtherLegalPerson;
    @BindView(R.id.view_other_card_notice_border)
    View viewOtherCardNoticeBorder;

    //其他机构
    @BindView(R.id.cl_other_accounting_entity)
    ConstraintLayout clOtherAccountingEntity;
    @BindView(R.id.switch_other_group_enterprise)
    SwitchView switchOtherGroupEnterprise;
    @BindView(R.id.tv_other_card_notice)
    TextView tvOtherCardNotice;
    @BindView(R.id.tv_other_group_enterprise_flag)
    TextView tvOtherGroupEnterpriseFlag;
    @BindView(R.id.cl_other_company_info)
    ConstraintLayout clOtherCompanyInfo;
    @BindView(R.id.cl_company_main_info)
    ConstraintLayout clCompanyMainInfo;


    /**
     * Permission request codes; onRequestPermissionsResult uses them to decide whether the camera
     * or the album opens after the grant.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x1001;
    private static final int REQUEST_CODE_SELECT_PIC = 0x1002;
    /**
     * Request code for the country picker; its result is read in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_COUNTRY = 0x1003;

    /**
     * Host activity callbacks. Set in onAttach only when the context implements the interface and
     * cleared in onDetach, so every use is null-checked.
     */
    private ICompanyVerifyActivityEvent activityEvent;
    /**
     * Shared model being edited. It is fetched from the host in onBindView and again on each
     * onSupportVisible, and every handler writes into it only when it is non-null.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    /**
     * Current selections for the six list fields. Each has a set...Txt method that shows its
     * meaning and stores its value and meaning in the model.
     */
    private BaseValue companyNature;
    private BaseValue companyCardType;
    private BaseValue companyRegisterStatus;
    private BaseValue currency;
    private BaseValue companyType;
    private BaseValue ratepayerType;
    /**
     * Option lists loaded from the presenter in initDataSuccess. The card type list is reloaded
     * whenever the nature changes.
     */
    private ArrayList<BaseValue> companyNatureList;
    private ArrayList<BaseValue> companyCardTypeList;
    private ArrayList<BaseValue> companyRegisterStatusList;
    private ArrayList<BaseValue> currencyList;
    private ArrayList<BaseValue> companyTypeList;
    private ArrayList<BaseValue> ratepayerTypeList;
    /**
     * Selection dialogs are built on first show and reused; their click listeners read the fields
     * at click time, so they always see the current lists.
     */
    private InjaListSelectDialog companyNatureSelectDialog;
    private InjaListSelectDialog companyCardTypeSelectDialog;
    private InjaListSelectDialog companyRegisterStatusSelectDialog;
    private InjaListSelectDialog currencySelectDialog;
    private InjaListSelectDialog companyTypeDialog;
    private InjaListSelectDialog ratepayerTypeDialog;

    /**
     * Region dialog, built once with the country id that is current at the time it is first built.
     */
    private InjaAreaSelectDialg injaAreaSelectDialg;


    /**
     * Last chosen region levels. A level the dialog reports as null keeps its previous value here.
     */
    private InjaArea mProvider;
    private InjaArea mCity;
    private InjaArea area;
    private InjaArea mStreets;


    /**
     * One picker serves three date fields; selectDatePosition tells its single result handler
     * which field receives the date.
     */
    private CustomDatePicker customDatePicker;
    private static final int SELECT_ESTABLISHMENT_DATE = 0;
    private static final int SELECT_ISSUE_DATE = 1;
    private static final int SELECT_EXPIRATION_DATE = 2;
    private int selectDatePosition = SELECT_ESTABLISHMENT_DATE;
    /**
     * Default date shown when the model holds none. It is formatted once when the picker is
     * created and not refreshed afterwards.
     */
    private String now;

    /**
     * Camera output file, set by initCardFile to cardPhoto.png inside PHOTO_FRONT_DIC.
     */
    private File cardPhotoFile = null;
    private String cardPhotoStr = "cardPhoto.png";
    /**
     * Cache subdirectory holding the camera output and also used as Luban's target directory for
     * compressed images.
     */
    private String PHOTO_FRONT_DIC = Utils.getExternalCacheDir() + File.separator + "cardPhoto";
    /**
     * Registered country. Taken from the model in initDataSuccess or from the picker result, it
     * enables or disables the region picker.
     */
    private InjaCountry country;
    /**
     * Camera and album request codes, matched in onActivityResult.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 5;//进入相机requestCode
    private static final int SELECT_PHOTO_REQUEST_CODE = 6;//选择图片requestCode
    private Uri imageUri;
    private final String IMAGE_TYPE = "image/*";

    /**
     * Snapshot of capital, name and legal rep taken in refreshData; getManualCheckFlag compares
     * the current inputs against it.
     */
    private String oldRegisteredCapital;
    private String oldEnterpriseName;
    private String oldLegalRepName;

    /**
     * Does nothing when the list is null or empty. Otherwise it builds one InjaSelectBean per
     * option and marks as checked the one whose value equals the current nature, e.g. current
     * ENTERPRISE in list [ENTERPRISE, GOV_INSTITUTION] gives checked flags [true, false].
     */
    private void showCompanyNatureSelectDialog() {
        if (companyNatureList != null && companyNatureList.size() > 0) {
            // 弹选择的对话框
            ArrayList<InjaSelectBean> injaSelectBeans = new ArrayList<>();
            for (BaseValue item : companyNatureList) {
                // Compares by value, so a different BaseValue instance with the same value still
                // counts as selected.
                if (companyNature != null && companyNature.getValue().equals(item.getValue())) {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), true));
                } else {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), false));
                }
            }

            // The listener is attached only on first creation; later calls reuse the dialog and
            // only refresh the beans.
            if (companyNatureSelectDialog == null) {
                companyNatureSelectDialog = new InjaListSelectDialog(injaSelectBeans
                        , Utils.getString(R.string.inja_company_nature), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Picking the nature already selected returns early, so the card type is
                        // not reset.
                        if (companyNature != null && !StringUtils.isEmpty(companyNature.getValue())
                                && companyNature.getValue().equals(companyNatureList.get(position).getValue())) {
                            return;
                        }
                        companyNature = companyNatureList.get(position);
                        setCompanyNatureTxt();
                        // A new nature brings a new card type list. The model's certificate type
                        // is kept if it appears in the new list, otherwise the first entry is
                        // used; e.g. a certificate type missing from the new list falls back to
                        // index 0.
                        companyCardTypeList = getPresenter().getCompanyCardTypeByNature(companyNature);
                        if (companyCardTypeList != null && companyCardTypeList.size() > 0) {
                            // Cleared first so that a card type belonging to the previous nature
                            // is never carried over into the new list.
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
                        // Updates the card label, the OCR notice, the check block visibility and
                        // the model's certificate fields.
                        setCompanyCardTxt();
                    }
                });
            }

            // Because the dialog is reused, the checked marks are refreshed on every show.
            companyNatureSelectDialog.setSelectBeans(injaSelectBeans);

            // The isShow guard keeps repeated taps from showing the same dialog twice.
            if (!companyNatureSelectDialog.isShow()) {
                companyNatureSelectDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    /**
     * Dismiss helpers are called from onDetach so that no dialog outlives the fragment's
     * attachment.
     */
    private void dismissCompanyNatureSelectDialog() {
        if (companyNatureSelectDialog != null && companyNatureSelectDialog.isShow()) {
            companyNatureSelectDialog.dismiss();
        }
    }

    /**
     * Same build, reuse and refresh pattern as the nature dialog, applied to the card types of the
     * current nature.
     */
    private void showCompanyCardTypeSelectDialog() {
        if (companyCardTypeList != null && companyCardTypeList.size() > 0) {
            // 弹选择的对话框
            ArrayList<InjaSelectBean> injaSelectBeans = new ArrayList<>();
            for (BaseValue item : companyCardTypeList) {
                if (companyCardType != null && companyCardType.getValue().equals(item.getValue())) {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), true));
                } else {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), false));
                }
            }

            if (companyCardTypeSelectDialog == null) {
                companyCardTypeSelectDialog = new InjaListSelectDialog(injaSelectBeans
                        , Utils.getString(R.string.inja_card_type), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (companyCardType != null && StringUtils.isEmpty(companyCardType.getValue())
                                && companyCardType.getValue().equals(companyCardTypeList.get(position).getValue())) {
                            return;
                        }
                        // The selection is taken by position from the list as it is at click time.
                        companyCardType = companyCardTypeList.get(position);
                        setCompanyCardTxt();
                    }
                });
            }

            companyCardTypeSelectDialog.setSelectBeans(injaSelectBeans);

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
     * Same pattern for the registration status list; a pick updates the label and the model's
     * registration status value and meaning.
     */
    private void showCompanyRegisterStatusSelectDialog() {
        if (companyRegisterStatusList != null && companyRegisterStatusList.size() > 0) {
            // 弹选择的对话框
            ArrayList<InjaSelectBean> injaSelectBeans = new ArrayList<>();
            for (BaseValue item : companyRegisterStatusList) {
                if (companyRegisterStatus != null && companyRegisterStatus.getValue().equals(item.getValue())) {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), true));
                } else {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), false));
                }
            }

            if (companyRegisterStatusSelectDialog == null) {
                companyRegisterStatusSelectDialog = new InjaListSelectDialog(injaSelectBeans
                        , Utils.getString(R.string.inja_business_status), new OnItemClickListener() {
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

            companyRegisterStatusSelectDialog.setSelectBeans(injaSelectBeans);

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
     * Same pattern for currencies; a pick stores the currency code and meaning in the model.
     */
    private void showCurrencySelectDialog() {
        if (currencyList != null && currencyList.size() > 0) {
            // 弹选择的对话框
            ArrayList<InjaSelectBean> injaSelectBeans = new ArrayList<>();
            for (BaseValue item : currencyList) {
                if (currency != null && currency.getValue().equals(item.getValue())) {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), true));
                } else {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), false));
                }
            }

            if (currencySelectDialog == null) {
                currencySelectDialog = new InjaListSelectDialog(injaSelectBeans
                        , Utils.getString(R.string.inja_currency), new OnItemClickListener() {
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

            currencySelectDialog.setSelectBeans(injaSelectBeans);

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
     * Same pattern for company types, stored as the model's enterprise type.
     */
    private void showCompanyTypeSelectDialog() {
        if (companyTypeList != null && companyTypeList.size() > 0) {
            // 弹选择的对话框
            ArrayList<InjaSelectBean> injaSelectBeans = new ArrayList<>();
            for (BaseValue item : companyTypeList) {
                if (companyType != null && companyType.getValue().equals(item.getValue())) {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), true));
                } else {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), false));
                }
            }

            if (companyTypeDialog == null) {
                companyTypeDialog = new InjaListSelectDialog(injaSelectBeans
                        , Utils.getString(R.string.inja_company_details_company_type), new OnItemClickListener() {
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

            companyTypeDialog.setSelectBeans(injaSelectBeans);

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
     * Same pattern for taxpayer types, stored as the model's taxpayer type.
     */
    private void showRatepayerTypeSelectDialog() {
        if (ratepayerTypeList != null && ratepayerTypeList.size() > 0) {
            // 弹选择的对话框
            ArrayList<InjaSelectBean> injaSelectBeans = new ArrayList<>();
            for (BaseValue item : ratepayerTypeList) {
                if (ratepayerType != null && ratepayerType.getValue().equals(item.getValue())) {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), true));
                } else {
                    injaSelectBeans.add(new InjaSelectBean(item.getMeaning(), item.getDescription(), false));
                }
            }

            if (ratepayerTypeDialog == null) {
                ratepayerTypeDialog = new InjaListSelectDialog(injaSelectBeans
                        , Utils.getString(R.string.inja_company_details_ratepayer_type), new OnItemClickListener() {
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

            ratepayerTypeDialog.setSelectBeans(injaSelectBeans);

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


    @OnClick(R.id.tv_company_nature)
    public void selectCompanyNature() {
    }

    @OnClick(R.id.tv_card_type)
    public void selectCardType() {
    }

    /**
     * Opens the registration status dialog; it stays silent if the list is empty.
     */
    @OnClick(R.id.tv_business_status)
    public void selectRegisterStatus() {
        showCompanyRegisterStatusSelectDialog();
    }

    @OnClick(R.id.tv_currency)
    public void selectCurrency() {
        showCurrencySelectDialog();
    }

    @OnClick(R.id.tv_company_type)
    public void selectCompanyType() {
        showCompanyTypeSelectDialog();
    }

    @OnClick(R.id.tv_ratepayer_type)
    public void selectRatepayerType() {
        showRatepayerTypeSelectDialog();
    }


    /**
     * Runs the required-field checks that checkQccInfo applies; the boolean result is not used
     * here, so the only effect is the prompts and red hints.
     */
    @OnClick(R.id.btn_check_company)
    public void checkCompanyInfo() {
        checkQccInfo();
    }

    /**
     * Presenter success callback: shows the details, reloads the views from the model, then
     * re-resolves the list selections from the model's values.
     */
    @Override
    public void onQccSuccess() {
        clCompanyDetails.setVisibility(View.VISIBLE);
        refreshData();
        setCompanyInfoForSelectItem();
    }

    /**
     * Presenter failure callback: the detail block is still shown and the OCR error tip dialog
     * appears.
     */
    @Override
    public void onQccError() {
        clCompanyDetails.setVisibility(View.VISIBLE);
        showOcrErrorDialog();
    }

    @Override
    public void qccSuccess(InjaCompanyVerifyStatus statusModel) {
    }

    @Override
    public void qccError() {
    }

    /**
     * Launches the country picker with a title extra; the chosen country comes back through
     * onActivityResult under REQUEST_CODE_SELECT_COUNTRY.
     */
    @OnClick(R.id.tv_country_signIn)
    public void selectCountry() {
        Intent intent = new Intent(getActivity(), InjaCountrySelectActivity.class);
        intent.putExtra("TITLE", Utils.getString(R.string.inja_choose_register_country));
        startActivityForResult(intent, REQUEST_CODE_SELECT_COUNTRY);
    }

    @OnClick(R.id.tv_provinces)
    public void selectProvinces() {
        // Without a country the region dialog has no country id to scope it, so the tap is
        // ignored.
        if (country == null)
            return;
        showAreaSelectDialog();
    }


    /**
     * The country id is read only when the dialog is first built; a later country change does not
     * rebuild this dialog.
     */
    private void showAreaSelectDialog() {
        if (injaAreaSelectDialg == null) {
            // Falls back to 0 when no country is set, although selectProvinces already returns
            // early in that case.
            int countryId = 0;
            if (country != null) {
                countryId = country.getCountryId();
            }
            // One list instance is captured by the callback and cleared on each result, so it
            // holds only the levels from the latest pick.
            ArrayList<InjaArea> list = new ArrayList<>();
            injaAreaSelectDialg = new InjaAreaSelectDialg(countryId, (mProvider, mCity, area, mStreets) -> {
                list.clear();
                // Each non-null level overwrites its field and is appended in the order province,
                // city, district, street; null levels are skipped.
                if (mProvider != null) {
                    this.mProvider = mProvider;
                    list.add(this.mProvider);
                }
                if (mCity != null) {
                    this.mCity = mCity;
                    list.add(this.mCity);
                }
                if (area != null) {
                    this.area = area;
                    list.add(this.area);
                }
                if (mStreets != null) {
                    this.mStreets = mStreets;
                    list.add(this.mStreets);
                }

                // The display name joins level names with no separator, e.g. province "A", city
                // "B", district "C" gives "ABC".
                StringBuilder stringBuilder = new StringBuilder();
                // With no model, nothing is stored and the label is not updated either.
                if (injaCompanyVerifyStatus != null) {
                    // The model receives the list of non-null levels, followed by each level's id
                    // (as a string) and name.
                    injaCompanyVerifyStatus.setRegionId(list);

                    if (mProvider != null) {
                        injaCompanyVerifyStatus.setRegisteredProvinceId(String.valueOf(mProvider.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredProvinceName(mProvider.getRegionName());
                        stringBuilder.append(mProvider.getRegionName());
                    }
                    if (mCity != null) {
                        injaCompanyVerifyStatus.setRegisteredCityId(String.valueOf(mCity.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredCityName(mCity.getRegionName());
                        stringBuilder.append(mCity.getRegionName());
                    }
                    if (area != null) {
                        injaCompanyVerifyStatus.setRegisteredDistrictId(String.valueOf(area.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredDistrictName(area.getRegionName());
                        stringBuilder.append(area.getRegionName());
                    }
                    if (mStreets != null) {
                        injaCompanyVerifyStatus.setRegisteredRegionId(String.valueOf(mStreets.getRegionId()));
                        injaCompanyVerifyStatus.setRegisteredRegionName(mStreets.getRegionName());
                        stringBuilder.append(mStreets.getRegionName());

                    }
                    tvProvinces.setText(stringBuilder.toString());
                    // Restores the normal hint colour in case a failed check had turned it red.
                    tvProvinces.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
                    // The joined name is stored as well; refreshData shows it as the region label,
                    // and checkCompanyVerifyInfo checks the label for CN.
                    injaCompanyVerifyStatus.setRegisteredAllRegionName(stringBuilder.toString());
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
     * 时间选择
     */
    private void initDatePicker() {
        // Formats the current time as "yyyy-MM-dd HH:mm", the same shape as the strings passed to
        // show and setSelectedTime.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker result is cut to its first 10 characters, the "yyyy-MM-dd" part. A
                // result of 10 characters or fewer, such as a non-date label, is kept whole.
                if (!StringUtils.isEmpty(time) && time.length() > 10) {
                    time = time.substring(0, 10);
                }
                // Routes the result by selectDatePosition, which the three click handlers set
                // before showing the picker.
                if (selectDatePosition == SELECT_ESTABLISHMENT_DATE) {
                    if (injaCompanyVerifyStatus != null) {
                        injaCompanyVerifyStatus.setBuildDate(time);
                    }
                    // The establishment date is stored as the model's build date and shown as is.
                    tvEstablishment.setText(time);
                } else if (selectDatePosition == SELECT_ISSUE_DATE) {
                    if (injaCompanyVerifyStatus != null) {
                        injaCompanyVerifyStatus.setLicenceStartDate(time);
                    }
                    tvIssueDate.setText(time);
                    tvIssueDate.setTextColor(Utils.getColor(R.color.inja_main_color));
                } else {
                    // The end date is stored verbatim. A result whose first character is a digit,
                    // e.g. "2", sets the long-term flag to 0; any other first character, including
                    // "-" or "+" alone, sets it to 1, because the pattern must match the single
                    // character completely.
                    if (injaCompanyVerifyStatus != null) {
                        injaCompanyVerifyStatus.setLicenceEndDate(time);
                        // The pattern is compiled on each expiration pick.
                        Pattern pattern = Pattern.compile("^[-+]?[0-9]");
                        Matcher isNum = pattern.matcher(time.substring(0, 1));//正则验证首位是不是数字
                        if (isNum.matches()) {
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
        // Only the date columns are shown, matching the 10-character values the handler keeps.
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        customDatePicker.setPageColor(R.color.inja_main_color);//设置滑动时显示的颜色

    }

    /**
     * Sets the target field before showing. The model's build date is preselected only when it has
     * exactly 10 characters; otherwise the picker opens at the default time.
     */
    @OnClick(R.id.tv_establishment)
    public void selectEstablishmentDate() {
        selectDatePosition = SELECT_ESTABLISHMENT_DATE;
        if (customDatePicker == null) {
            initDatePicker();
        }
        if (injaCompanyVerifyStatus == null) {
            customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_establishment_date)));
        } else {
            String buildDateStr = injaCompanyVerifyStatus.getBuildDate();
            if (StringUtils.isEmpty(buildDateStr)) {
                customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_establishment_date)));
            } else {
                // A 10-character value becomes a 16-character picker string by appending " 00:00",
                // e.g. "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00".
                if (buildDateStr.length() == 10) {//yyyy-MM-dd
                    customDatePicker.show(buildDateStr + " 00:00", false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_establishment_date)));
                    customDatePicker.setSelectedTime(buildDateStr + " 00:00");
                } else {
                    customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_establishment_date)));
                }
            }
        }

    }

    /**
     * Same flow as the establishment date, reading and preselecting the model's licence start
     * date.
     */
    @OnClick(R.id.tv_issue_date)
    public void selectIssueDate() {
        selectDatePosition = SELECT_ISSUE_DATE;
        if (customDatePicker == null) {
            initDatePicker();
        }
        if (injaCompanyVerifyStatus == null) {
            customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_start_date)));
        } else {
            String issueDateStr = injaCompanyVerifyStatus.getLicenceStartDate();
            if (StringUtils.isEmpty(issueDateStr)) {
                customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_start_date)));
            } else {
                if (issueDateStr.length() == 10) {//yyyy-MM-dd
                    customDatePicker.show(issueDateStr + " 00:00", false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_start_date)));
                    customDatePicker.setSelectedTime(issueDateStr + " 00:00");
                } else {
                    customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_start_date)));
                }
            }
        }
    }

    /**
     * Same flow for the licence end date, but show receives true where the other two date fields
     * pass false.
     */
    @OnClick(R.id.tv_expiration_date)
    public void selectExpirationDate() {
        selectDatePosition = SELECT_EXPIRATION_DATE;
        if (customDatePicker == null) {
            initDatePicker();
        }
        if (injaCompanyVerifyStatus == null) {
            customDatePicker.show(now, true, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_end_date)));
        } else {
            String expirationDateStr = injaCompanyVerifyStatus.getLicenceEndDate();
            if (StringUtils.isEmpty(expirationDateStr)) {
                customDatePicker.show(now, true, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_end_date)));
            } else {
                if (expirationDateStr.length() == 10) {//yyyy-MM-dd
                    customDatePicker.show(expirationDateStr + " 00:00", true, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_end_date)));
                    customDatePicker.setSelectedTime(expirationDateStr + " 00:00");
                } else {
                    customDatePicker.show(now, true, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_company_details_end_date)));
                }
            }
        }
    }

    /**
     * Text watcher: copies the name into the model and restores the normal hint colour once the
     * field is non-empty, undoing the red hint set by the checks.
     */
    @OnTextChanged(value = R.id.edit_company_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setEnterpriseName(editable.toString());
        }
        if (editable.length() > 0) {
            editCompanyName.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * For classification ENTERPRISE the text goes to the unified social code, otherwise to the
     * enterprise code. The presenter then decides from the text whether the group-enterprise
     * switch and its flag label are shown.
     */
    @OnTextChanged(value = R.id.edit_social_credit_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSocialCodeChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            if ("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())) {
                injaCompanyVerifyStatus.setUnifiedSocialCode(editable.toString());
            } else {
                injaCompanyVerifyStatus.setEnterpriseCode(editable.toString());
            }
        }
        if (editable.length() > 0) {
            editSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
        if (getPresenter().isGroupEnterprise(editable.toString())) {
            // Uses the same nature test as setCompanyNatureTxt: a non-null nature other than
            // GOV_INSTITUTION or ENTERPRISE targets the other block's switch. A null nature
            // targets the main block.
            if (this.companyNature != null && !"GOV_INSTITUTION".equals(this.companyNature.getValue()) && !"ENTERPRISE".equals(this.companyNature.getValue())) {
                tvOtherGroupEnterpriseFlag.setVisibility(View.VISIBLE);
                switchOtherGroupEnterprise.setVisibility(View.VISIBLE);
            } else {
                tvGroupEnterpriseFlag.setVisibility(View.VISIBLE);
                switchGroupEnterprise.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.companyNature != null && !"GOV_INSTITUTION".equals(this.companyNature.getValue()) && !"ENTERPRISE".equals(this.companyNature.getValue())) {
                tvOtherGroupEnterpriseFlag.setVisibility(View.GONE);
                switchOtherGroupEnterprise.setVisibility(View.GONE);
            } else {
                tvGroupEnterpriseFlag.setVisibility(View.GONE);
                switchGroupEnterprise.setVisibility(View.GONE);
            }

        }
    }

    @OnTextChanged(value = R.id.edit_legal_person, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onLegalRepNameChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setLegalRepName(editable.toString());
        }
        if (editable.length() > 0) {
            editLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * The main and other accounting entity inputs both write the model's single accounting entity
     * field, and refreshData fills both from it.
     */
    @OnTextChanged(value = R.id.edit_accounting_entity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountingEntityChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setAccountingEntity(editable.toString());
        }
        if (editable.length() > 0) {
            editAccountingEntity.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = R.id.edit_other_accounting_entity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOtherAccountingEntityChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setAccountingEntity(editable.toString());
        }
        if (editable.length() > 0) {
            editOtherAccountingEntity.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * Optional fields such as short name, English name and the code below only store their text;
     * they have no hint colour handling because no check marks them.
     */
    @OnTextChanged(value = R.id.edit_details_for_short_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyShortNameChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setShortName(editable.toString());
        }
    }

    @OnTextChanged(value = R.id.edit_details_nameEN, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyEnNameChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setEnterpriseNameEn(editable.toString());
        }
    }

    @OnTextChanged(value = R.id.edit_dunBraddock_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onDunBraddockCodeChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setDnbCode(editable.toString());
        }
    }


    @OnTextChanged(value = R.id.edit_details_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegisterAddressChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setAddressDetail(editable.toString());
        }
        if (editable.length() > 0) {
            editDetailsAddress.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = R.id.edit_registered_capital, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegisterCapitalChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setRegisteredCapital(editable.toString());
        }
        if (editable.length() > 0) {
            editRegisteredCapital.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = R.id.edit_paid_in_capital, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPaidInCapitalChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setPaidInCapital(editable.toString());
        }
        if (editable.length() > 0) {
            editPaidInCapital.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }


    @OnTextChanged(value = R.id.edit_business_scope, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onBusinessScopeChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setBusinessScope(editable.toString());
        }
        if (editable.length() > 0) {
            editBusinessScope.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }


    /**
     * Writes the same enterprise name as the main input, so the last edited of the two wins.
     */
    @OnTextChanged(value = R.id.edit_other_company_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOtherCompanyNameChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setEnterpriseName(editable.toString());
        }
        if (editable.length() > 0) {
            editOtherCompanyName.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    /**
     * Unlike the main code input, this one always writes the enterprise code, whatever the
     * classification.
     */
    @OnTextChanged(value = R.id.edit_other_social_credit_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOtherCompanyCodeChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setEnterpriseCode(editable.toString());
        }
        if (editable.length() > 0) {
            editOtherSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = R.id.edit_other_legal_person, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOtherLegalPersonChanged(Editable editable) {
        if (injaCompanyVerifyStatus != null) {
            injaCompanyVerifyStatus.setLegalRepName(editable.toString());
        }
        if (editable.length() > 0) {
            editOtherLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }


    /**
     * Asks the host to show its photo source dialog: position 0 takes a photo, any other position
     * opens the album. Nothing happens without a host.
     */
    @OnClick(R.id.iv_company_photo)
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

    /**
     * Creates the fragment without arguments; all data comes later from the host through
     * ICompanyVerifyActivityEvent.
     */
    public static InjaChangeCompanyInfoFragment newInstance() {
        InjaChangeCompanyInfoFragment injaCompanyInfoFragment = new InjaChangeCompanyInfoFragment();
        return injaCompanyInfoFragment;
    }

    /**
     * Keeps the context as host callbacks only if it implements the event interface; otherwise
     * activityEvent stays null and the host-driven steps are skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.e(TAG, "onAttach");
        if (context instanceof ICompanyVerifyActivityEvent) {
            activityEvent = (ICompanyVerifyActivityEvent) context;
        }
    }

    /**
     * Drops the host reference and closes every dialog this fragment may have shown.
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
     * Each time the fragment becomes visible it configures the host for step 1 with the next
     * button shown and enabled, re-reads the shared model, and repopulates the views through
     * refreshData.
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
     * Takes the model from the host, starts the presenter's initData (whose success callback fills
     * the lists), wires the three switches and prepares the camera file path.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (activityEvent != null) {
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
            activityEvent.setNextStepBtnEnable(true);
        }
        getPresenter().initData();
        // Each listener stores 1 for on or 0 for off in the model, then sets the switch state
        // itself.
        swMicroEnterprises.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setMicroBusinessFlag(1);
                }
                swMicroEnterprises.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setMicroBusinessFlag(0);
                }
                swMicroEnterprises.setOpened(false);
            }
        });
        // Turning the group switch on also reveals the accounting entity input, and turning it off
        // hides it; the other-institution switch below does the same for its block.
        switchGroupEnterprise.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setGroupEnterpriseFlag(1);
                }
                switchGroupEnterprise.setOpened(true);
                clAccountingEntity.setVisibility(View.VISIBLE);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setGroupEnterpriseFlag(0);
                }
                switchGroupEnterprise.setOpened(false);
                clAccountingEntity.setVisibility(View.GONE);
            }
        });

        // Writes the same group enterprise flag as the main switch, so the two switches always
        // describe one model value.
        switchOtherGroupEnterprise.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setGroupEnterpriseFlag(1);
                }
                switchOtherGroupEnterprise.setOpened(true);
                clOtherAccountingEntity.setVisibility(View.VISIBLE);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (injaCompanyVerifyStatus != null) {
                    injaCompanyVerifyStatus.setGroupEnterpriseFlag(0);
                }
                switchOtherGroupEnterprise.setOpened(false);
                clOtherAccountingEntity.setVisibility(View.GONE);
            }
        });
        // Prepares the camera target before any photo flow can start.
        initCardFile();
    }


    /**
     * Returns 1 only when all three snapshot values are non-empty and each equals the current text
     * of its main or other input, otherwise 0. E.g. snapshot capital "100", name "X", rep "Y":
     * changing the capital to "200" gives 0, and an empty snapshot name also gives 0.
     */
    public int getManualCheckFlag() {
        if (!StringUtils.isEmpty(oldRegisteredCapital) && oldRegisteredCapital.equals(editRegisteredCapital.getText().toString()) &&
                !StringUtils.isEmpty(oldEnterpriseName) && (oldEnterpriseName.equals(editCompanyName.getText().toString())||oldEnterpriseName.equals(editOtherCompanyName.getText().toString()))
                && !StringUtils.isEmpty(oldLegalRepName) && (oldLegalRepName.equals(editLegalPerson.getText().toString())||
                oldLegalRepName.equals(editOtherLegalPerson.getText().toString()))) {
            return 1;
        }
        return 0;
    }

    /**
     * Copies the model into every view. It returns at once when isFastClick() is true, and does
     * nothing without a model.
     */
    private void refreshData() {
        if (isFastClick()) {
            return;
        }
        if (injaCompanyVerifyStatus != null) {
            // The snapshot is taken before any setText call, because setText fires the text
            // watchers, which write the shown values back into the model.
            oldRegisteredCapital = injaCompanyVerifyStatus.getRegisteredCapital();
            oldEnterpriseName = injaCompanyVerifyStatus.getEnterpriseName();
            oldLegalRepName = injaCompanyVerifyStatus.getLegalRepName();
            if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getAttachmentUrl())) {
                ImageLoadUtils.loadImageFile(ivCompanyPhoto, injaCompanyVerifyStatus.getAttachmentUrl(), "hskp", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                tvUpload.setVisibility(View.GONE);
            }
            // Both name inputs receive the model's name; their watchers store the same value back.
            editCompanyName.setText(injaCompanyVerifyStatus.getEnterpriseName());
            editOtherCompanyName.setText(injaCompanyVerifyStatus.getEnterpriseName());
            // For ENTERPRISE with a unified social code, that code is shown. Otherwise the
            // enterprise code is shown if present; if neither applies, both code inputs keep their
            // existing text.
            if ("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())
                    && !StringUtils.isEmpty(injaCompanyVerifyStatus.getUnifiedSocialCode())) {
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
            // An empty start date shows the field's hint text in the hint colour.
            if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceStartDate())) {
                tvIssueDate.setText(injaCompanyVerifyStatus.getLicenceStartDate());
                tvIssueDate.setTextColor(Utils.getColor(R.color.inja_main_color));
            } else {
                tvIssueDate.setText(Utils.getString(R.string.inja_company_details_start_date));
                tvIssueDate.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            }
            // A long-term flag of 1 shows the long-term label, even when an end date is stored.
            if (injaCompanyVerifyStatus.getLongTermFlag() == 1) {
                tvExpirationDate.setText(Utils.getString(R.string.inja_long_term));
                tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_main_color));
            } else if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceEndDate())) {
                tvExpirationDate.setText(injaCompanyVerifyStatus.getLicenceEndDate());
                tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_main_color));
            } else {
                tvExpirationDate.setText(Utils.getString(R.string.inja_company_details_end_date));
                tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            }
            editRegisteredCapital.setText(injaCompanyVerifyStatus.getRegisteredCapital());
            editPaidInCapital.setText(injaCompanyVerifyStatus.getPaidInCapital());
            editBusinessScope.setText(injaCompanyVerifyStatus.getBusinessScope());
            // Switch states and accounting block visibility follow the model flags; one group flag
            // drives both the main and the other switch.
            swMicroEnterprises.setOpened(injaCompanyVerifyStatus.getMicroBusinessFlag() == 1);
            switchGroupEnterprise.setOpened(injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1);
            clAccountingEntity.setVisibility(injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1 ? View.VISIBLE : View.GONE);
            editAccountingEntity.setText(injaCompanyVerifyStatus.getAccountingEntity());
            switchOtherGroupEnterprise.setOpened(injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1);
            clOtherAccountingEntity.setVisibility(injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1 ? View.VISIBLE : View.GONE);
            editOtherAccountingEntity.setText(injaCompanyVerifyStatus.getAccountingEntity());
            tvProvinces.setText(injaCompanyVerifyStatus.getRegisteredAllRegionName());
            // With data loaded, the details are shown, the check block is hidden and the main code
            // input is locked.
            clCompanyDetails.setVisibility(View.VISIBLE);
            clCheckCompany.setVisibility(View.GONE);
            editSocialCreditCode.setEnabled(false);
        }
    }

    @Override
    protected IInjaChangeCompanyInfoFragment createView() {
        return this;
    }

    /**
     * Presenter callback after initData. The nature comes from the model's classification code
     * through the presenter lookup, falling back to the first option when the lookup gives null,
     * then the remaining lists and the country are loaded.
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
        // The card type list is requested even when no nature was resolved, e.g. when the nature
        // list is empty.
        companyCardTypeList = getPresenter().getCompanyCardTypeByNature(companyNature);
        companyRegisterStatusList = getPresenter().getCompanyRegisterStatusList();
        currencyList = getPresenter().getCurrencyList();
        companyTypeList = getPresenter().getCompanyTypeList();
        ratepayerTypeList = getPresenter().getRatepayerTypeList();
        if (injaCompanyVerifyStatus != null) {
            country = injaCompanyVerifyStatus.getRegisteredCountry();
        }
        startInitData();
    }

    @Override
    public void initDataError() {

    }

    /**
     * Applies the nature (label, layout and model), resolves the card type (the model's
     * certificate type matched by value, else the first entry), then resolves the remaining
     * selections.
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
     * For each of the four lists, a non-empty model value is looked up through the presenter; if
     * the result is null the first option is used. The matching set...Txt then writes the choice,
     * including any default, back into the model.
     */
    private void setCompanyInfoForSelectItem() {
        if (companyRegisterStatusList != null && companyRegisterStatusList.size() > 0) {
            // When the model has no value, an existing selection is kept rather than replaced by
            // the first option.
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
     * A country with code CN enables the region picker; any other country disables it, clears its
     * text and shows a not-needed hint. A null country leaves everything as it is.
     */
    private void setCountryTxt() {
        if (country != null) {
            tvCountrySignIn.setText(country.getCountryName());
            if ("CN".equals(country.getCountryCode())) {
                tvProvinces.setEnabled(true);
                tvProvinces.setHint(Utils.getString(R.string.inja_please_select));
            } else {
                tvProvinces.setEnabled(false);
                // Only the label is cleared; the model's region ids and names stay as they were.
                tvProvinces.setText("");
                tvProvinces.setHint(Utils.getString(R.string.inja_not_need_fill_in));
            }
        }
    }

    /**
     * Shows the status meaning and stores both the value and the meaning in the model; the three
     * setters below follow the same shape.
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
     * ENTERPRISE and GOV_INSTITUTION use the main block. Any other nature hides the OCR notice,
     * shows the other block with its notice and border, and hides the main block. The code label
     * reads "company code" except for ENTERPRISE, which gets the social credit code label.
     */
    private void setCompanyNatureTxt() {
        if (companyNature != null) {
            tvCompanyNature.setText(companyNature.getMeaning());
            if (!"GOV_INSTITUTION".equals(companyNature.getValue()) && !"ENTERPRISE".equals(companyNature.getValue())) {
                tvOcrNotice.setVisibility(View.GONE);
                ivOcrNotice.setVisibility(View.GONE);

                tvOtherCardNotice.setVisibility(View.VISIBLE);
                clOtherCompanyInfo.setVisibility(View.VISIBLE);
                viewOtherCardNoticeBorder.setVisibility(View.VISIBLE);
                clCompanyMainInfo.setVisibility(View.GONE);
                tvSocialCreditCode.setText(Utils.getString(R.string.inja_company_code));
            } else {
                tvOtherCardNotice.setVisibility(View.GONE);
                viewOtherCardNoticeBorder.setVisibility(View.GONE);
                clCompanyMainInfo.setVisibility(View.VISIBLE);
                if ("GOV_INSTITUTION".equals(companyNature.getValue())) {
                    tvSocialCreditCode.setText(Utils.getString(R.string.inja_company_code));
                } else {
                    tvSocialCreditCode.setText(Utils.getString(R.string.inja_social_credit_code));
                }
                clOtherCompanyInfo.setVisibility(View.GONE);
            }
            if (injaCompanyVerifyStatus != null) {
                injaCompanyVerifyStatus.setClassificationCode(companyNature.getValue());
                injaCompanyVerifyStatus.setClassificationMeaning(companyNature.getMeaning());
            }
        }

    }

    /**
     * Requires both a nature and a card type. The OCR notice appears only for ENTERPRISE with
     * BUSINESS_LICENSE; the check block appears for that pair or for GOV_INSTITUTION with
     * ORGANIZATION_CODE_CERTIFICATE. The choice is also stored as the model's certificate type.
     */
    private void setCompanyCardTxt() {
        if (companyNature != null && companyCardType != null) {
            tvCardType.setText(companyCardType.getMeaning());
            if ("ENTERPRISE".equals(companyNature.getValue()) && "BUSINESS_LICENSE".equals(companyCardType.getValue())) {
                tvOcrNotice.setVisibility(View.VISIBLE);
                ivOcrNotice.setVisibility(View.VISIBLE);
                clCheckCompany.setVisibility(View.VISIBLE);
            } else {
                tvOcrNotice.setVisibility(View.GONE);
                ivOcrNotice.setVisibility(View.GONE);
                clCheckCompany.setVisibility(View.GONE);
                if ("GOV_INSTITUTION".equals(companyNature.getValue())
                        && "ORGANIZATION_CODE_CERTIFICATE".equals(companyCardType.getValue())) {
                    clCheckCompany.setVisibility(View.VISIBLE);
                } else {
                    clCheckCompany.setVisibility(View.GONE);
                }
            }
            if (injaCompanyVerifyStatus != null) {
                injaCompanyVerifyStatus.setCertificateType(companyCardType.getValue());
                injaCompanyVerifyStatus.setCertificateTypeMeaning(companyCardType.getMeaning());
            }
        }
    }

    /**
     * Presenter supplying option lists, lookups, the group-enterprise test and the upload that
     * calls onUploadFile.
     */
    @Override
    protected InjaChangeCompanyInfoFragmentPresenter createPresenter() {
        return new InjaChangeCompanyInfoFragmentPresenter();
    }

    /**
     * Layout that must contain every view bound with BindView above.
     */
    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_company_info;
    }

    /**
     * Opens the camera when all three permissions are held; otherwise requests them, and
     * onRequestPermissionsResult opens the camera once they are granted.
     */
    protected void takePhoto() {
        if (hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            openCamera();
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, REQUEST_CODE_TAKE_PHOTO);
        }
    }


    /**
     * Creates the cache directory first, then points cardPhotoFile at the file inside it, which
     * the camera later writes.
     */
    private void initCardFile() {
        cardPhotoFile = new File(PHOTO_FRONT_DIC);
        if (!cardPhotoFile.exists()) {
            cardPhotoFile.mkdirs();
        }
        cardPhotoFile = new File(PHOTO_FRONT_DIC, cardPhotoStr);

    }

    /**
     * Same permission gate as takePhoto, leading to the album instead.
     */
    protected void selectPhotoFromAlbum() {
        if (hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            openAlbum();
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, REQUEST_CODE_SELECT_PIC);
        }
    }

    /**
     * Re-checks the requested permissions with hasPermissions instead of reading grantResults.
     * When they are still missing, nothing opens.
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
     * Requires mounted external storage, otherwise nothing happens. Up to API level M a file Uri
     * is used; later levels need a FileProvider content Uri whose authority, package name plus
     * ".provider", must match the provider declared in the manifest.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断sd卡可用
            Intent intentTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(cardPhotoFile);
            } else {
                imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", cardPhotoFile);//通过FileProvider创建一个content类型的Uri
            }
            // Lets the camera app access the Uri it has to write.
            intentTakePhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件

            // The photo is written to cardPhotoFile, so the result intent's data is not needed
            // afterwards.
            intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 指定拍照的保存路径
            startActivityForResult(intentTakePhoto, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    /**
     * Requires mounted storage, then opens a chooser for any openable image; the result returns
     * under SELECT_PHOTO_REQUEST_CODE.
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

    /**
     * Handles three results: camera output, album pick and country pick. Cancelled results and
     * unknown codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Compresses the file the camera wrote into cardPhotoFile.
            ctlPhoto(cardPhotoFile);
        } else if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // Turns the content Uri into a file path; ctlPhoto ignores a null or empty
                    // path.
                    String pathImage = GetImagePath.getPath(getActivity(), uri);
                    ctlPhoto(pathImage);
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_COUNTRY && resultCode == 8192) {
            if (data != null && data.getParcelableExtra("COUNTRY") != null) {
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

    /**
     * Compresses the picked image with Luban into PHOTO_FRONT_DIC. Under Luban's ignoreBy, files
     * below 300 KB are not compressed. On success showPhoto displays and uploads the result; an
     * error is only logged, so no upload follows.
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
     * Same compression and upload path for a File, run only when the file exists, which a
     * cancelled camera never produces.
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
     * Tip dialog for a failed company check, built on first use; onQccError shows it and onDetach
     * dismisses it.
     */
    InjaTipDialog ocrErrorDialog;

    //处理弹框
    private void showOcrErrorDialog() {
        if (ocrErrorDialog == null) {
            ocrErrorDialog = new InjaTipDialog.Builder()
                    .setContent(Utils.getString(R.string.inja_ocr_error_msg))
                    .setContentBold(true)
                    .setOkText(Utils.getString(R.string.base_i_know))
                    .setOnOkClickListener(new InjaTipDialog.TipClickListener() {
                        @Override
                        public void onOkClick() {

                        }


                    })
                    .build();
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
     * Shows the compressed image at once, hides the upload hint, and starts the upload behind a
     * loading indicator that onUploadFile ends.
     */
    private void showPhoto(File file) {
        LogUtils.e("showPhoto", "file path = " + file.getAbsolutePath());
        ImageLoadUtils.loadImageFile(ivCompanyPhoto, file, Utils.dp2px(8), R.drawable.inja_card_photo_front);
        tvUpload.setVisibility(View.GONE);
        showLoading();
        getPresenter().uploadFile(file.getAbsolutePath());
    }

    /**
     * Always ends the loading. On success the URL is stored as both the credentials picture and
     * the attachment URL, which either check accepts; otherwise the fileUrl argument is shown as a
     * toast.
     */
    @Override
    public void onUploadFile(boolean success, String fileUrl) {
        dismissLoading();
        if (injaCompanyVerifyStatus != null && success) {
            injaCompanyVerifyStatus.setCredentialsPictureUrl(fileUrl);
            injaCompanyVerifyStatus.setAttachmentUrl(fileUrl);
        } else {
            Toast(fileUrl);
        }
    }

    /**
     * Returns true when a required item is missing or there is no model, after a toast and, for
     * text fields, a red hint. Returns false when everything is present. Order: uploaded picture,
     * name, classification-specific code, legal rep.
     */
    public boolean checkQccInfo() {
        if (injaCompanyVerifyStatus == null) {
            return true;
        }

        // Only the credentials picture URL is checked here, while checkCompanyVerifyInfo also
        // accepts the attachment URL.
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getCredentialsPictureUrl())) {
            Toast(String.format(Utils.getString(R.string.inja_image_not_upload), Utils.getString(R.string.inja_credential_pic)));
            return true;
        } else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseName())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_name)));
            editCompanyName.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            return true;
        } else if ("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())) {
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
     * Full check before the next step. It returns true at the first problem, after a toast and a
     * red marker, and false only when every rule passes. The detail block must be visible, then a
     * picture URL, the identity fields of the active block and the detail fields follow in order.
     */
    public boolean checkCompanyVerifyInfo() {
        if (injaCompanyVerifyStatus == null)
            return true;
        if (clCompanyDetails.getVisibility() == View.GONE) {
            Toast(Utils.getString(R.string.inja_please_do_qcc));
            return true;
        }

        // Either URL is enough, so a picture loaded from existing data through refreshData passes
        // without a new upload.
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getCredentialsPictureUrl()) && StringUtils.isEmpty(injaCompanyVerifyStatus.getAttachmentUrl())) {
            Toast(String.format(Utils.getString(R.string.inja_image_not_upload), Utils.getString(R.string.inja_credential_pic)));
            return true;
        } else if (this.companyNature != null && !"GOV_INSTITUTION".equals(this.companyNature.getValue()) && !"ENTERPRISE".equals(this.companyNature.getValue())) {
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseName())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_name)));
                editOtherCompanyName.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            } else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseCode())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_code)));
                editOtherSocialCreditCode.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLegalRepName())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_legal_person)));
                editOtherLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            } else if (injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1 && StringUtils.isEmpty(injaCompanyVerifyStatus.getAccountingEntity())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_accounting_entity)));
                editOtherAccountingEntity.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
        } else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getEnterpriseName())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_name)));
            editCompanyName.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            return true;
        } else if ("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())) {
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

        // Legal rep, then accounting entity, but the entity is required only when the group
        // enterprise flag is 1.
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLegalRepName())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_legal_person)));
            editLegalPerson.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            return true;
        } else if (injaCompanyVerifyStatus.getGroupEnterpriseFlag() == 1 && StringUtils.isEmpty(injaCompanyVerifyStatus.getAccountingEntity())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_accounting_entity)));
            editAccountingEntity.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            return true;
        }

        // The country counts as set only through the model's country id, which the country picker
        // result stores.
        if (StringUtils.isEmpty(injaCompanyVerifyStatus.getRegisteredCountryId())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_country_sign_in)));
            tvCountrySignIn.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            // Scrolls to the field's offset inside the detail block plus the block's own offset,
            // which assumes the field sits directly in that block.
            nsv.scrollTo(0, tvCountrySignIn.getTop() + clCompanyDetails.getTop());

            return true;
        } else if (country != null && "CN".equals(country.getCountryCode()) && StringUtils.isEmpty(tvProvinces.getText().toString())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_provinces)));
            tvProvinces.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, tvProvinces.getTop() + clCompanyDetails.getTop());
            return true;
        }  else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getAddressDetail())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_address)));
            editDetailsAddress.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, editDetailsAddress.getTop() + clCompanyDetails.getTop());
            return true;

        } else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceStartDate())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_start_date)));
            tvIssueDate.setTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, tvIssueDate.getTop() + clCompanyDetails.getTop());
            return true;
        } else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceEndDate()) && injaCompanyVerifyStatus.getLongTermFlag() != 1) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_end_date)));
            tvExpirationDate.setTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, tvExpirationDate.getTop() + clCompanyDetails.getTop());
            return true;
        } else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getRegisteredCapital())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_registered_capital)));
            editRegisteredCapital.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, editRegisteredCapital.getTop() + clCompanyDetails.getTop());
            return true;
        } else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getPaidInCapital())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_paid_in_capital)));
            editPaidInCapital.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, editPaidInCapital.getTop() + clCompanyDetails.getTop());
            return true;

        } else if (StringUtils.isEmpty(injaCompanyVerifyStatus.getBusinessScope())) {
            Toast(String.format(Utils.getString(R.string.inja_text_not_input), Utils.getString(R.string.inja_company_details_business_scope)));
            editBusinessScope.setHintTextColor(Utils.getColor(R.color.inja_ff26));
            nsv.scrollTo(0, editBusinessScope.getTop() + clCompanyDetails.getTop());
            return true;
        }
        return false;
    }

    /**
     * Gives the host the shared model as edited by this form.
     */
    public InjaCompanyVerifyStatus getInjaCompanyVerifyStatus() {
        return injaCompanyVerifyStatus;
    }

}
