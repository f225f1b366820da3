/*
 * Screen where the user enters a company invite code and joins that company. The join button is
 * enabled only while the code field is non-empty. A click shows loading and asks
 * CompanyInviteCodePresenter to look the code up. A successful lookup is stored in
 * companyVerifyStatus and shown in a confirmation dialog, whose join action sends that stored
 * status to the presenter. A successful join opens CompanyVerifyOrJoinSuccessActivity with the
 * join type and the company name, then finishes this screen; lookup and join errors show toasts.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaCompanyInviteCodeDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.CompanyInviteCodePresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

/**
 * Registered under this ARouter path so other modules can open the screen by string.
 */
@Route(path = "/injaMine/injaCompanyInviteCodeActivity")
public class CompanyInviteCodeActivity extends BaseActivity<CompanyInviteCodePresenter, ICompanyInviteCodeActivity> implements ICompanyInviteCodeActivity {

    @BindView(R2.id.btn_join_company)
    Button btnJoinCompany;

    @BindView(R2.id.edit_invite_code)
    EditText editInviteCode;

    private InjaCompanyInviteCodeDialog injaCompanyInviteCodeDialog;
    /**
     * Last stored lookup result. Both the dialog's join action and the success intent read it, so
     * it must be set before the dialog is shown.
     */
    private InjaCompanyVerifyStatus companyVerifyStatus;
    /**
     * Keys for the intent extras sent to the success screen; TYPE_JOIN is the value sent under
     * FROM_PAGE_TYPE.
     */
    private static final String FROM_PAGE_TYPE = "FROM_PAGE_TYPE";
    private static final String COMPANY_NAME = "COMPANY_NAME";
    private static final int TYPE_JOIN = 1;//加入公司

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_company_invite_code;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @OnTextChanged(value = R2.id.edit_invite_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onInviteCodeChange(Editable editable) {
        // The button follows every edit, so clearing the field disables it again.
        if (StringUtils.isEmpty(editable.toString())) {
            btnJoinCompany.setEnabled(false);
        } else {
            btnJoinCompany.setEnabled(true);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected CompanyInviteCodePresenter createPresenter() {
        return new CompanyInviteCodePresenter();
    }

    @OnClick(R2.id.btn_join_company)
    public void joinCompany() {
        // Both lookup callbacks call dismissLoading, which closes this indicator.
        showLoading();
        // The field text is sent as typed, with no trimming.
        getPresenter().getCompanyByInviteCode(editInviteCode.getText().toString());
    }

    @Override
    public void onCompanyInfoSuccess(InjaCompanyVerifyStatus companyInfo) {
        dismissLoading();

        // A null result is treated like a service error and leaves companyVerifyStatus unchanged.
        if (companyInfo == null) {
            Toast(Utils.getString(R.string.base_error_service));
            return;
        }

        companyVerifyStatus = companyInfo;

        // A failed result is still stored above; its own message is shown instead of the dialog.
        if (companyInfo.isFailed()) {
            Toast(companyInfo.getMessage());
        } else {
            showCompanyInfoDialog(companyInfo.getEnterpriseName());
        }

    }

    @Override
    public void onCompanyInfoError() {
        dismissLoading();
        Toast(Utils.getString(R.string.base_error_service));
    }

    /**
     * 展示加入公司弹窗
     */
    private void showCompanyInfoDialog(String companyName) {

        // The dialog is rebuilt for each lookup unless it is still showing, so it shows the name
        // from the latest lookup. Its listener reads companyVerifyStatus at click time.
        if (injaCompanyInviteCodeDialog == null || !injaCompanyInviteCodeDialog.isShow()) {
            injaCompanyInviteCodeDialog = new InjaCompanyInviteCodeDialog(companyName);
            injaCompanyInviteCodeDialog.setListener(new InjaCompanyInviteCodeDialog.JoinCompanyListener() {
                @Override
                public void doJoinCompany() {
                    getPresenter().joinCompany(companyVerifyStatus);
                }
            });
        }

        // The dialog is shown only if it is not already visible, so a repeated lookup does not
        // open a second one.
        if (!injaCompanyInviteCodeDialog.isShow())
            injaCompanyInviteCodeDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onJoinCompanySuccess(Response joinCompanyStatus) {

        // The body's own failure flag decides the outcome, even though the call itself succeeded.
        if (joinCompanyStatus.isFailed()) {
            Toast(Utils.getString(R.string.inja_join_company_error));

        } else {

            Intent intent = new Intent(CompanyInviteCodeActivity.this, CompanyVerifyOrJoinSuccessActivity.class);
            intent.putExtra(FROM_PAGE_TYPE, TYPE_JOIN);
            // The company name comes from the stored lookup result, not from the dialog.
            intent.putExtra(COMPANY_NAME, companyVerifyStatus.getEnterpriseName());

            startActivity(intent);

            // finish removes this screen, so going back from the success screen skips code entry.
            finish();

        }

    }

    @Override
    public void onJoinCompanyError() {
        // A join error leaves the screen open, so the user can try again.
        Toast(Utils.getString(R.string.inja_join_company_error));
    }

    @Override
    protected ICompanyInviteCodeActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The trace starts before super.onCreate, and each lifecycle override wraps its super call
        // in begin and end calls.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(bundle);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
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
