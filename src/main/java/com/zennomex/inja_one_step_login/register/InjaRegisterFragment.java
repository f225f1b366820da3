/*
 * Collects a new account's name, password, password confirmation and optional invitation code.
 * Together with the phone number and dialing code passed in as arguments, it submits them through
 * InjaRegisterPresenter. Text handlers copy each field into a String member and re-check whether
 * the register button is enabled. doRegister checks that the passwords agree and match a format
 * rule, then shows a loading indicator and calls the presenter. A successful registration triggers
 * a login with the same phone number and password; a successful login replaces this screen with
 * the landing fragment.
 */
package com.zennomex.inja_one_step_login.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.InjaRegisterRequest;
import com.zennomex.baselibrary.bean.InjaRegisterResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R;
import com.zennomex.inja_one_step_login.R2;
import com.zennomex.inja_one_step_login.landing.InjaLandingFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InjaRegisterFragment extends BaseFragment<InjaRegisterPresenter, IInjaRegisterFragment>
        implements IInjaRegisterFragment {

    @BindView(R2.id.btn_register)
    Button btnRegister;
    @BindView(R2.id.edit_user_name)
    EditText edtUserName;
    @BindView(R2.id.edit_password)
    EditText editPassword;
    @BindView(R2.id.edit_password_make_sure)
    EditText editPasswordMakeSure;
    @BindView(R2.id.edit_invitation_code)
    EditText editInvitationCode;

    /**
     * These mirror the text fields. Each stays null until its field is first edited, and
     * StringUtils.isEmpty handles that null case.
     */
    private String name;
    private String password;
    private String passwordAgain;
    private String invitationCode;
    private String phoneNum;
    private String internationalTelCode;

    /**
     * Values go into the arguments bundle so they are restored with the fragment.
     */
    public static InjaRegisterFragment newInstance(String phone, String internationalTelCode) {
        InjaRegisterFragment fragment = new InjaRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phone);
        bundle.putString("internationalTelCode", internationalTelCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments, both values stay null and are sent as null in the registration request.
     */
    private void initArguments() {
        if (getArguments() != null) {
            phoneNum = getArguments().getString("phoneNum");
            internationalTelCode = getArguments().getString("internationalTelCode");
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceExcludeFragment) {
        initArguments();
        edtUserName.requestFocus();
        edtUserName.setSelection(0);
    }

    @Override
    protected InjaRegisterPresenter createPresenter() {
        return new InjaRegisterPresenter();
    }

  @Override
  protected IInjaRegisterFragment createView() {
    return this;
  }

  @OnClick(R2.id.btn_register)
    public void doRegister() {
        // The mismatch check runs only for a non-empty password; for example "abc123" against
        // "abc124" shows the inconsistency toast. A null or empty password falls through to the
        // format check, which rejects it.
        if (!StringUtils.isEmpty(password) && !password.equals(passwordAgain)) {
            Toast(Utils.getString(R.string.toast_password_inconsistent));
            return;
        }
        if (!isPasswordOk(password)) {
            Toast(Utils.getString(R.string.toast_password_format_error));
            return;
        }

        // Loading is shown only once validation passed; every result callback dismisses it.
        showLoading();
        getPresenter().doRegister(new InjaRegisterRequest(internationalTelCode, phoneNum, name, password, invitationCode));
    }

    private boolean isPasswordOk(String input) {
        // Guards the matcher against null and gives empty input a fast rejection.
        if (input == null || input.length() == 0) {
            return false;
        }
        // 6-30 characters with at least one letter and one digit
        String regex = "^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d\\W]{6,30}$";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(input);
        return matcher.matches();
    }

    @OnCheckedChanged(R2.id.cb_pwd_hide_show)
    void onPasswordHideShow(boolean isShow) {
        // Both states keep TYPE_CLASS_TEXT; only the variation flag switches masking on or off.
        editPassword.setInputType(isShow ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor back at the end of the text after the input type changes.
        editPassword.setSelection(editPassword.length());
    }

    @OnCheckedChanged(R2.id.cb_pwd_check_hide_show)
    void onPasswordMakeSureHideShow(boolean isShow) {
        editPasswordMakeSure.setInputType(isShow ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editPasswordMakeSure.setSelection(editPasswordMakeSure.length());
    }

    @OnTextChanged(value = R2.id.edit_user_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onUserNameChanged(Editable s) {
        name = s.toString();
        checkLoginBtnStatus();
    }

    @OnTextChanged(value = R2.id.edit_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable s) {
        password = s.toString();
        checkLoginBtnStatus();
    }

    @OnTextChanged(value = R2.id.edit_password_make_sure, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordAgainChanged(Editable s) {
        passwordAgain = s.toString();
        checkLoginBtnStatus();
    }

    @OnTextChanged(value = R2.id.edit_invitation_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onInvitationCodeChanged(Editable s) {
        // The invitation code is optional, so unlike the other fields it does not re-check the
        // button state.
        invitationCode = s.toString();
    }

    /**
     * The button is enabled only when name, password and confirmation are all non-empty. For
     * example, name "a", password "abc123" and an untouched confirmation (null) leave it disabled.
     */
    private void checkLoginBtnStatus() {
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(password) || StringUtils.isEmpty(passwordAgain)) {
            btnRegister.setEnabled(false);
        } else {
            btnRegister.setEnabled(true);
        }
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_register;
    }

    @Override
    public void registerSuccess(InjaRegisterResponse response) {
      dismissLoading();
      // A response that reports failure shows its server message. Otherwise the stored phone
      // number and password are used to log in right away.
      if (!response.isFailed()) {
        getPresenter().startLogin(phoneNum, password);
      } else {
        Toast(response.getMessage());
      }
    }

    @Override
    public void registerError() {
      dismissLoading();
      // Reached when the request itself failed; a fixed register-error string is shown.
      Toast(Utils.getString(R.string.toast_register_error));
    }

    @Override
    public void onLoginSuccess() {
        dismissLoading();
        hideSoftInput();
        // startWithPop opens the landing screen in place of this one.
        startWithPop(new InjaLandingFragment());
    }

    @Override
    public void onLoginError(String msg) {
        dismissLoading();
        Toast(msg);
    }
}
