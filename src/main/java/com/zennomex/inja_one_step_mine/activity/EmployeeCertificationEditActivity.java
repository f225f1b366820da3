/*
 * Form for creating an employee certification, or editing one passed in the intent under
 * "EmployeeCertification". Text-change callbacks copy each field into a string and recheck whether
 * submit is enabled. Submit requires both password fields to match, then either updates the passed
 * object or builds a new one, and hands it to the presenter. A successful update posts a sticky
 * EmpCertEvent so the list screen reloads, then closes this form. A successful create is followed
 * by a company verification lookup, whose status decides which screen opens next; the loading
 * indicator shown at submit stays up across both calls.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.EmployeeCertification;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.rxbus.EmpCertEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.empcert.EmpCertCompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.presenter.EmployeeCertificationEditPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

public class EmployeeCertificationEditActivity extends BaseActivity<EmployeeCertificationEditPresenter, IEmployeeCertificationEditActivity> implements IEmployeeCertificationEditActivity {

    @BindView(R2.id.edit_customer_name)
    EditText editCustomerName;
    @BindView(R2.id.edit_customer_phone)
    EditText editCustomerPhone;
    @BindView(R2.id.edit_password)
    EditText editPassword;
    @BindView(R2.id.edit_password_make_sure)
    EditText editPasswordMakeSure;
    @BindView(R2.id.edit_description)
    EditText editDescription;
    @BindView(R2.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R2.id.btn_ok)
    TextView btnOk;

    private EmployeeCertification employeeCertification;

    /**
     * Filled only by the text-change callbacks below, so each stays null until its field's text
     * changes.
     */
    private String customerName;
    private String customerPhone;
    private String password;
    /**
     * Holds the confirmation field's text.
     */
    private String hashPassword;
    private String description;

    @OnTextChanged(value = R2.id.edit_customer_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCustomerNameChanged(Editable editable) {
        customerName = editable.toString();
        checkSubmitBtnStatus();
    }

    @OnTextChanged(value = R2.id.edit_customer_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onUCustomerPhoneChanged(Editable editable) {
        customerPhone = editable.toString();
        checkSubmitBtnStatus();
    }

    @OnTextChanged(value = R2.id.edit_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable editable) {
        password = editable.toString();
        checkSubmitBtnStatus();
    }

    @OnTextChanged(value = R2.id.edit_password_make_sure, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onHashPasswordChanged(Editable editable) {
        hashPassword = editable.toString();
        checkSubmitBtnStatus();
    }

    @OnTextChanged(value = R2.id.edit_description, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onDescriptionChanged(Editable editable) {
        description = editable.toString();
        // Shows the description's current length through a format string; for example, 12
        // characters passes 12 into the format.
        tvTextNum.setText(String.format(Utils.getString(R.string.inja_description_num), editable.length()));
        checkSubmitBtnStatus();
    }

    /**
     * The description is optional. Submit is enabled only when name, phone, password and
     * confirmation are all non-empty, and whether the two passwords match is checked later in
     * doSubmit.
     */
    private void checkSubmitBtnStatus() {
        if (StringUtils.isEmpty(customerName)
                || StringUtils.isEmpty(customerPhone)
                || StringUtils.isEmpty(password)
                || StringUtils.isEmpty(hashPassword)
        ) {
            btnOk.setEnabled(false);
        } else {
            btnOk.setEnabled(true);
        }

    }

    @OnCheckedChanged(R2.id.checkbox_password)
    void onPasswordHideShow(boolean isChecked) {
        // Checked shows the text as visible; unchecked masks it. setSelection then puts the cursor
        // back at the end after the input-type change.
        editPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        editPassword.setSelection(editPassword.length());
    }

    @OnCheckedChanged(R2.id.checkbox_password_make_sure)
    void onPasswordMakeSureHideShow(boolean isChecked) {
        editPasswordMakeSure.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        editPasswordMakeSure.setSelection(editPasswordMakeSure.length());
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent();
        initData();
    }

    /**
     * A missing extra leaves employeeCertification null, which puts the form in create mode.
     */
    private void readIntent() {
        if (getIntent() != null) {
            employeeCertification = getIntent().getParcelableExtra("EmployeeCertification");
        }
    }

    private void initData() {
        if (employeeCertification != null) {
            editCustomerName.setText(employeeCertification.getCustomerName());
            editCustomerPhone.setText(employeeCertification.getPhoneNum());
            // In edit mode the phone number is shown but cannot be changed.
            editCustomerPhone.setEnabled(false);
            editDescription.setText(employeeCertification.getDescription());
        } else {
            editCustomerPhone.setEnabled(true);
        }
    }

    @OnClick(R2.id.btn_cancel)
    public void doCancel() {
        finish();
    }

    @OnClick(R2.id.btn_ok)
    public void doSubmit() {
        // For example, "abc" and "abd" only show the mismatch toast and nothing reaches the
        // presenter. An empty password also takes that branch.
        if (!StringUtils.isEmpty(password) && password.equals(hashPassword)) {
            if (employeeCertification != null) {
                updateEmployeeCertification();
            } else {
                createEmployeeCertification();
            }
        } else {
            Toast(Utils.getString(R.string.toast_password_inconsistent));
        }
    }

    private void updateEmployeeCertification() {
        // Changes the intent's object in place. Both password setters get the confirmation text,
        // which equals password once doSubmit's check has passed.
        employeeCertification.setCustomerName(customerName);
        employeeCertification.setPhoneNum(customerPhone);
        employeeCertification.setHashPassword(hashPassword);
        employeeCertification.setPassword(hashPassword);
        employeeCertification.setDescription(description);
        showLoading();
        getPresenter().updateEmployeeCertification(employeeCertification);
    }

    @Override
    public void doUpdateEmployeeCertificationSuccess(Response response) {
        dismissLoading();
        if (response.isFailed()) {
            if (!StringUtils.isEmpty(response.getMessage())) {
                Toast(response.getMessage());
            } else {
                Toast(Utils.getString(R.string.inja_modify_fail));
            }
        } else {
            // Posted as sticky so the list screen, which subscribes with registerSticky, reloads
            // from page 0.
            RxBus.get().postSticky(new EmpCertEvent());
            finish();
        }
    }

    @Override
    public void doUpdateEmployeeCertificationError() {
        dismissLoading();
        Toast(Utils.getString(R.string.inja_modify_fail));
    }

    private void createEmployeeCertification() {
        EmployeeCertification employeeCertification = new EmployeeCertification();
        employeeCertification.setCustomerName(customerName);
        employeeCertification.setPhoneNum(customerPhone);
        employeeCertification.setHashPassword(hashPassword);
        employeeCertification.setPassword(hashPassword);
        employeeCertification.setDescription(description);
        showLoading();
        getPresenter().createEmployeeCertification(employeeCertification);
    }

    @Override
    public void doCreateEmployeeCertificationSuccess(EmployeeCertification employeeCertification) {
        if (employeeCertification.isFailed()) {
            dismissLoading();
            if (!StringUtils.isEmpty(employeeCertification.getMessage())) {
                Toast(employeeCertification.getMessage());
            } else {
                Toast(Utils.getString(R.string.inja_create_employee_certification_error));
            }
        } else {
            // start check company info
            getPresenter().getEmpCertCompanyVerifyInfo(employeeCertification.getEmpCertId());
        }

    }

    @Override
    public void onGetEmpCertCompanySuccess(InjaCompanyVerifyStatus verifyStatus) {
        dismissLoading();
        if (verifyStatus.isFailed()) {
            dismissLoading();
            if (!StringUtils.isEmpty(verifyStatus.getMessage())) {
                Toast(verifyStatus.getMessage());
            } else {
                Toast(Utils.getString(R.string.inja_do_emp_cert_verify_error));
            }

        } else {

            if ("UNAUTHENTICATED".equals(verifyStatus.getEnterpriseStatus())
                    || "AUTHENTICATING".equals(verifyStatus.getEnterpriseStatus())
                    || "COMMIT_AUTHENTICATED".equals(verifyStatus.getEnterpriseStatus())
                    || "REJECTED_AUTHENTICATED".equals(verifyStatus.getEnterpriseStatus())) {
                String flowProcess = verifyStatus.getFlowProcess();

                if ("PAY_FILL_TIME_OUT".equals(flowProcess)
                        || "MANUAL_CHECK".equals(flowProcess)
                        || "MANUAL_FAIL".equals(flowProcess)) {
                    ARouter.getInstance().build("/injaMine/injaCompanyVerifyResultActivity")
                            .withParcelable("InjaCompanyVerifyStatus", verifyStatus)
                            .navigation(this);
                } else {
                    Intent intent = new Intent(this, EmpCertCompanyVerifyActivity.class);
                    intent.putExtra("InjaCompanyVerifyStatus", verifyStatus);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onGetEmpCertCompanyError() {
        dismissLoading();
        Toast(Utils.getString(R.string.inja_do_emp_cert_verify_error));
    }

    @Override
    public void doCreateEmployeeCertificationError() {
        dismissLoading();
        Toast(Utils.getString(R.string.inja_create_employee_certification_error));
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_employee_certification_edit;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected EmployeeCertificationEditPresenter createPresenter() {
        return new EmployeeCertificationEditPresenter();
    }

    @Override
    protected IEmployeeCertificationEditActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so the base class's creation work falls inside
        // it.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }
}
