/*
 * Screen for changing the password. Each of the three password fields copies its text into a
 * cached string on every edit, and each edit re-runs one check that enables or disables the submit
 * button. A click sends the old and new password to ChangePasswordPresenter, which answers through
 * onChangePwdSuccess or onChangePwdFailed. Only an HTTP 204 response counts as success; it shows a
 * dialog built with Utils::logout as its callback. Three checkboxes switch each field between
 * masked and visible text, and the lifecycle overrides wrap each super call in TraceManager and
 * AppInstrumentation begin and end calls.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaResultSuccessDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.ChangePasswordPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter, IChangePasswordActivity> implements IChangePasswordActivity {

    @BindView(R2.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R2.id.edit_old_password)
    EditText edit_old_password;
    @BindView(R2.id.cl_password_setting)
    ConstraintLayout cl_password_setting;
    @BindView(R2.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R2.id.edit_password_make_sure)
    EditText editPasswordMakeSure;
    @BindView(R2.id.tv_notice_t)
    TextView tv_notice_t;

    @BindView(R2.id.tv_notice)
    TextView tv_notice;

    @BindView(R2.id.btn_verify)
    Button btn_verify;

    @BindView(R2.id.header_bar)
    InjaHeaderBar header_bar;

    /**
     * Latest text of each field, copied in the after-text-changed handlers. Each stays null until
     * its field first changes, and saveState treats null as empty.
     */
    private String oldPwd;
    private String newPwd;
    private String surePwd;


    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_change_password;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // The right-hand header action opens the forgot-password screen by its ARouter path
        // string.
        header_bar.setOnRightClickListener(view -> {
            ARouter.getInstance().build("/injaLogin/injaForgetPasswordActivity").navigation();
        });

    }

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    /**
     * 显示密码
     */
    @OnCheckedChanged(R2.id.cb_pwd_hide_show)
    void onPasswordHideShow(boolean check) {
        // Both choices keep TYPE_CLASS_TEXT and differ only in the password variation. The next
        // line puts the caret back at the end of the text after the type switch.
        editNewPassword.setInputType(check ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editNewPassword.setSelection(editNewPassword.length());
    }

    /**
     * 确认密码显示
     */
    @OnCheckedChanged(R2.id.cb_pwd_check_hide_show)
    void onPasswordMakeSureHideShow(boolean isHideShow) {
        editPasswordMakeSure.setInputType(isHideShow ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editPasswordMakeSure.setSelection(editPasswordMakeSure.length());
    }

    /**
     * 原密码显示
     */
    @OnCheckedChanged(R2.id.cb_old_pwd_check_hide_show)
    void onOldPasswordHideShow(boolean isHideShow) {
        edit_old_password.setInputType(isHideShow ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        edit_old_password.setSelection(edit_old_password.length());
    }

    /**
     * 监听原密码输入
     */
    @OnTextChanged(value = R2.id.edit_old_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOldPwdChanged(Editable editable) {
        // Each field handler stores its text and then re-checks all three values, so the button
        // state always reflects the fields together.
        oldPwd = editable.toString();
        saveState();

    }

    /**
     * 监听新密码输入
     */
    @OnTextChanged(value = R2.id.edit_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNewPwdChanged(Editable editable) {
        newPwd = editable.toString();
        saveState();
    }

    /**
     * 监听确认密码输入
     */
    @OnTextChanged(value = R2.id.edit_password_make_sure, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onMakeSurePwdChanged(Editable editable) {
        surePwd = editable.toString();
        saveState();
    }

    /**
     * 设置提交按钮状态
     */
    private void saveState() {

        // Enabled only when the old and new passwords have at least 6 characters and the
        // confirmation equals the new one. For example, old "abc123" with new "qwerty1" and
        // confirm "qwerty1" enables it, while confirm "qwerty" disables it. The confirmation needs
        // no separate length check because it must equal newPwd.
        if (!StringUtils.isEmpty(oldPwd) && oldPwd.length() >= 6 &&
                !StringUtils.isEmpty(newPwd) &&
                !StringUtils.isEmpty(surePwd) &&
                newPwd.length() >= 6 &&
                newPwd.equals(surePwd)) {
            btn_verify.setEnabled(true);
        } else {
            btn_verify.setEnabled(false);
        }

    }


    /**
     * 提交按钮
     */
    @OnClick(R2.id.btn_verify)
    public void verifyOnClick() {
        // The confirmation value is not sent; it only gates the button in saveState.
        getPresenter().changePassword(oldPwd, newPwd);
    }

    @Override
    public void onChangePwdSuccess(Response<ResponseBody> response) {

        // Only status 204 counts as success. Any other code, including other 2xx codes, shows the
        // failure toast.
        if (response.code() == 204) {

            // Utils::logout is handed to the dialog as its callback; this screen does not finish
            // itself here.
            InjaResultSuccessDialog injaResultSuccessDialog = new InjaResultSuccessDialog(Utils::logout);

            injaResultSuccessDialog.show(getSupportFragmentManager(), "CHANGE_PASSWORD_SUCCESS");

        } else {

            Toast(getString(R.string.inja_modify_fail));
        }

    }

    @Override
    public void onChangePwdFailed(Throwable throwable) {
        // Transport errors and non-204 responses show the same message.
        Toast(getString(R.string.inja_modify_fail));
    }

    @Override
    protected IChangePasswordActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The trace starts before super.onCreate so it covers the base class setup. The other
        // lifecycle overrides follow the same order: begin, super, end.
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
