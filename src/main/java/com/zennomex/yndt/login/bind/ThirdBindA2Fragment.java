/*
 * Shows an account-and-password form for binding a third-party login with its own layout, then
 * passes the credentials to startLogin, which is inherited from the base class. newInstance stores
 * a ThirdPartInfo under THIRD_PART_INFO, and onBindView reads it back, so the fragment must be
 * built through newInstance. The text handlers toggle the clear icons and the hide/show box, then
 * call changeLoginBtnStatus. That method enables the button only while both fields are non-empty.
 * Before logging in, onBindClick checks the account with Utils.isEmail and stops with a toast if
 * the check fails.
 */
package com.zennomex.yndt.login.bind;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.fragment.bind.BaseThirdPartBindFragment;
import com.zennomex.loginbaselibrary.fragment.bind.IBaseThirdPartBindFragment;
import com.zennomex.yndt.login.R;
import com.zennomex.yndt.login.R2;

public class ThirdBindA2Fragment extends BaseThirdPartBindFragment implements IBaseThirdPartBindFragment {


    @BindView(R2.id.edt_account)
    EditText edtAccount;
    @BindView(R2.id.edt_password)
    EditText edtPassword;
    @BindView(R2.id.btn_login)
    TextView btnLogin;
    @BindView(R2.id.iv_account_cancel)
    ImageView ivAccountCancel;
    @BindView(R2.id.iv_password_cancel)
    ImageView ivPasswordCancel;
    @BindView(R2.id.cb_pwd_hide_show)
    CheckBox checkBoxHideShow;

    /**
     * Key written by newInstance and read by readArguments. The two must match, or the info comes
     * back null.
     */
    private static String THIRD_PART_INFO = "ThirdPartInfo";

    public ThirdPartInfo thirdPartInfo;

    public static BaseFragment newInstance(ThirdPartInfo thirdPartInfo) {
        ThirdBindA2Fragment thirdBindA2Fragment = new ThirdBindA2Fragment();
        Bundle args = new Bundle();
        args.putParcelable(THIRD_PART_INFO, thirdPartInfo);
        thirdBindA2Fragment.setArguments(args);
        return thirdBindA2Fragment;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        readArguments();
    }

    private void readArguments() {
        // Needs the arguments set by newInstance. Without them getArguments() returns null and
        // this line throws NullPointerException.
        thirdPartInfo = getArguments().getParcelable(THIRD_PART_INFO);
    }

    @Override
    public ThirdPartInfo getThirdPartInfo() {
        return thirdPartInfo;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @OnClick(R2.id.btn_login)
    void onBindClick(View view) {
        String loginAccount = edtAccount.getText().toString();
        String loginPwd = edtPassword.getText().toString();
        // On rejection the method returns before disabling the button, so the user can edit the
        // account and tap again. The toast text comes from base_check_email_tip.
        if (!Utils.isEmail(loginAccount)) {
            Toast(Utils.getString(R.string.base_check_email_tip));
            return;
        }
        // Reached only when the account passed the check. The button stays disabled until an edit
        // makes changeLoginBtnStatus enable it again.
        btnLogin.setEnabled(false);
        startLogin(loginAccount, loginPwd);
    }

    @OnClick(R2.id.iv_account_cancel)
    void onEditAccountCancel(View view) {
        edtAccount.setText("");
    }

    @OnTextChanged(value = R2.id.edt_account,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountChanged(Editable s) {
        if (s.toString().length() > 0) {
            ivAccountCancel.setVisibility(View.VISIBLE);
        } else {
            ivAccountCancel.setVisibility(View.GONE);
        }
        changeLoginBtnStatus();
    }

    @OnClick(R2.id.iv_password_cancel)
    void onPasswordCancel(View view) {
        edtPassword.setText("");
    }


    @OnCheckedChanged(R2.id.cb_pwd_hide_show)
    void onPasswordHideShow(boolean checked) {
        // When checked the password shows as visible text, and when unchecked it is masked. Both
        // variants keep TYPE_CLASS_TEXT as the class.
        edtPassword.setInputType(checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The caret is put back at the end after the input type changes. For a 4-character
        // password that is index 4.
        edtPassword.setSelection(edtPassword.length());
    }


    @Override
    public String getLoginAccount() {
        return edtAccount.getText().toString();
    }


    @OnTextChanged(value = R2.id.edt_password,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable s) {
        // The clear icon and the hide/show box appear together only while the password is
        // non-empty.
        if (s.toString().length() > 0) {
            ivPasswordCancel.setVisibility(View.VISIBLE);
            checkBoxHideShow.setVisibility(View.VISIBLE);
        } else {
            ivPasswordCancel.setVisibility(View.GONE);
            checkBoxHideShow.setVisibility(View.GONE);
        }
        changeLoginBtnStatus();
    }

    private void changeLoginBtnStatus() {
        String loginAccount = edtAccount.getText().toString();
        String loginPwd = edtPassword.getText().toString();
        // The account's format is not checked here, so any non-empty account enables the button.
        // The email check happens only on click.
        if (loginAccount.length() > 0 && loginPwd.length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_bind_third_a2;
    }
}
