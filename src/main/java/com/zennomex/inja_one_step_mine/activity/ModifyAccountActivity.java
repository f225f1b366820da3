/*
 * Changes the signed-in account's phone number or email in two verification rounds. While
 * isVerifyOld is true, the input fields are locked and verifyClick asks the presenter to send a
 * captcha to the current phone or email. The presenter reports back through the *CaptchaSuccess
 * callbacks, which start InjaVerificationCodeActivity with request code 0. That screen returns
 * result code 1092 with a check key. The key unlocks the fields for the new value, and the second
 * round sends it along as accountLastCheckKey. A result of 1093 or 1094 then shows the success
 * dialog for a phone change or an email change.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.InjaVerificationCodeActivity;
import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaResultSuccessDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.ModifyAccountPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

/**
 * 修改账户信息（手机号，邮箱）
 */
public class ModifyAccountActivity extends BaseActivity<ModifyAccountPresenter, IModifyAccountActivity>
        implements IModifyAccountActivity {

    /**
     * The value is 4096, which keeps country-code results apart from the verification screen's
     * results. Those use request code 0.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 0x1000;
    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;
    @BindView(R2.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R2.id.iv_select_down)
    ImageView ivSelectDown;
    @BindView(R2.id.edit_phone)
    EditText editPhone;
    @BindView(R2.id.iv_clear_edit)
    ImageView ivClear;
    @BindView(R2.id.btn_verify)
    Button btnVerify;
    @BindView(R2.id.tv_prompt)
    TextView tv_prompt;


    @BindView(R2.id.iv_clear_edit2)
    ImageView ivClear2;
    @BindView(R2.id.cl_email)
    ConstraintLayout cl_email;
    @BindView(R2.id.edit_email)
    EditText edit_email;

    @BindView(R2.id.cl_phone)
    ConstraintLayout cl_phone;

    /**
     * These hold the live text of the input fields, as written by the text watchers. The email
     * mode uses only newEmail, and the phone mode uses newPhone and newInternationalTelCode.
     */
    private String newPhone;
    private String newEmail;
    private String newInternationalTelCode;

    /**
     * This key comes from the first verification round and is empty until result 1092 arrives. The
     * new-phone and new-email captcha requests both send it.
     */
    private String accountLastCheckKey;

    /**
     * The current account values read from the launching intent. They are never changed afterwards
     * and are sent as the old values in both rounds.
     */
    private String phone;
    private String internationalTelCode;
    private String email;

    /**
     * Chooses the email form or the phone form. It is read once from the intent and is fixed for
     * the life of the screen.
     */
    private boolean isEmail = false;

    /**
     * Starts as true, meaning the current value is being verified. It switches to false once, when
     * the old-value check returns a non-empty key, and nothing here switches it back.
     */
    private boolean isVerifyOld = true;


    @Override
    protected ModifyAccountPresenter createPresenter() {
        return new ModifyAccountPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_modify_account;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The intent has to be read first, because the branch below and the prefilled fields
        // depend on isEmail, phone, internationalTelCode and email.
        readIntent(getIntent());

        if (isEmail) {
            cl_phone.setVisibility(View.GONE);
            cl_email.setVisibility(View.VISIBLE);
            headerBar.setTitle(getString(R.string.inja_modify_email));
            btnVerify.setText(getString(R.string.inja_verify_email_btn));
            tv_prompt.setText(getString(R.string.inja_verify_email_phone));
        } else {
            cl_phone.setVisibility(View.VISIBLE);
            cl_email.setVisibility(View.GONE);
            headerBar.setTitle(getString(R.string.inja_modify_phone));
            btnVerify.setText(getString(R.string.inja_btn_verify_phone));
            tv_prompt.setText(getString(R.string.inja_verify_old_phone));
        }
        // Each prefill fires its field's text watcher, which sets the enabled state of btnVerify,
        // so a later prefill overrides an earlier one. The clear icons stay hidden because
        // isVerifyOld is still true.
        if (!StringUtils.isEmpty(phone)) {
            editPhone.setText(phone);
        }
        if (!StringUtils.isEmpty(internationalTelCode)) {
            tvPhoneCode.setText(internationalTelCode);
        }
        if (!StringUtils.isEmpty(email)) {
            edit_email.setText(email);
        }

        if (isVerifyOld) {//若校验原手机号或邮箱，修改部分输入框不能输入
            editPhone.setEnabled(false);
            tvPhoneCode.setClickable(false);
            edit_email.setEnabled(false);
        }

    }

    /**
     * Missing extras leave the strings null and isEmail false, which gives the phone form.
     * isVerifyOld is not taken from the intent.
     */
    private void readIntent(Intent intent) {
        phone = intent.getStringExtra("intent_phone");
        internationalTelCode = intent.getStringExtra("intent_international_tel_code");
        email = intent.getStringExtra("intent_email");
        isEmail = intent.getBooleanExtra("intent_is_email", false);
    }


    @OnClick(R2.id.tv_phone_code)
    public void onSelectPhoneCode() {
        Intent intent = new Intent(this, SelectInternationalCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    @OnTextChanged(value = R2.id.edit_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumChanged(Editable s) {
        //按钮是否可点击
        newPhone = s.toString();
        // Runs on every edit, including each programmatic setText. Empty text hides the clear icon
        // and disables the button. The clear icon is shown only during the second round, when the
        // field can be edited.
        if (newPhone.length() > 0) {
            if (!isVerifyOld) {
                ivClear.setVisibility(View.VISIBLE);
            }
            // The check reads the country code currently on screen. For example, with "+86" a
            // 10-digit number keeps the button disabled, and an 11-digit number enables it only if
            // Utils.checkPhoneNum accepts it. With any other code, any non-empty text enables the
            // button.
            if ("+86".equals(tvPhoneCode.getText().toString())) {
                //当国际代码为中国时，需要验证长度是否等于11，并且验证手机号格式是否正确
                btnVerify.setEnabled(newPhone.length() == 11 && Utils.checkPhoneNum(newPhone));
            } else {
                btnVerify.setEnabled(true);
            }
        } else {
            ivClear.setVisibility(View.GONE);
            btnVerify.setEnabled(false);
        }
    }

    /**
     * @description 点击验证按钮，获取验证码的接口
     */
    @OnClick(R2.id.btn_verify)
    public void verifyClick() {
        // First round: the captcha goes to the current phone, with its area code, or to the
        // current email. Second round: the old value, the new value and the check key all go to
        // the presenter. The reply comes back through the matching callback below.
        if (isVerifyOld) {
            if (!isEmail) {
                //修改手机-发送原手机号验证码
                getPresenter().sendModifyPhoneCaptcha(internationalTelCode, phone);
            } else {
                getPresenter().sendModifyEmailCaptcha(email);
            }
        } else {
            if (!isEmail) {
                //修改手机-发送新手机号验证码
                getPresenter().sendModifyNewPhoneCaptcha(phone, newInternationalTelCode, newPhone, accountLastCheckKey);
            } else {
                //修改邮箱-发送新邮箱验证码
                getPresenter().sendModifyNewEmailCaptcha(email, newEmail, accountLastCheckKey);
            }
        }
    }

    @OnClick(R2.id.iv_clear_edit)
    public void clearPhoneNum() {
        editPhone.setText("");
    }

    @OnTextChanged(value = R2.id.edit_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEmailChanged(Editable s) {
        //按钮是否可点击
        newEmail = s.toString();
        // In the email form, any non-empty text enables the button. No format check is done here.
        if (newEmail.length() > 0) {
            if (!isVerifyOld) {
                ivClear2.setVisibility(View.VISIBLE);
            }
            btnVerify.setEnabled(true);
        } else {
            ivClear2.setVisibility(View.GONE);
            btnVerify.setEnabled(false);
        }
    }

    @OnClick(R2.id.iv_clear_edit2)
    public void clearEmail() {
        edit_email.setText("");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求选择手机国际代码
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            // Only a non-empty code is applied. A cancelled or empty selection leaves the current
            // code and filter unchanged.
            String internationalCode = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            if (!StringUtils.isEmpty(internationalCode)) {
                //显示新的手机国际代码
                tvPhoneCode.setText(internationalCode);
                // The length cap follows the code: 11 characters for "+86" and 100 for any other.
                // For example, a 13-digit number entered under another code keeps its first 11
                // digits after switching to "+86", because the text below is set again through the
                // new filter.
                if ("+86".equals(internationalCode)) {
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }
                // Re-setting the text applies the new filter and runs onPhoneNumChanged again.
                editPhone.setText(editPhone.getText().toString());
                editPhone.setSelection(editPhone.length());
                // This becomes the area code for the new-phone captcha request.
                newInternationalTelCode = internationalCode;
            }
        }

        //验证码校验成功，获取accountLastCheckKey
        if (requestCode == 0 && resultCode == 1092) {
            // The verification screen reports a successful check of the old value by returning
            // this key.
            String verifyKey = data.getStringExtra("CAPTCHA_MODIFY_LAST_KEY");
            if (!StringUtils.isEmpty(verifyKey)) {
                // Must be set before the fields are cleared. This makes the text watchers show the
                // clear icons again once the user types.
                isVerifyOld = false;
                if (isEmail) {
                    // Clearing the email field fires onEmailChanged. That sets newEmail to the
                    // empty text and disables the button.
                    newEmail = null;
                    edit_email.setText("");
                    edit_email.setEnabled(true);
                    tv_prompt.setText(String.format(Utils.getString(R.string.inja_verify_email), email));

                } else {
                    // Clearing the phone field fires onPhoneNumChanged, which sets newPhone to the
                    // empty text. Unlocking the code view lets the user pick a new country code.
                    newPhone = null;
                    editPhone.setEnabled(true);
                    tvPhoneCode.setClickable(true);
                    editPhone.setText("");

                    // The new area code is reset to the string resource's value, so the +86 check
                    // applies to it until the user picks another code.
                    newInternationalTelCode = getString(R.string.tv_code);
                    tvPhoneCode.setText(newInternationalTelCode);
                    tv_prompt.setText(getString(R.string.inja_verify_new_phone));

                }
                accountLastCheckKey = verifyKey;
                // The button stays disabled until a new value is typed, and it now reads as a
                // confirmation.
                btnVerify.setEnabled(false);
                btnVerify.setText(getString(R.string.inja_confirm_modification));
            }
        }

        //修改手机号成功
        if (requestCode == 0 && resultCode == 1093) {
            // Result code 1093 marks a finished phone change, and 1094 marks a finished email
            // change. Both come back on request code 0.
            showResultDialog(false);
        }

        //修改邮箱成功
        if (requestCode == 0 && resultCode == 1094) {
            showResultDialog(true);
        }

    }

    /**
     * The phone-change dialog's action logs the user out and opens the login route, because the
     * account has a new phone number. The email-change dialog's action returns result 4105 to this
     * screen's caller, with the new email in the "EMAIL" extra, and closes the screen.
     */
    private void showResultDialog(boolean emailChanged) {

        InjaResultSuccessDialog successDialog;
        if (!emailChanged) {
            successDialog = new InjaResultSuccessDialog(
                    Utils.getString(R.string.inja_change_phone_success),
                    Utils.getString(R.string.inja_change_pnone_success_txt),
                    () -> {
                        //注销当前登录用户信息
                        Utils.logoutNoJump();
                        ARouter.getInstance().build("/injaLogin/injaLoginActivity").navigation();
                    }
            );


        } else {
            successDialog = new InjaResultSuccessDialog(
                    Utils.getString(R.string.inja_change_email_success),
                    Utils.getString(R.string.inja_change_email_success_txt),
                    Utils.getString(R.string.inja_goback_now),
                    () -> {
                        Intent intent = new Intent();
                        intent.putExtra("EMAIL", newEmail);
                        setResult(4105, intent);
                        finish();
                    }
            );
        }
        // Both dialogs are shown under the same fragment tag.
        successDialog.show(getSupportFragmentManager(), "MODIFY_Email_SUCCESS");
    }

    @Override
    public void modifyPhoneCaptchaSuccess(InjaSendCaptcha response) {
        // Continues only when the send succeeded and returned a captcha key; otherwise nothing
        // happens here. The response gets the current phone, area code and email so the
        // verification screen knows where the code went, and request code 0 routes its result back
        // to onActivityResult.
        if (!response.getFailed()
                && !StringUtils.isEmpty(response.getCaptchaKey())) {
            response.setPhoneNumber(phone);
            response.setAreaCode(internationalTelCode);
            response.setEmail(email);
            Intent intent = new Intent(this, InjaVerificationCodeActivity.class);
            intent.putExtra("CAPTCHA_TYPE", "CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_OLD");
            intent.putExtra("CAPTCHA_DATA", response);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void modifyEmailCaptchaSuccess(InjaSendCaptcha response) {
        // The same gate and payload as the phone callback, with the email verification type.
        if (!response.getFailed()
                && !StringUtils.isEmpty(response.getCaptchaKey())) {
            response.setPhoneNumber(phone);
            response.setAreaCode(internationalTelCode);
            response.setEmail(email);
            Intent intent = new Intent(this, InjaVerificationCodeActivity.class);
            intent.putExtra("CAPTCHA_TYPE", "CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_OLD");
            intent.putExtra("CAPTCHA_DATA", response);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void modifyNewPhoneCaptchaSuccess(InjaSendCaptcha response) {
        // For the new phone, the captcha data carries the new number and new area code. The old
        // phone goes into the business key and the first-round key into the last check key, so the
        // verification screen can complete the change.
        if (!response.getFailed()
                && !StringUtils.isEmpty(response.getCaptchaKey())) {
            response.setPhoneNumber(newPhone);
            response.setAreaCode(newInternationalTelCode);
            response.setBusinessKey(phone);
            response.setLastCheckKey(accountLastCheckKey);
            Intent intent = new Intent(this, InjaVerificationCodeActivity.class);
            intent.putExtra("CAPTCHA_TYPE", "CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_NEW");
            intent.putExtra("CAPTCHA_DATA", response);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void modifyNewEmailCaptchaSuccess(InjaSendCaptcha response) {
        // For the new email, the data carries the new address. The old email goes into the
        // business key, along with the first-round key.
        if (!response.getFailed()
                && !StringUtils.isEmpty(response.getCaptchaKey())) {
            response.setEmail(newEmail);
            response.setBusinessKey(email);
            response.setLastCheckKey(accountLastCheckKey);
            Intent intent = new Intent(this, InjaVerificationCodeActivity.class);
            intent.putExtra("CAPTCHA_TYPE", "CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_NEW");
            intent.putExtra("CAPTCHA_DATA", response);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Send failures are only shown as a toast. The screen stays in its current round, so the user
     * can try again.
     */
    @Override
    public void captchaFailed(String errorInfo) {
        Toast(errorInfo);
    }

    @Override
    protected IModifyAccountActivity createView() {
        // The activity is its own view interface, which is how the presenter's results reach the
        // callbacks above.
        return this;
    }

    /**
     * Each lifecycle override places the super call between trace begin and end calls, so the
     * tracing library can time that stage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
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
