/*
 * Runs a sign-in screen where the user picks a country code, enters a phone number, requests a
 * verification code, then submits the number and code through the login helpers of
 * BaseLoginFragment. Text watchers keep the "get code" and "next step" buttons enabled only while
 * their inputs are filled. After each request, a one-minute CountDownTimer locks the "get code"
 * button. The LoginCaptcha returned by the request is kept in a field, and the next-step click
 * does nothing until it has arrived. On success the access token is stored in Hippius and
 * onAccessToken is called; every error callback shows a toast and resets the affected controls.
 */
package com.zennomex.yndt.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.LoginCaptcha;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.zennomex.yndt.login.R;

public class LoginAMCodeFragment extends BaseLoginFragment implements IBaseLoginFragment {

    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_captcha)
    EditText edtCaptcha;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.ll_third_party_login)
    LinearLayout llThirdPartyLogin;
    @BindView(R.id.login_iv_qq)
    ImageView ivLoginQQ;
    @BindView(R.id.login_iv_weixin)
    ImageView ivLoginWeChat;
    @BindView(R.id.login_iv_weibo)
    ImageView ivLoginWeibo;

    /**
     * Countdown started by onGetCaptcha, or null before the first request; kept so the error
     * callback and onDestroyView can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Response from the last successful code request; onLoginClick ignores taps while it is null,
     * and a later request replaces it.
     */
    private LoginCaptcha loginCaptcha;
    private static final String TAG = "LoginAMCodeFragment";

    /**
     * Request code used to start the country-code picker and matched again in onActivityResult.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 291;

    public static BaseFragment newInstance() {
        return new LoginAMCodeFragment();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // The cached country code is set first so the +86 check below reads it; other codes get no
        // filter here and keep the field's own limit.
        tvCountryCode.setText(getCacheInterTelCode());
        //+86 numbers are limited to 11 digits
        if ("+86".equals(tvCountryCode.getText().toString()))
            edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        //restore the cached account and country code
        edtPhone.setText(getCacheAccount());
        initThirdPartyLogin();
    }

    /*show or hide the third-party login entries*/
    private void initThirdPartyLogin() {
        // Each flag is checked separately, so the whole row and each icon can be hidden
        // independently.
        llThirdPartyLogin.setVisibility(isThirdPartLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginQQ.setVisibility(isQQLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginWeChat.setVisibility(isWeChatLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginWeibo.setVisibility(isWeiboLoginEnable() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_country_code)
    void selectCode() {
        startActivityForResult(new Intent(getActivity(), SelectInternationalCodeActivity.class), REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    @OnTextChanged(value = R.id.edt_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneChanged(Editable s) {
        // Runs on every change, including the setText of the cached account below, so the button
        // state follows whatever text the field ends up with.
        if (!StringUtils.isEmpty(s.toString())) {
            tvGetCaptcha.setEnabled(true);
        } else {
            tvGetCaptcha.setEnabled(false);
        }
        // A phone change can also enable or disable the next step, so both watchers share one
        // check.
        changeNextStatus();
    }

    @OnTextChanged(value = R.id.edt_captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeChanged(Editable s) {
        changeNextStatus();
    }

    /*enable the next step only when both phone and code are filled in*/
    private void changeNextStatus() {
        String phone = edtPhone.getText().toString();
        String code = edtCaptcha.getText().toString();
        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code)) {
            tvNextStep.setEnabled(true);
        } else {
            tvNextStep.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_get_captcha)
    void onGetCaptcha() {
        // Disabled before the request is sent so a second tap cannot start another request or
        // timer; onFinish or the error callback enables it again.
        tvGetCaptcha.setEnabled(false);
        tvGetCaptcha.setClickable(false);
        getLoginPhoneCaptcha(edtPhone.getText().toString(), tvCountryCode.getText().toString());
        //countdown before the code can be requested again
        timer = new CountDownTimer(59999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int remainSeconds = (int) (millisUntilFinished / 1000);
                tvGetCaptcha.setText(remainSeconds + "s");
            }

            @Override
            public void onFinish() {
                tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
                tvGetCaptcha.setEnabled(true);
                tvGetCaptcha.setClickable(true);
            }
        };
        timer.start();
    }


    @Override
    public void onGetLoginCaptchaCode(LoginCaptcha loginCaptcha) {
        Toast(loginCaptcha.getMessage());
        this.loginCaptcha = loginCaptcha;
    }

    @Override
    public void onGetLoginCaptCodeError(String error) {
        Toast(error);
        // Restores the button immediately instead of waiting out the countdown, and cancels the
        // timer so its onFinish and ticks stop.
        tvGetCaptcha.setEnabled(true);
        tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
        tvGetCaptcha.setClickable(true);
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.tv_next_step)
    void onLoginClick(View view) {
        // Without a captcha response, no login is attempted and no feedback is shown; both login
        // callbacks dismiss the loading indicator shown here.
        if (loginCaptcha != null) {
            showLoading();
            mobileCodeLogin(loginCaptcha, edtPhone.getText().toString(), edtCaptcha.getText().toString());
        }
    }

    @Override
    public void onMobileCodeLoginAccept(AccessToken2 token2) {
        dismissLoading();
        // The token goes into Hippius before the hand-off to onAccessToken.
        Hippius.setAccessToken(token2.getAccessToken());
        onAccessToken();
    }

    @Override
    public void onMobileCodeLoginError(String error) {
        dismissLoading();
        Toast(error);
    }

    @OnClick(R.id.tv_account_login)
    void onBackLogin(View view) {
        LogUtils.e(TAG,"ONBACK");
        pop();
    }

    @OnClick(R.id.login_iv_qq)
    void onLoginQQ(View view) {
        startLoginByQQ();
    }

    @OnClick(R.id.login_iv_weibo)
    void onLoginWeibo() {
        startLoginByWeiBo();
    }

    @OnClick(R.id.login_iv_weixin)
    void onLoginWechat() {
        startLoginByWeChat();
    }

    @Override
    public String getLoginAccount() {
        return edtPhone.getText().toString();
    }

    @Override
    protected void onLoginComplete(boolean isAccept) {
        // Caches the phone number with an empty second value whether isAccept is true or false.
        cacheLoginInfo(edtPhone.getText().toString(), "");
    }


    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_login_amcode;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its callbacks do not keep writing to the label once the view is
        // torn down.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.tv_privacy_policy)
    void onPrivacyPolicy(View v) {
        startPrivacy();
    }

    @OnClick(R.id.tv_user_protocol)
    void onUserProtocol(View v) {
        startUserProtocol();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent, the current code and length filter are kept.
        if (data == null)
            return;
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE) {
            String code = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            tvCountryCode.setText(code);
            // Any code other than +86, including a missing extra read as null, sets a
            // 100-character limit and replaces the 11-digit filter that may have been set before.
            if ("+86".equals(code))
                edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            else
                edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }
    }
}
