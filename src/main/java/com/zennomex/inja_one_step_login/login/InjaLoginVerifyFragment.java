/*
 * Shows the second step of phone-code login: the masked phone number, a six-cell code input and a
 * resend button held back by a 60-second countdown. Arguments from newInstance are read in
 * onBindView, the countdown starts at once, and a complete six-character code is sent through
 * InjaLoginVerifyPresenter. The presenter answers through the IInjaLoginVerifyFragment callbacks,
 * which dismiss the loading dialog and then close the activity, show a toast or move to
 * registration. The fields captchaKey, phoneNum and internationalTel are shared between the resend
 * and login requests.
 */
package com.zennomex.inja_one_step_login.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.VerificationCodeInput;
import com.zennomex.inja_one_step_login.R2;
import com.zennomex.inja_one_step_login.password.InjaResetPasswordFragment;
import com.zennomex.inja_one_step_login.register.InjaRegisterFragment;

public class InjaLoginVerifyFragment extends BaseFragment<InjaLoginVerifyPresenter, IInjaLoginVerifyFragment>
        implements IInjaLoginVerifyFragment {
    private static final String INTERNATIONAL_TEL = "INTERNATIONAL_TEL";
    private static final String PHONE_NUMBER = "PHONE_NUMBER";
    private static final String CAPTCHA_KEY = "CAPTCHA_KEY";
    @BindView(R2.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R2.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R2.id.vci_code)
    VerificationCodeInput vci;
    /**
     * Created on the first startCountDown call and reused after that; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private String internationalTel;
    private String phoneNum;
    /**
     * Starts as the key passed to newInstance and is replaced by each successful resend, so login
     * uses the key of the most recent captcha.
     */
    private String captchaKey;

    /**
     * Resend handler; the button is disabled while the countdown runs, so it can only fire once
     * the countdown has finished.
     */
    @OnClick(R2.id.tv_send_captcha)
    public void doDiverVerify() {
        getPresenter().injaPhoneLoginSendCaptcha(internationalTel, phoneNum);
    }

    @Override
    public void onInjaSendCaptchaError(String msg) {
        Toast(msg);
    }

    @Override
    public void onInjaSendCaptchaSuccess(InjaLoginCaptcha captcha) {
        Toast(captcha.getMessage());
        captchaKey=captcha.getCaptchaKey();
        // Restarting the countdown disables the button for another full 60 seconds; after a failed
        // resend the button stays enabled.
        startCountDown();
    }

    /**
     * Argument order is area code, phone number, captcha key, while
     * InjaRegisterFragment.newInstance takes the phone number first.
     */
    public static InjaLoginVerifyFragment newInstance(String internationalTel, String phoneNum, String key) {
        InjaLoginVerifyFragment injaLoginVerifyFragment = new InjaLoginVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTERNATIONAL_TEL, internationalTel);
        bundle.putString(PHONE_NUMBER, phoneNum);
        bundle.putString(CAPTCHA_KEY, key);
        injaLoginVerifyFragment.setArguments(bundle);
        return injaLoginVerifyFragment;
    }

    /**
     * Reads the arguments and fills tvPhoneNum, so it must run after the views are bound, as
     * onBindView does.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            internationalTel = arguments.getString(INTERNATIONAL_TEL);
            phoneNum = arguments.getString(PHONE_NUMBER);
            captchaKey = arguments.getString(CAPTCHA_KEY);
            if (!StringUtils.isEmpty(phoneNum)) {
                // An 11-character number such as 13812345678 becomes 138****5678; a number of any
                // other length is shown unmasked.
                if (phoneNum.length() == 11) {
                    // mask the middle four digits
                    tvPhoneNum.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
                } else {
                    tvPhoneNum.setText(phoneNum);
                }
            }
        }
    }

    @Override
    protected int setStatusBarView() {
        return com.zennomex.inja_one_step_login.R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return com.zennomex.inja_one_step_login.R.layout.inja_fragment_forget_pwd_verify;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initArguments();
        // The countdown starts at once because the fragment opens with a captcha key already
        // issued.
        startCountDown();
        // Posting defers the keyboard request until the input has been attached and laid out, so
        // the first cell can take focus.
        vci.post(new Runnable() {
            @Override
            public void run() {
                showSoftInput(vci.getFirstEdit());
            }
        });
        vci.setOnCompleteListener(new VerificationCodeInput.VerificationListener() {

            @Override
            public void onUnComplete() {
            }

            @Override
            public void onComplete(String str) {
                // Only a six-character code triggers login; the loading dialog shown here is
                // dismissed by each of the three result callbacks.
                if (!StringUtils.isEmpty(str) && str.length() == 6) {
                    showLoading();
                    getPresenter().mobileCodeLogin(phoneNum, captchaKey, str);
                }
            }
        });
    }

    private void startCountDown() {
        // Cancelling and then starting restarts the existing timer from the full 60 seconds
        // instead of creating a second timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        } else {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                // Each tick shows the whole seconds left, truncated, so 59500 ms displays 59, and
                // it keeps the button disabled.
                @Override
                public void onTick(long millisUntilFinished) {
                    //millisUntilFinished是对应的毫秒数
                    tvSendCaptcha.setText(String.format(Utils.getString(R.string.inja_captcha_resend_with_time),
                            (int) (millisUntilFinished / 1000f)));
                    tvSendCaptcha.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    tvSendCaptcha.setText(Utils.getString(R.string.inja_captcha_resend));
                    tvSendCaptcha.setEnabled(true);
                }
            };
            countDownTimer.start();
        }
    }

    private void goResetPwdPage() {
        startWithPop(new InjaResetPasswordFragment());
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from touching the views after the fragment is
        // destroyed.
        stopCountDown();
    }

    @Override
    protected InjaLoginVerifyPresenter createPresenter() {
        return new InjaLoginVerifyPresenter();
    }

    @Override
    protected IInjaLoginVerifyFragment createView() {
        return this;
    }


    @Override
    public void onMobileCodeLoginAccept(AccessToken2 accessToken) {
        dismissLoading();
        // Stores the token globally, posts a sticky LoginSuccessEvent so subscribers that register
        // later still receive it, then closes the host activity.
        if (accessToken.getSuccess()) {
            Hippius.setAccessToken(accessToken.getAccessToken());
            RxBus.get().postSticky(new LoginSuccessEvent());
            getActivity().finish();
        } else {
            Toast(accessToken.getMessage());
        }

    }

    @Override
    public void onMobileCodeLoginError(String message) {
        dismissLoading();
        Toast(message);
    }

    @Override
    public void onMobileCodeLoginNotRegister() {
        dismissLoading();
        // An unregistered phone hands off to the registration page in place of this one, carrying
        // the number and area code entered earlier.
        startWithPop(InjaRegisterFragment.newInstance(phoneNum, internationalTel));
    }
}
