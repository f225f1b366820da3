/*
 * Binds a third-party login to an existing mobile account by collecting a country code, a phone
 * number and a password. newInstance puts the ThirdPartInfo into the fragment arguments, and
 * onBindView reads it back. On submit, the base class's startLogin receives the account as the
 * code, a dash and the phone. Text watchers keep the clear icons, the visibility toggle and the
 * login button in step with the fields. The result from the country picker resets the phone length
 * limit.
 */
package com.zennomex.yndt.login.bind;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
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

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.fragment.bind.BaseThirdPartBindFragment;
import com.zennomex.loginbaselibrary.fragment.bind.IBaseThirdPartBindFragment;
import com.zennomex.yndt.login.R;
import com.zennomex.yndt.login.R2;

public class ThirdBindA0Fragment extends BaseThirdPartBindFragment implements IBaseThirdPartBindFragment {
    private static String THIRD_PART_INFO = "ThirdPartInfo";
    /**
     * Request code for the country picker; onActivityResult applies a returned code only when this
     * value comes back.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 0x123;
    @BindView(R2.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R2.id.edt_phone)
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
     * Filled from the arguments in onBindView and handed out through getThirdPartInfo.
     */
    public ThirdPartInfo thirdPartInfo;

    public static BaseFragment newInstance(ThirdPartInfo thirdPartInfo) {
        ThirdBindA0Fragment fragment = new ThirdBindA0Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(THIRD_PART_INFO, thirdPartInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // The label's initial text is checked: +86 caps the phone field at 11 characters, and this
        // method sets no filter for any other code.
        String code = tvCountryCode.getText().toString();
        if ("+86".equals(code)) {
            edtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        readArguments();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Reads the parcel that newInstance stored under the same key.
        thirdPartInfo = bundle.getParcelable(THIRD_PART_INFO);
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
        String phone = edtAccount.getText().toString();
        String password = edtPassword.getText().toString();
        String countryCode = tvCountryCode.getText().toString();
        // A non-integer phone is refused with a toast before the button is disabled, so the user
        // can correct it and tap again. For example, code +44 and phone 7000 reach startLogin as
        // +44-7000.
        if (!Utils.isInteger(phone)) {
            Toast(Utils.getString(R.string.base_check_phone_tip));
            return;
        }
        // Disabled so a second tap cannot start another request; changeLoginBtnStatus enables it
        // again when either field changes.
        btnLogin.setEnabled(false);
        startLogin(countryCode + "-" + phone, password);
    }

    @OnClick(R2.id.tv_country_code)
    void selectCode() {
        Intent intent = new Intent(getActivity(), SelectInternationalCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    @OnClick(R2.id.iv_account_cancel)
    void onEditAccountCancel(View view) {
        edtAccount.setText("");
    }

    @OnTextChanged(value = R2.id.edt_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountChanged(Editable editable) {
        String username = editable.toString();
        if (username.length() > 0) {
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
    void onPasswordHideShow(boolean status) {
        // When checked, the password shows as visible text; when unchecked, it is masked. The
        // cursor is then put back at the end of the text.
        edtPassword.setInputType(status ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
        edtPassword.setSelection(edtPassword.length());
    }

    @Override
    public String getLoginAccount() {
        return edtAccount.getText().toString();
    }

    @OnTextChanged(value = R2.id.edt_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable editable) {
        String password = editable.toString();
        if (password.length() > 0) {
            // The clear icon and the visibility checkbox show only while some password is typed.
            ivPasswordCancel.setVisibility(View.VISIBLE);
            checkBoxHideShow.setVisibility(View.VISIBLE);
        } else {
            ivPasswordCancel.setVisibility(View.GONE);
            checkBoxHideShow.setVisibility(View.GONE);
        }
        changeLoginBtnStatus();
    }

    private void changeLoginBtnStatus() {
        String phone = edtAccount.getText().toString();
        String password = edtPassword.getText().toString();
        // Enabled only when both fields are non-empty; the phone format is checked later, on
        // click.
        if (phone.length() > 0 && password.length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_bind_third_a0;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data, the current code and filter stay as they were.
        if (null == data) {
            return;
        }
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE) {
            String code = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            tvCountryCode.setText(code);
            // +86 caps the phone at 11 characters and any other code at 100; the button state is
            // then recomputed from the current fields.
            if ("+86".equals(code)) {
                edtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                edtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }
            changeLoginBtnStatus();
        }
    }


}
