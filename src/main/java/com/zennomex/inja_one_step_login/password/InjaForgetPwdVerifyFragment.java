/*
 * Drives the second step of password recovery: it shows where a code went, lets the user ask for
 * another, and checks the code typed into the input. flagMethod picks the channel: 0 means phone,
 * with area code and number, and any other value means email. newInstance writes it into the
 * arguments bundle and onBindView reads it back. Requests go to the presenter, whose replies
 * arrive through the do...Success and do...Error callbacks, and each callback first dismisses the
 * loading indicator opened before its request. A passed check replaces this page with the
 * reset-password page and hands on the channel data and the typed code.
 */
package com.zennomex.inja_one_step_login.password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.LyCheckCaptchaResponse;
import com.zennomex.baselibrary.bean.LySendCaptchaResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.VerificationCodeInput;
import com.zennomex.inja_one_step_login.R;

public class InjaForgetPwdVerifyFragment extends
        BaseFragment<InjaForgetPwdVerifyPresenter, IInjaForgetPwdVerifyFragment> implements
        IInjaForgetPwdVerifyFragment {

    /**
     * Bundle keys shared by newInstance and initArguments; a value only survives the round trip if
     * both sides use the same constant.
     */
    private static final String FLAG_METHOD = "FLAG_METHOD";
    private static final String INTERNATIONAL_TEL = "INTERNATIONAL_TEL";
    private static final String PHONE_NUMBER = "PHONE_NUMBER";
    private static final String EMAIL = "EMAIL";
    private static final String CAPTCHA_RESPONSE = "CAPTCHA_RESPONSE";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.vci_code)
    VerificationCodeInput vci;

    /**
     * startCountDown overwrites this reference each time it runs, so stopCountDown cancels the
     * timer created last.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in onComplete before the check is sent, so goResetPwdPage can pass the accepted code to
     * the reset page.
     */
    private String mContent;

    private int flagMethod = 0;
    private String internationalTel;
    private String phoneNum;
    private String email;

    /**
     * Holds the captcha key that the check must send. It starts as the response given to
     * newInstance and is replaced by each later successful resend, so a check always uses the key
     * of the most recent code.
     */
    private LySendCaptchaResponse sendCaptchaResponse;

    @OnClick(R.id.tv_send_captcha)
    public void doDiverVerify() {
        // The loading indicator stays up until one of the send callbacks dismisses it.
        showLoading();
        // Only 0 selects phone; every other flag value takes the email path.
        if (flagMethod == 0) getPresenter().sendPhoneCaptcha(internationalTel, phoneNum);
        else getPresenter().sendEmailCaptcha(email);
    }

    @Override
    public void doSendPhoneCaptchaSuccess(LySendCaptchaResponse sendCaptchaResponse) {
        dismissLoading();
        // Only a successful send stores the new key and restarts the 60-second countdown; the
        // server message is toasted in both cases.
        if (sendCaptchaResponse.isSuccess()) {
            this.sendCaptchaResponse = sendCaptchaResponse;
            startCountDown();
        }
        Toast(sendCaptchaResponse.getMessage());
    }

    @Override
    public void doSendPhoneCaptchaError(String errorMessage) {
        dismissLoading();
        Toast(errorMessage);
    }

    @Override
    public void doSendEmailCaptchaSuccess(LySendCaptchaResponse sendCaptchaResponse) {
        dismissLoading();
        if (sendCaptchaResponse.isSuccess()) {
            this.sendCaptchaResponse = sendCaptchaResponse;
            startCountDown();
        }
        Toast(sendCaptchaResponse.getMessage());
    }

    @Override
    public void doSendEmailCaptchaError(String errorMessage) {
        dismissLoading();
        Toast(errorMessage);
    }

    @Override
    public void doCheckCaptchaSuccess(LyCheckCaptchaResponse response) {
        dismissLoading();
        // A false success flag means the code was rejected; the page stays so the user can retype
        // it.
        if (response.getSuccess()) goResetPwdPage();
        else Toast(response.getReason());
    }

    @Override
    public void doCheckCaptchaError(String errorMessage) {
        dismissLoading();
        Toast(errorMessage);
    }

    /**
     * Only the fields of the chosen channel go into the bundle, so the other channel's fields read
     * back as null.
     */
    public static InjaForgetPwdVerifyFragment newInstance(int flagMethod, String internationalTel, String phoneNum, String email, LySendCaptchaResponse sendCaptchaResponse) {
        InjaForgetPwdVerifyFragment fragment = new InjaForgetPwdVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG_METHOD, flagMethod);
        if (flagMethod == 0) {
            bundle.putString(INTERNATIONAL_TEL, internationalTel);
            bundle.putString(PHONE_NUMBER, phoneNum);
        } else bundle.putString(EMAIL, email);
        bundle.putParcelable(CAPTCHA_RESPONSE, sendCaptchaResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments every field keeps its default, which is phone mode with a null number and
     * a null key.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            flagMethod = arguments.getInt(FLAG_METHOD);
            if (flagMethod == 0) {
                internationalTel = arguments.getString(INTERNATIONAL_TEL);
                phoneNum = arguments.getString(PHONE_NUMBER);
            } else email = arguments.getString(EMAIL);
            sendCaptchaResponse = arguments.getParcelable(CAPTCHA_RESPONSE);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initArguments();
        if (flagMethod == 0) {
            tvTitle.setText(Utils.getString(R.string.inja_input_phone_captcha));
            if (!StringUtils.isEmpty(phoneNum)) {
                // Hide the middle digits of an 11-digit phone number
                if (phoneNum.length() == 11) {
                    // Example: "13812345678" becomes "138" + "****" + "5678" = "138****5678";
                    // numbers of any other length are shown unchanged.
                    tvPhoneNum.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
                } else tvPhoneNum.setText(phoneNum);
            }
        } else {
            tvTitle.setText(Utils.getString(R.string.inja_input_email_captcha));
            tvPhoneNum.setText(email);
        }

        // A code was already sent before this page opened (its response comes in the arguments),
        // so the resend button starts disabled with a running countdown.
        startCountDown();

        // Posted to the view's message queue so the keyboard request runs after the current
        // UI-thread pass, once the input is attached.
        vci.post(new Runnable() {
            @Override
            public void run() {
                showSoftInput(vci.getFirstEdit());
            }
        });

        vci.setOnCompleteListener(new VerificationCodeInput.VerificationListener() {
            @Override
            public void onComplete(String content) {
                if (!StringUtils.isEmpty(content)) {
                    // Only an input of exactly 6 characters starts a check; empty or shorter input
                    // is ignored.
                    if (content.length() == 6) {
                        mContent = content;
                        if (flagMethod == 0) {
                            showLoading();
                            // Pairs the typed code with the key from the latest successful send.
                            getPresenter().checkPhoneCaptcha(sendCaptchaResponse.getCaptchaKey(), content, internationalTel, phoneNum);
                        } else {
                            showLoading();
                            getPresenter().checkEmailCaptcha(sendCaptchaResponse.getCaptchaKey(), content, email);
                        }
                    }
                }
            }

            @Override
            public void onUnComplete() {
            }
        });
    }

    private void startCountDown() {
        // 60000 ms counted in 1000 ms ticks. For example, a tick at 59870 ms left shows 59 because
        // 59.87f is truncated by the int cast. The button stays disabled until onFinish enables it
        // again.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCaptcha.setText(String.format(Utils.getString(com.zennomex.baselibrary.R.string.inja_captcha_resend_with_time), (int) (millisUntilFinished / 1000f)));
                tvSendCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSendCaptcha.setText(Utils.getString(com.zennomex.baselibrary.R.string.inja_captcha_resend));
                tvSendCaptcha.setEnabled(true);
            }
        }.start();
    }

    private void goResetPwdPage() {
        // mContent is the code just accepted by the server; the reset request sends it again as
        // its proof.
        startWithPop(InjaResetPasswordFragment.newInstance(flagMethod, internationalTel, phoneNum, mContent, email));
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from touching views after the fragment is destroyed.
        stopCountDown();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_forget_pwd_verify;
    }

    @Override
    protected InjaForgetPwdVerifyPresenter createPresenter() {
        return new InjaForgetPwdVerifyPresenter();
    }

    @Override
    protected IInjaForgetPwdVerifyFragment createView() {
        return this;
    }
}
