/*
 * Final step of recovery: it collects a new password twice, checks it locally, and submits it with
 * the verified code and the contact data from the previous page. The arguments bundle carries the
 * channel flag, the phone fields or email, and the code, and onBindView reads them back. Text
 * watchers keep both entries in fields and enable the reset button only while both are non-empty.
 * doReset checks that the entries match and meet the format rule before building the request. The
 * presenter answers through doResetPasswordSuccess or doResetPasswordError; on success this page
 * is replaced by the success page.
 */
package com.zennomex.inja_one_step_login.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.LyResetPwdRequest;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InjaResetPasswordFragment extends BaseFragment<InjaResetPasswordPresenter,
        IInjaResetPasswordFragment> implements IInjaResetPasswordFragment {

    private static final String FLAG_METHOD = "FLAG_METHOD";
    private static final String INTERNATIONAL_TEL = "INTERNATIONAL_TEL";
    private static final String PHONE_NUMBER = "PHONE_NUMBER";
    private static final String EMAIL = "EMAIL";
    private static final String CAPTCHA = "captcha";

    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.edit_password_make_sure)
    EditText editPasswordMakeSure;
    @BindView(R.id.btn_reset)
    Button btnReset;

    private String password;
    private String passwordAgain;

    private int flagMethod = 0;
    private String internationalTel;
    private String phoneNum;
    private String email;
    private String code;

    /**
     * Code and email are stored whatever the flag, but initArguments reads email back only when
     * the flag is non-zero.
     */
    public static InjaResetPasswordFragment newInstance(int flagMethod, String internationalTel, String phoneNum, String content, String email) {
        InjaResetPasswordFragment fragment = new InjaResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG_METHOD, flagMethod);
        if (flagMethod == 0) {
            bundle.putString(INTERNATIONAL_TEL, internationalTel);
            bundle.putString(PHONE_NUMBER, phoneNum);
        }
        bundle.putString(CAPTCHA, content);
        bundle.putString(EMAIL, email);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            flagMethod = arguments.getInt(FLAG_METHOD);
            if (flagMethod == 0) {
                internationalTel = arguments.getString(INTERNATIONAL_TEL);
                phoneNum = arguments.getString(PHONE_NUMBER);
            } else email = arguments.getString(EMAIL);
            code = arguments.getString(CAPTCHA);
        }
    }

    @OnCheckedChanged(R.id.cb_password)
    void onPasswordHideShow(boolean isChecked) {
        // Switches between masked and visible text. Changing the input type can move the cursor,
        // so it is put back at the end of the text.
        editNewPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editNewPassword.setSelection(editNewPassword.length());
    }

    @OnCheckedChanged(R.id.cb_password_make_sure)
    void onPasswordMakeSureHideShow(boolean isChecked) {
        editPasswordMakeSure.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editPasswordMakeSure.setSelection(editPasswordMakeSure.length());
    }

    @OnTextChanged(value = R.id.edit_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable editable) {
        password = editable.toString();
        // Runs after every edit of either field, so the button state always matches both current
        // entries.
        checkLoginBtnStatus();
    }

    @OnTextChanged(value = R.id.edit_password_make_sure, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordAgainChanged(Editable editable) {
        passwordAgain = editable.toString();
        checkLoginBtnStatus();
    }

    private void checkLoginBtnStatus() {
        if ((!StringUtils.isEmpty(password)) && (!StringUtils.isEmpty(passwordAgain))) {
            btnReset.setEnabled(true);
        } else btnReset.setEnabled(false);
    }

    @OnClick(R.id.btn_reset)
    public void doReset() {
        // Rejects entries that do not match. An empty password passes this test but then fails
        // isPasswordOk.
        if ((!StringUtils.isEmpty(password)) && (!password.equals(passwordAgain))) {
            Toast(Utils.getString(R.string.toast_password_inconsistent));
            return;
        }

        if (!isPasswordOk(password)) {
            Toast(Utils.getString(R.string.toast_password_format_error));
            return;
        }

        showLoading();
        LyResetPwdRequest resetPwdRequest = new LyResetPwdRequest();
        resetPwdRequest.setPassword(password);
        resetPwdRequest.setConfirmPassword(passwordAgain);
        // internationalTel is read only in phone mode, so in email mode the area sent is null.
        resetPwdRequest.setArea(internationalTel);
        resetPwdRequest.setCode(code);
        if (flagMethod == 0) {
            resetPwdRequest.setType("phone");
            resetPwdRequest.setPhone(phoneNum);
        } else {
            resetPwdRequest.setType("email");
            resetPwdRequest.setEmail(email);
            // appFlag is set only for email, in line with the email send URL.
            resetPwdRequest.setAppFlag(true);
        }

        getPresenter().resetPassword(resetPwdRequest);
    }

    @Override
    public void doResetPasswordSuccess(Response response) {
        dismissLoading();
        // A response that has not failed opens the success page; a failed one shows the server's
        // message and keeps the form.
        if (!response.isFailed()) goResetPwdResultPage();
        else Toast(response.getMessage());
    }

    @Override
    public void doResetPasswordError(String errorMessage) {
        dismissLoading();
        Toast(errorMessage);
    }

    private boolean isPasswordOk(String password) {
        if (password == null || password.length() == 0) {
            return false;
        }

        // The password needs at least one letter and one digit, and 6 to 30 characters taken from
        // letters, digits and non-word characters. "abc123" passes; "abcdef" fails because it has
        // no digit; "ab1" fails because it is too short. "abc_123" also fails, because '_' is a
        // word character and so matches neither \d, the letter ranges nor \W.
        String regex = "^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d\\W]{6,30}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        return m.matches();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Only reads the arguments; the reset button's enabled state is handled by the text
        // watchers.
        initArguments();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_reset_password;
    }

    @Override
    protected InjaResetPasswordPresenter createPresenter() {
        return new InjaResetPasswordPresenter();
    }

    @Override
    protected IInjaResetPasswordFragment createView() {
        return this;
    }

    private void goResetPwdResultPage() {
        startWithPop(new InjaResetPasswordSuccessFragment());
    }
}
