/*
 * Forgot-password entry screen that lets the user request a captcha by phone (with an area code)
 * or by email, then moves to the verification fragment. A clickable tail on the method label
 * toggles FLAG_METHOD between 0 (phone) and 1 (email), swaps the visible input block and re-checks
 * the next button. Text watchers keep phoneNum and email in step with the inputs, checkBtnEnable
 * validates the active one, and doNext hands it to InjaForgetPwdPresenter. The presenter answers
 * through the IInjaForgetPwdFragment callbacks, which navigate on a successful response and show
 * its message either way.
 */
package com.zennomex.inja_one_step_login.password;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.LySendCaptchaResponse;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InjaForgetPasswordFragment extends BaseFragment<InjaForgetPwdPresenter, IInjaForgetPwdFragment> implements IInjaForgetPwdFragment {

    /**
     * Read from config in onBindView; when an access token exists, its phone and email prefill the
     * inputs.
     */
    private UserInfo userInfo;

    /**
     * Mirror of the email input, updated by onEmailChanged in either mode and sent by doNext when
     * FLAG_METHOD is 1.
     */
    private String email;

    /**
     * Mirror of the phone input without area code; updated on every edit and checked by
     * checkBtnEnable in phone mode.
     */
    private String phoneNum;

    @BindView(R.id.tv_fp_method)
    TextView tvFPMethod;

    @BindView(R.id.tv_fp_introduce)
    TextView tvFPIntroduce;

    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;

    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;

    @BindView(R.id.cl_email)
    ConstraintLayout clEmail;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.iv_clear_edit)
    ImageView ivClear;

    @BindView(R.id.edit_email)
    EditText editEmail;

    @BindView(R.id.iv_clear_email_edit)
    ImageView ivEmailClear;

    @BindView(R.id.btn_next_step)
    Button btnNext;

    /**
     * Request code for the area-code picker; onActivityResult ignores results that carry any other
     * code.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 0x123;

    /**
     * Argument key under which newInstance(String) stores an area code for onBindView to pick up.
     */
    private static final String INTERNATIONAL_TEL = "INTERNATIONAL_TEL";

    /**
     * Area code sent with phone captchas; replaced by a non-empty argument or by a picker result.
     */
    private String internationalTel = "+86";

    /**
     * Label texts are resolved once, when the fragment object is constructed; each start/end pair
     * is concatenated so the end part alone can carry the clickable span.
     */
    private String forgetPhoneStartTxt = Utils.getString(R.string.inja_forget_password_by_phone);

    private String forgetPhoneEndTxt = Utils.getString(R.string.inja_forget_password_switch_email);

    private String forgetEmailStartTxt = Utils.getString(R.string.inja_forget_password_by_email);

    private String forgetEmailEndTxt = Utils.getString(R.string.inja_forget_password_switch_phone);

    /**
     * 0 selects phone recovery and 1 email recovery; read by doNext, both text callbacks and
     * checkBtnEnable.
     */
    private int FLAG_METHOD = 0;



    /**
     * Builds the phone-mode label whose trailing switch text moves the screen to email mode. The
     * span starts where the start text ends, so with a 6-character start and 4-character end only
     * indices 6 to 9 react to taps.
     */
    protected SpannableString getPhoneTxt() {
        // 手机找回密码 点击切换 到 邮箱找回
        String phoneText = forgetPhoneStartTxt + forgetPhoneEndTxt;
        SpannableString spannableString = new SpannableString(phoneText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Replacing the text with the email-mode label installs that label's own span
                // pointing back to phone mode, so repeated taps keep toggling.
                tvFPMethod.setText(getEmailTxt());
                //去掉点击之后的背景色
                tvFPMethod.setHighlightColor(Color.TRANSPARENT);
                FLAG_METHOD = 1;
                tvFPIntroduce.setText(Utils.getString(R.string.inja_fotget_password_introduce_email));
                editPhone.setText("");
                clPhone.setVisibility(View.GONE);
                clEmail.setVisibility(View.VISIBLE);
                // Re-evaluated after the flag flips so the button now reflects the email field
                // instead of the phone one.
                checkBtnEnable();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Fake bold is turned off because onBindView makes the whole TextView paint bold;
                // this keeps only the leading text bold.
                super.updateDrawState(ds);
                ds.setTextSize(Utils.dp2px(14));
                ds.setFakeBoldText(false);
                ds.setColor(Utils.getColor(R.color.inja_text_color_blue));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, forgetPhoneStartTxt.length(), forgetPhoneStartTxt.length() + forgetPhoneEndTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        return spannableString;
    }


    /**
     * Email-mode counterpart of getPhoneTxt; tapping its trailing text restores phone mode and
     * shows the phone input block.
     */
    protected SpannableString getEmailTxt(){
        // 邮箱找回密码  点击切换到 手机找回密码
        String emailText = forgetEmailStartTxt + forgetEmailEndTxt;
        SpannableString spannableString = new SpannableString(emailText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                tvFPMethod.setText(getPhoneTxt());
                //去掉点击之后的背景色
                tvFPMethod.setHighlightColor(Color.TRANSPARENT);
                FLAG_METHOD = 0;
                tvFPIntroduce.setText(Utils.getString(R.string.inja_fotget_password_introduce_phone));
                editPhone.setText("");
                clPhone.setVisibility(View.VISIBLE);
                clEmail.setVisibility(View.GONE);
                checkBtnEnable();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTextSize(Utils.dp2px(14));
                ds.setColor(Utils.getColor(R.color.inja_text_color_blue));
                ds.setFakeBoldText(false);
                ds.setUnderlineText(false);
            }
        }, forgetEmailStartTxt.length(), forgetEmailStartTxt.length() + forgetEmailEndTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }


    /**
     * Sends the captcha request for the active method; checkBtnEnable governs whether this button
     * can be pressed.
     */
    @OnClick(R.id.btn_next_step)
    public void doNext(){
        if (FLAG_METHOD == 0){
            getPresenter().sendPhoneCaptcha(internationalTel,phoneNum);
        }else {
            getPresenter().sendEmailCaptcha(email);
        }
    }


    /**
     * Navigates to the verify fragment only when the response reports success, passing the method
     * flag, area code, both contacts and the response; the response message is shown either way.
     */
    @Override
    public void doSendPhoneCaptchaSuccess(LySendCaptchaResponse response) {
        dismissLoading();
        if (response.isSuccess()){
            startWithPop(InjaForgetPwdVerifyFragment.newInstance(FLAG_METHOD,internationalTel,phoneNum,email,response));
        }
        Toast(response.getMessage());
    }

    /**
     * Transport failures arrive here with a fixed message chosen by the presenter.
     */
    @Override
    public void doSendPhoneCaptchaError(String msg) {
        dismissLoading();
        Toast(msg);
    }

    /**
     * Same handling as the phone path; FLAG_METHOD tells the verify fragment which channel was
     * used.
     */
    @Override
    public void doSendEmailCaptchaSuccess(LySendCaptchaResponse response) {
        dismissLoading();
        if (response.isSuccess()){
            startWithPop(InjaForgetPwdVerifyFragment.newInstance(FLAG_METHOD,internationalTel,phoneNum,email,response));
        }
        Toast(response.getMessage());
    }

    @Override
    public void doSendEmailCaptchaError(String msg) {
        dismissLoading();
        Toast(msg);
    }


    /**
     * Both the area-code text and the arrow open the picker; its result comes back through
     * onActivityResult.
     */
    @OnClick({R.id.tv_phone_code, R.id.iv_select_down})
    public void onSelectPhoneCode() {
        startActivityForResult(new Intent(getActivity(), SelectInternationalCodeActivity.class),REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    /**
     * phoneNum is refreshed on every edit, but the clear icon and button state change only while
     * phone mode is active.
     */
    @OnTextChanged(value = R.id.edit_phone,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumChanged(Editable s){
        phoneNum = s.toString();
        if (FLAG_METHOD == 0){
            if (phoneNum.length() > 0){
                ivClear.setVisibility(View.VISIBLE);
            }else {
                ivClear.setVisibility(View.GONE);
            }
            checkBtnEnable();
        }
    }

    /**
     * email is refreshed on every edit, but the clear icon and button state change only while
     * email mode is active.
     */
    @OnTextChanged(value = R.id.edit_email,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEmailChanged(Editable s){
        email = s.toString();
        if (FLAG_METHOD == 1){
            if (email.length() > 0){
                ivEmailClear.setVisibility(View.VISIBLE);
            }else {
                ivEmailClear.setVisibility(View.GONE);
            }
            checkBtnEnable();
        }
    }

    /**
     * Decides the next button's state for the active method, using the code shown in tvPhoneCode.
     * With "+86" the number must be 11 characters and pass checkPhoneNum: "13912345678" enables
     * the button, while "1391234567" (10 chars) or "23912345678" (leading 2) does not. Any other
     * code accepts any non-empty number; email mode only needs a non-empty address.
     */
    private void checkBtnEnable(){
        if (FLAG_METHOD == 0){
            if (StringUtils.isEmpty(phoneNum)){
                btnNext.setEnabled(false);
            }else {
                if ("+86".equals(tvPhoneCode.getText().toString())){
                    btnNext.setEnabled(phoneNum.length() == 11 && checkPhoneNum(phoneNum));
                }else {
                    btnNext.setEnabled(true);
                }
            }
        }else {
            if (StringUtils.isEmpty(email)){
                btnNext.setEnabled(false);
            }else {
                btnNext.setEnabled(true);
            }
        }
    }

    /**
     * Requires exactly 11 characters: a leading 1, one character from the bracketed class, then
     * nine digits.
     */
    private boolean checkPhoneNum(String phoneNumber){
        String str = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }


    /**
     * Clearing through setText lets onPhoneNumChanged hide the icon and disable the button.
     */
    @OnClick(R.id.iv_clear_edit)
    public void clearPhoneNum(){
        editPhone.setText("");
    }

    /**
     * Clearing through setText lets onEmailChanged hide the icon and disable the button.
     */
    @OnClick(R.id.iv_clear_email_edit)
    public void clearEmail(){
        editEmail.setText("");
    }

    /**
     * Without arguments the area code stays at its default.
     */
    public static InjaForgetPasswordFragment newInstance(){
        return new InjaForgetPasswordFragment();
    }

    /**
     * Supplies a starting area code; onBindView ignores it when empty.
     */
    public static InjaForgetPasswordFragment newInstance(String tel){
        InjaForgetPasswordFragment fragment = new InjaForgetPasswordFragment();
        Bundle args = new Bundle();
        args.putString(INTERNATIONAL_TEL,tel);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void onBindView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null){
            String tel = bundle.getString(INTERNATIONAL_TEL);
            if (!StringUtils.isEmpty(tel)){
                internationalTel = tel;
            }
        }
        userInfo = (UserInfo) Hippius.getConfig("inja_user_info");
        tvPhoneCode.setText(internationalTel);
        // Prefill happens only for a user with a non-empty access token; the callbacks triggered
        // by setText are what fill phoneNum and email.
        if (userInfo != null && !StringUtils.isEmpty(Hippius.getAccessToken())){
            editPhone.setText(userInfo.getPhoneWithoutTelCode());
            editEmail.setText(userInfo.getEmail());
        }
        tvFPMethod.getPaint().setFakeBoldText(true);
        // LinkMovementMethod is required for the ClickableSpan in the label to receive taps.
        tvFPMethod.setMovementMethod(LinkMovementMethod.getInstance());
        tvFPMethod.setText(getPhoneTxt());
        //去掉点击之后的背景色
        tvFPMethod.setHighlightColor(Color.TRANSPARENT);

    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_forget_password;
    }

    @Override
    protected InjaForgetPwdPresenter createPresenter() {
        return new InjaForgetPwdPresenter();
    }

    @Override
    protected IInjaForgetPwdFragment createView() {
        return this;
    }


    /**
     * Applies a picked area code: stores it for the next request, shows it, caps phone input at 11
     * characters for "+86" and 100 otherwise, then re-checks the button because the validation
     * rule depends on the code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE && resultCode == Activity.RESULT_OK){
            String code = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            internationalTel = code;
            tvPhoneCode.setText(code);
            if ("+86".equals(code)){
                //限制11位
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }else{
                //解除限制
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }
            checkBtnEnable();
        }
    }
}
