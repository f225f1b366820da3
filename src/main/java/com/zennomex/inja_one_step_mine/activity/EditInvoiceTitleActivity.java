/*
 * Lets the user add, edit or delete an invoice title, either in a company context or as a personal
 * or company title chosen with two check boxes. onBindView reads the launch flags from the intent,
 * and then initView fills the form from the passed title or from cached verification data and
 * decides which parts show. Text callbacks copy each box into a string field and call saveState,
 * which enables the save button once the fields required in the current mode are filled. Saving
 * checks the tax id, phone and email, then hands the data to the presenter. The presenter's
 * callbacks show a result and, on success, finish with result code RESULT_OK.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaInvoiceTitleResponse;
import com.zennomex.baselibrary.bean.InjaSaveInvoiceTitleRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InvoiceTitle;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.EditInvoiceTitlePresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EditInvoiceTitleActivity extends BaseActivity<EditInvoiceTitlePresenter, IEditInvoiceTitleActivity>
        implements IEditInvoiceTitleActivity {
    /**
     * Passed to setResult after a successful save or delete. It is 1008, not the platform's
     * Activity.RESULT_OK value of -1, and as a static field of this class it hides that inherited
     * constant inside this class.
     */
    public static int RESULT_OK = 1008;
    @BindView(R2.id.sw_invoice)
    SwitchView sw_invoice;
    @BindView(R2.id.btn_save)
    Button btn_save;
    @BindView(R2.id.btn_delete)
    Button btn_delete;
    @BindView(R2.id.clInvoiceTitleType)
    ConstraintLayout clInvoiceTitleType;
    @BindView(R2.id.cbTitleTypePerson)
    CheckBox cbTitleTypePerson;
    @BindView(R2.id.cbTitleTypeCompany)
    CheckBox cbTitleTypeCompany;
    @BindView(R2.id.clCompanyInfo)
    ConstraintLayout clCompanyInfo;
    @BindView(R2.id.clTitleTypePerson)
    ConstraintLayout clTitleTypePerson;
    @BindView(R2.id.clTitleTypeCompany)
    ConstraintLayout clTitleTypeCompany;
    @BindView(R2.id.clPersonAddress)
    ConstraintLayout clPersonAddress;
    @BindView(R2.id.edit_invoice_title)
    EditText edit_invoice_title;
    @BindView(R2.id.edit_tax_id)
    EditText edit_tax_id;
    @BindView(R2.id.edit_payee_phone)
    EditText edit_payee_phone;
    @BindView(R2.id.edit_payee_email)
    EditText edit_payee_email;
    @BindView(R2.id.edit_payee_address)
    EditText edit_payee_address;
    @BindView(R2.id.edit_deposit_bank)
    EditText edit_deposit_bank;
    @BindView(R2.id.edit_bank_account_num)
    EditText edit_bank_account_num; //开户银行账号
    @BindView(R2.id.edit_reg_phone)
    EditText edit_reg_phone;
    @BindView(R2.id.edit_reg_address)
    EditText edit_reg_address; //注册地址
    @BindView(R2.id.v_interval)
    View v_interval;

    /**
     * Read from the intent extra "isAdd"; when true, the delete button and its divider are hidden
     * and the title-type boxes stay changeable.
     */
    private boolean isAdd = false; //是否添加
    /**
     * Count of existing titles given by the caller. Above zero the default switch starts closed
     * and at zero it starts open, unless an edited title's own flag overrides it.
     */
    private int invoiceListNum = 0; //默认普通发票列表是否有数据
    /**
     * Company context, read from "is_company". It hides the title-type picker, makes every company
     * field required and lets only the cached registrant save or delete.
     */
    private boolean isCompany = false; //是否企业
    /**
     * True for a company-type title, false for a person-type one. It picks the saveState rule,
     * whether a tax id is required, which delete id is used and which invoice flag is sent. It
     * starts true and is never cleared in the company context.
     */
    private boolean isCompanyTitleType = true; //抬头类型
    /**
     * The title being edited, read from the intent. Null means a new title, and that choice
     * decides between the add and update calls on save.
     */
    private InvoiceTitle invoiceTitleData;
    private InjaTipDialogWithCancel tipDialog; //删除弹窗
    private String userId; //登陆用户
    private String currentTenantId; //当前租户
    /**
     * Each text callback copies its box into one of these string fields; saveState and
     * saveInvoiceTitle read the fields, not the boxes.
     */
    private String invoiceTitle; //发票抬头名称
    private String taxId; //识别码
    private String payeeName; //收款人名称
    private String payeePhone; //收款人电话
    private String payeeEmail; //收款人邮箱
    private String payeeAddress; //收款人住址
    private String depositBank; //开户银行
    private String bankAccountNum; //开户银行账号
    private String taxRegistrationPhone; //注册电话
    private String billingAddress; //注册地址
    /**
     * Both verification records come from the presenter's cache in initView and may be null, in
     * which case nothing is prefilled from them.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus; //获取到的企业认证信息
    private InjaSavePersonVerifyResponse mInjaPersonVerifyInfo; //获取到的个人认证信息




    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_edit_invoice_title;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // readIntent must run first because initView reads every flag that it sets.
        readIntent(getIntent());
        initView();
    }

    /**
     * Missing extras fall back to false, false, zero and null.
     */
    private void readIntent(Intent intent){
        isAdd = intent.getBooleanExtra("isAdd", false);
        isCompany = intent.getBooleanExtra("is_company", false);
        invoiceListNum = intent.getIntExtra("invoice_list_num", 0);
        invoiceTitleData = intent.getParcelableExtra("intent_invoice_title");
    }


    /**
     * The title-type listeners are attached only after the initial setChecked calls below, so
     * those calls neither run the listeners nor call saveState.
     */
    private void initView(){
        userId = SPConfig.getString("sp_userid", "");
        currentTenantId = (String)Hippius.getConfig("inja_current_tenant_id");
        //从缓存获取认证信息
        mInjaPersonVerifyInfo = getPresenter().getPersonVerifyInfoFromCache();
        // The tenant id read just above keys the cached company verification lookup.
        injaCompanyVerifyStatus = getPresenter().getCompanyVerifyInfoFromCache(currentTenantId);
        btn_delete.setVisibility( isAdd ? View.GONE : View.VISIBLE);
        v_interval.setVisibility( isAdd ? View.GONE : View.VISIBLE);
        clInvoiceTitleType.setVisibility( isCompany ? View.GONE : View.VISIBLE);

        if(isCompany){ //企业发票抬头仅注册人可编辑
            // Only delete and save availability are set here. When the registrant matches,
            // saveState, which runs on text changes, can still turn save off until all seven
            // required fields are filled.
            if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getRegistrant() != null && injaCompanyVerifyStatus.getRegistrant().equals(userId)){ //可以编辑
                btn_delete.setEnabled(true);
                btn_save.setEnabled(true);
            }else{ //不可以编辑
                btn_delete.setEnabled(false);
                btn_save.setEnabled(false);
            }
        }
        // When editing, the title type is fixed and both boxes are disabled; the type is taken
        // from the existing title further down.
        if(!isAdd){ //编辑
            cbTitleTypePerson.setEnabled(false);
            cbTitleTypeCompany.setEnabled(false);
        }else{
            //非企业认证时，才使用
            if(!isCompany){
                cbTitleTypePerson.setEnabled(true);
                cbTitleTypeCompany.setEnabled(true);
                cbTitleTypePerson.setChecked(true);
                isCompanyTitleType = false;
                cbTitleTypeCompany.setChecked(false);
                clCompanyInfo.setVisibility(View.GONE);
                isCompanyTitleType = false;
                edit_tax_id.setHint(Utils.getString(R.string.base_please_input_optional));
                // The person-type prefill uses the verified real name and clears the tax id, since
                // a personal title may go without one.
                if(mInjaPersonVerifyInfo != null && isAdd){
                    edit_invoice_title.setText(mInjaPersonVerifyInfo.getRealName());
                    edit_tax_id.setText("");
                }
            }
        }

        btn_save.setText(Utils.getString(isAdd ? R.string.inja_confirm_add : R.string.inja_save_edit));
        if( invoiceListNum > 0){ //已有发票时，默认开关关闭
            sw_invoice.setOpened(false);
        }else{
            sw_invoice.setOpened(true);
        }

        // Each stored field goes into both its box and its mirror field, so the fields hold the
        // stored values even before any text callback runs.
        if(invoiceTitleData != null){
            edit_invoice_title.setText(invoiceTitleData.getInvoiceHeader());
            invoiceTitle = invoiceTitleData.getInvoiceHeader();
            edit_tax_id.setText(invoiceTitleData.getTaxRegistrationNum());
            taxId = invoiceTitleData.getTaxRegistrationNum();
            payeeName = invoiceTitleData.getReceiveName();

            edit_payee_phone.setText(invoiceTitleData.getReceivePhone());
            payeePhone = invoiceTitleData.getReceivePhone();
            edit_payee_email.setText(invoiceTitleData.getReceiveMail());
            payeeEmail = invoiceTitleData.getReceiveMail();
            edit_payee_address.setText(invoiceTitleData.getReceiveAddress());
            payeeAddress = invoiceTitleData.getReceiveAddress();
            // The stored default flag replaces the list-count default set above; only a value of 1
            // opens the switch.
            sw_invoice.setOpened(invoiceTitleData.getDefaultFlag() == 1);
            edit_deposit_bank.setText(invoiceTitleData.getDepositBank());
            depositBank = invoiceTitleData.getDepositBank();
            edit_bank_account_num.setText(invoiceTitleData.getBankAccountNum());
            bankAccountNum = invoiceTitleData.getBankAccountNum();
            edit_reg_phone.setText(invoiceTitleData.getTaxRegistrationPhone());
            taxRegistrationPhone = invoiceTitleData.getTaxRegistrationPhone();
            edit_reg_address.setText(invoiceTitleData.getTaxRegistrationAddr());
            billingAddress = invoiceTitleData.getTaxRegistrationAddr();
            // The picker is hidden in the company context, so the type display is only set outside
            // it.
            if(!isCompany){
                //根据已有数据设置抬头类型
                if(invoiceTitleData.isCompany()){
                    cbTitleTypeCompany.setChecked(true);
                    isCompanyTitleType = true;
                    clTitleTypeCompany.setVisibility(View.VISIBLE);
                    clTitleTypePerson.setVisibility(View.GONE);
                    clCompanyInfo.setVisibility(View.VISIBLE);
                }else{
                    cbTitleTypePerson.setChecked(true);
                    isCompanyTitleType = false;
                    clTitleTypeCompany.setVisibility(View.GONE);
                    clTitleTypePerson.setVisibility(View.VISIBLE);
                    clCompanyInfo.setVisibility(View.GONE);
                }
            }
        }

        //抬头类型切换
        cbTitleTypePerson.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Together with the other box this acts like a radio pair, because checking one
                // unchecks the other. Unchecking a box does nothing here, since only the checked
                // branch has code.
                if(isChecked){
                    cbTitleTypeCompany.setChecked(false);
                    clCompanyInfo.setVisibility(View.GONE);
                    isCompanyTitleType = false;
                    edit_tax_id.setHint(Utils.getString(R.string.base_please_input_optional));
                    // Verification data is used only when adding, so an edited title's values are
                    // never overwritten by it.
                    if(mInjaPersonVerifyInfo != null && isAdd){
                        edit_invoice_title.setText(mInjaPersonVerifyInfo.getRealName());
                        edit_tax_id.setText("");
                    }
                    // Rerun because a type change alters which saveState rule applies.
                    saveState();
                }
            }
        });
        cbTitleTypeCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbTitleTypePerson.setChecked(false);
                    clCompanyInfo.setVisibility(View.VISIBLE);
                    isCompanyTitleType = true;
                    edit_tax_id.setHint(Utils.getString(R.string.base_please_input));
                    if(injaCompanyVerifyStatus != null && isAdd){
                        edit_invoice_title.setText(injaCompanyVerifyStatus.getEnterpriseName());
                        invoiceTitle = injaCompanyVerifyStatus.getEnterpriseName();
                        // For classification code ENTERPRISE the unified social code becomes the
                        // tax id. Any other code, null included, uses the enterprise code.
                        if("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())){
                            edit_tax_id.setText(injaCompanyVerifyStatus.getUnifiedSocialCode());
                            taxId = injaCompanyVerifyStatus.getUnifiedSocialCode();
                        }else{
                            edit_tax_id.setText(injaCompanyVerifyStatus.getEnterpriseCode());
                            taxId = injaCompanyVerifyStatus.getEnterpriseCode();
                        }

                    }
                    // Rerun because the company rule also needs a tax id, which the prefill above
                    // may just have supplied.
                    saveState();
                }
            }
        });
        //如果是企业认证，则下面所有项目均为必填项目
        if (isCompany) {
            // Only the hints change here; the requirement itself is enforced in saveState.
            edit_deposit_bank.setHint(Utils.getString(R.string.base_please_input));
            edit_bank_account_num.setHint(Utils.getString(R.string.base_please_input));
            edit_reg_phone.setHint(Utils.getString(R.string.base_please_input));
            edit_reg_address.setHint(Utils.getString(R.string.base_please_input));
            edit_payee_phone.setHint(Utils.getString(R.string.base_please_input));
        }


        //如果是个人认证，则识别码不必填，如果是企业认证，则为必填项目,并隐藏部分布局
        if((!isCompany && !isCompanyTitleType)){
            edit_tax_id.setHint(Utils.getString(R.string.base_please_input_optional));
            if(mInjaPersonVerifyInfo != null && isAdd){
                edit_invoice_title.setText(mInjaPersonVerifyInfo.getRealName());
                edit_tax_id.setText("");
            }
        }else{
            edit_tax_id.setHint(Utils.getString(R.string.base_please_input));
            if(injaCompanyVerifyStatus != null && isAdd){
                edit_invoice_title.setText(injaCompanyVerifyStatus.getEnterpriseName());
                invoiceTitle = injaCompanyVerifyStatus.getEnterpriseName();
                if("ENTERPRISE".equals(injaCompanyVerifyStatus.getClassificationCode())){
                    edit_tax_id.setText(injaCompanyVerifyStatus.getUnifiedSocialCode());
                    taxId = injaCompanyVerifyStatus.getUnifiedSocialCode();
                }else{
                    edit_tax_id.setText(injaCompanyVerifyStatus.getEnterpriseCode());
                    taxId = injaCompanyVerifyStatus.getEnterpriseCode();
                }
                // The registered area and the address detail are joined with no separator: area
                // "A" and detail "B" give "AB". An empty part is skipped, and two empty parts give
                // an empty address.
                StringBuilder addressSb = new StringBuilder();
                if(!StringUtils.isEmpty(injaCompanyVerifyStatus.getRegisteredArea())){
                    addressSb.append(injaCompanyVerifyStatus.getRegisteredArea());
                }
                if(!StringUtils.isEmpty(injaCompanyVerifyStatus.getAddressDetail())){
                    addressSb.append(injaCompanyVerifyStatus.getAddressDetail());
                }
                billingAddress = addressSb.toString();
                edit_reg_address.setText(addressSb.toString());
            }
            // Company titles hide the person address block.
            clPersonAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Every text callback follows one pattern: copy the new text into its mirror field, then rerun
     * saveState so the save button follows the form.
     */
    @OnTextChanged(value = R.id.edit_invoice_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onInvoiceTitleChanged(Editable text) {
        invoiceTitle = text.toString();
        saveState();
    }
    @OnTextChanged(value = R.id.edit_tax_id, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTaxIdChanged(Editable text) {
        taxId = text.toString();
        saveState();
    }
    @OnTextChanged(value = R.id.edit_payee_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPayeePhoneChanged(Editable text) {
        payeePhone = text.toString();
        saveState();
    }
    @OnTextChanged(value = R.id.edit_payee_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPayeeEmailChanged(Editable text) {
        payeeEmail = text.toString();
        saveState();
    }
    @OnTextChanged(value = R.id.edit_payee_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onBillingAddressChanged(Editable text) {
        // The payee address box feeds payeeAddress; the registered address box feeds
        // billingAddress.
        payeeAddress = text.toString();
        saveState();
    }
    @OnTextChanged(value = R.id.edit_deposit_bank, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onDepositBankChanged(Editable text) {
        depositBank = text.toString();
        saveState();
    }
    @OnTextChanged(value = R.id.edit_bank_account_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onBankAccountChanged(Editable text) {
        bankAccountNum = text.toString();
        saveState();
    }
    @OnTextChanged(value = R.id.edit_reg_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegPhoneChanged(Editable text) {
        taxRegistrationPhone = text.toString();
        saveState();
    }
    @OnTextChanged(value = R.id.edit_reg_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegAddrChanged(Editable text) {
        billingAddress = text.toString();
        saveState();
    }

    /**
     * The enabled rule depends on the context. The company context needs the registrant and all
     * seven company fields.
     * A company-type title needs a title and a tax id. A person-type title needs only a title.
     */
    private void saveState(){
        // Example: in the company context with every field filled except payeePhone, save stays
        // off. payeeEmail and payeeAddress are never checked by this rule.
        if(isCompany){
            //如果是企业认证，则下面所有项目均为必填项目
            if(injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getRegistrant() != null &&
                    injaCompanyVerifyStatus.getRegistrant().equals(userId) &&
                    !StringUtils.isEmpty(invoiceTitle) && !StringUtils.isEmpty(taxId) &&
                    !StringUtils.isEmpty(depositBank) && !StringUtils.isEmpty(bankAccountNum) &&
                    !StringUtils.isEmpty(taxRegistrationPhone) && !StringUtils.isEmpty(billingAddress) && !StringUtils.isEmpty(payeePhone)){
                btn_save.setEnabled(true);
            }else{
                btn_save.setEnabled(false);
            }
        } else if(isCompanyTitleType){ //允许添加公司,且添加状态为公司
            // Example: title "A" with an empty tax id keeps save off for a company-type title.
            if(!StringUtils.isEmpty(invoiceTitle) && !StringUtils.isEmpty(taxId))
                btn_save.setEnabled(true);
            else
                btn_save.setEnabled(false);
        } else{//个人认证，识别码可以为空，且允许添加公司或新增为个人
            // A title alone is enough here: title "A" with an empty tax id turns save on.
            if(StringUtils.isEmpty(invoiceTitle))
                btn_save.setEnabled(false);
            else
                btn_save.setEnabled(true);
        }

    }

    @Override
    protected EditInvoiceTitlePresenter createPresenter() {
        return new EditInvoiceTitlePresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: tax id presence, tax
     * id format, phone, email. After that, the same values go into the edited title, a request and
     * a fresh title object, and the branch at the end picks the presenter call.
     */
    @OnClick(R2.id.btn_save)
    public void saveInvoiceTitle() {
        //识别码为15、18或20位字母与数字组合
        if(StringUtils.isEmpty(taxId)){
            // A person-type title may go without a tax id (saveState allows it).
            if(isCompany || isCompanyTitleType){
                Toast(Utils.getString(R.string.injt_error_tax_id));
                return;
            }
        }
        // Only lengths 15, 18 and 20 pass. The first alternative takes 15 or 18 characters, the
        // second 18 or 20, the third 20. A 17-character id fails, and so does any id with a dash.
        String regex = "^[0-9a-zA-Z]{15}([0-9a-zA-Z]{3})?$|^[0-9a-zA-Z]{18}([0-9a-zA-Z]{2})?$|^[0-9a-zA-Z]{20}$";//设定正则表达式
        Pattern pText = Pattern.compile(regex);
        // Pattern.matcher throws on null, so a null taxId is matched as an empty string; the
        // isEmpty test below then skips the format check for it.
        Matcher m = pText.matcher(taxId == null ? "" : taxId); //进行判断
        if(!StringUtils.isEmpty(taxId) && !m.matches() ){//若验证没通过则提示不能提交
            Toast(Utils.getString(R.string.injt_error_tax_id));
            return;
        }
        //手机号格式
        if(!StringUtils.isEmpty(payeePhone)){
            // Requires 11 digits starting with 13 to 19: 13812345678 passes, and 12812345678 or a
            // 10-digit number fails.
            Pattern pPhone = Pattern.compile("^(1[3-9])\\d{9}$");
            Matcher mPhone = pPhone.matcher(payeePhone); //进行判断
            if(!mPhone.matches() ){//若验证没通过则提示不能提交
                Toast(Utils.getString(R.string.inja_phone_format_error));
                return;
            }
        }
        //邮箱格式
        if(!StringUtils.isEmpty(payeeEmail)){
            Pattern pEmail = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$");//设定正则表达式
            Matcher mEmail = pEmail.matcher(payeeEmail); //进行判断
            if(!mEmail.matches() ){//若验证没通过则提示不能提交
                Toast(Utils.getString(R.string.inja_email_format_error));
                return;
            }
        }

        InjaSaveInvoiceTitleRequest request = new InjaSaveInvoiceTitleRequest(); //传给后端要保存的数据
        InvoiceTitle companyInvoiceTitle = new InvoiceTitle();//个人和公司都使用此实体
        //设置本地保存的数据
        if(invoiceTitleData != null){ //编辑时
            invoiceTitleData.setInvoiceHeader(invoiceTitle);
            invoiceTitleData.setTaxRegistrationNum(taxId);
            invoiceTitleData.setDepositBank(depositBank);
            invoiceTitleData.setBankAccountNum(bankAccountNum);
            invoiceTitleData.setTaxRegistrationPhone(taxRegistrationPhone);
            invoiceTitleData.setReceiveAddress(payeeAddress);
            invoiceTitleData.setTaxRegistrationAddr(billingAddress);
            invoiceTitleData.setReceivePhone(payeePhone);
            invoiceTitleData.setReceiveMail(payeeEmail);
            invoiceTitleData.setDefaultFlag(sw_invoice.isOpened() ? 1 : 0);
        }

        //设置发给后端的数据
        //个人认证的发票抬头类型：（选个人就传个人信息；公司就传公司信息）
        request.setInvoiceHeader(invoiceTitle);
        request.setTaxRegistrationNum(taxId);
        request.setDepositBank(depositBank);
        request.setBankAccountNum(bankAccountNum);
        request.setTaxRegistrationPhone(taxRegistrationPhone);
        request.setReceiveAddress(payeeAddress);
        request.setTaxRegistrationAddr(billingAddress);
        request.setReceivePhone(payeePhone);
        request.setReceiveMail(payeeEmail);
        // The switch state is read directly from the view; opened maps to 1, closed to 0.
        request.setDefaultFlag(sw_invoice.isOpened() ? 1 : 0);
        //设置新增的抬头数据
        companyInvoiceTitle.setInvoiceHeader(invoiceTitle);
        companyInvoiceTitle.setTaxRegistrationNum(taxId);
        companyInvoiceTitle.setDepositBank(depositBank);
        companyInvoiceTitle.setBankAccountNum(bankAccountNum);
        companyInvoiceTitle.setTaxRegistrationPhone(taxRegistrationPhone);
        companyInvoiceTitle.setReceiveAddress(payeeAddress);
        companyInvoiceTitle.setTaxRegistrationAddr(billingAddress);
        companyInvoiceTitle.setReceivePhone(payeePhone);
        companyInvoiceTitle.setReceiveMail(payeeEmail);
        companyInvoiceTitle.setDefaultFlag(sw_invoice.isOpened() ? 1 : 0);

        // A new title in the company context sends the request. Outside it, the fresh title is
        // wrapped as an enterprise title with flag 0 or a personal title with flag 1. Updates send
        // the edited title the same way.
        if(invoiceTitleData == null){ //新增
            if(isCompany){
                getPresenter().saveCompanyInvoiceTitle(request);
            }else{
                InjaInvoiceTitleResponse injaInvoiceTitleResponse = new InjaInvoiceTitleResponse();
                if(isCompanyTitleType){
                    injaInvoiceTitleResponse.setCuxEnterpriseInvoice(companyInvoiceTitle);
                    injaInvoiceTitleResponse.setInvoiceFlag(0); //公司
                }else{
                    injaInvoiceTitleResponse.setCuxPersonalInvoice(companyInvoiceTitle);
                    injaInvoiceTitleResponse.setInvoiceFlag(1); //个人
                }
                getPresenter().saveInvoiceTitle(injaInvoiceTitleResponse);
            }
        }else{ //编辑
            if(isCompany){
                getPresenter().updateCompanyInvoiceTitle(invoiceTitleData);
            }else{
                InjaInvoiceTitleResponse injaInvoiceTitleResponse = new InjaInvoiceTitleResponse();
                if(isCompanyTitleType){
                    injaInvoiceTitleResponse.setCuxEnterpriseInvoice(invoiceTitleData);
                    injaInvoiceTitleResponse.setInvoiceFlag(0); //公司
                }else{
                    injaInvoiceTitleResponse.setCuxPersonalInvoice(invoiceTitleData);
                    injaInvoiceTitleResponse.setInvoiceFlag(1); //个人
                }

                getPresenter().updateInvoiceTitle(injaInvoiceTitleResponse);

            }
        }

    }

    @OnClick(R2.id.btn_delete)
    public void deleteInvoiceTitle(){
        // Nothing happens when adding, since there is no stored title to delete.
        if(invoiceTitleData != null){
            tipDialog = new InjaTipDialogWithCancel.Builder()
                    .setTitle(Utils.getString(R.string.inja_delete_invoice_title_content))
                    .setOkText(Utils.getString(R.string.inja_sure_to_delete))
                    .setCancelText(Utils.getString(R.string.base_cancel))
                    .setOnOkClickListener(new InjaTipDialogWithCancel.TipClickListener() {
                        @Override
                        public void onOkClick() {
                            // The company context or a company-type title deletes by enterprise
                            // invoice id; otherwise the personal invoice id is used.
                            if(isCompany || isCompanyTitleType){
                                getPresenter().deleteCompanyInvoiceTitle(invoiceTitleData.getEntInvoiceId());
                            }else{
                                getPresenter().deleteInvoiceTitle(invoiceTitleData.getPersonalInvoiceId());
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    })
                    .build();
            // The isShow check keeps a second tap from showing the dialog again while it is open.
            if (tipDialog != null && !tipDialog.isShow()) {
                tipDialog.show(getSupportFragmentManager());
            }
        }

    }


    @Override
    public void onSaveCompanyInvoiceTitle(InvoiceTitle invoiceTitle) {
        // Handles the title returned after a save. On failure, the server's message is shown if it
        // has one; otherwise a generic add or modify failure text is chosen by whether a title was
        // being edited. The page stays open so the user can try again.
        if(!invoiceTitle.isFailed()){
            //添加或者编辑成功
            Toast(getString(invoiceTitleData != null ? R.string.inja_modify_success : R.string.jnja_add_success));
            //保存成功后，关闭本页面
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }else{
            if(!TextUtils.isEmpty(invoiceTitle.getMessage())){ //失败提示
                Toast(invoiceTitle.getMessage());
            }else{
                Toast(getString(invoiceTitleData != null ? R.string.inja_modify_fail : R.string.inja_add_fail));
            }
        }
    }

    @Override
    public void onSaveInvoiceTitleError(Throwable throwable) {
        // A thrown error always gets the generic add or modify failure text and leaves the page
        // open.
        Toast(getString(invoiceTitleData != null ? R.string.inja_modify_fail : R.string.inja_add_fail));
    }

    @Override
    public void onDeleteInvoiceTitle(Response<ResponseBody> response) {
        // Only HTTP status 204 counts as deleted. Any other status, 200 included, shows the
        // failure toast and keeps the page open.
        if(response.code() == 204){
            Toast(getString(R.string.base_delete_success));
            //删除成功后，关闭本页面
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }else{
            Toast(getString(R.string.base_delete_failed));
        }
    }

    @Override
    public void onDeleteInvoiceTitleError(Throwable throwable) {
        Toast(getString(R.string.base_delete_failed));
    }

    @Override
    protected IEditInvoiceTitleActivity createView() {
        // The activity serves as its own view for the presenter.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's creation work falls inside
        // the measured span.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override below brackets its super call with begin and end instrumentation
        // calls, passing this class's name where the call takes one.
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
