/*
 * Second step of the bind flow: shows the entered number, runs a 60-second resend countdown, and,
 * once six code characters are typed, sends them with the saved InjaThirdBindBean for checking. A
 * passing check stores its access token in Hippius and immediately starts the third-party bind
 * with that same token. The isRegister flag from the check is held in hasRegister until the bind
 * answers. Loading is shown when the code is submitted and dismissed by whichever terminal
 * callback arrives. After a successful bind, hasRegister decides between InjaLandingFragment and
 * finishing the hosting activity.
 */
package com.zennomex.inja_one_step_login.bind;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaThirdBindBean;
import com.zennomex.baselibrary.bean.InjaThirdBindResponse;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.VerificationCodeInput;
import com.zennomex.inja_one_step_login.R2;
import com.zennomex.inja_one_step_login.landing.InjaLandingFragment;

public class InjaThirdBindVerifyFragment extends BaseFragment<InjaThirdBindPresenter, IInjaThirdBindFragment> implements IInjaThirdBindFragment {

    @BindView(R2.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R2.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R2.id.vci_code)
    VerificationCodeInput vci;

    private static final String INTERNATIONAL_TEL = "INTERNATIONAL_TEL";
    private static final String PHONE_NUMBER = "PHONE_NUMBER";
    private static final String BIND_BEAN = "BIND_BEAN";
    private String internationalTel;
    private String phoneNum;
    private CountDownTimer countDownTimer;
    private InjaThirdBindBean thirdBindBean;
    /**
     * Set only after a passing captcha check, and read when the bind succeeds.
     */
    private boolean hasRegister = false;
    private ThirdPartInfo thirdPartInfo;
    private static String THIRD_PART_INFO = "ThirdPartInfo";

    @OnClick(R2.id.tv_send_captcha)
    public void doDiverVerify() {
        getPresenter().sendCaptcha(phoneNum, internationalTel);
    }

    @Override
    public void onSendCaptchaError(String s) {
        Toast(s);
    }

    @Override
    public void onSendCaptchaSuccess(InjaThirdBindBean thirdBindBean) {
        startCountDown();
        Toast(thirdBindBean.getMessage());
        // Replacing the bean means the next code submission is checked against the newest send.
        this.thirdBindBean = thirdBindBean;
    }

    public static InjaThirdBindVerifyFragment newInstance(String internationalTel,
                                                          String number,
                                                          InjaThirdBindBean injaThirdBindBean,
                                                          ThirdPartInfo thirdPartInfo) {
        InjaThirdBindVerifyFragment fragment = new InjaThirdBindVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTERNATIONAL_TEL, internationalTel);
        bundle.putString(PHONE_NUMBER, number);
        bundle.putParcelable(BIND_BEAN, injaThirdBindBean);
        bundle.putParcelable(THIRD_PART_INFO, thirdPartInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            thirdPartInfo = bundle.getParcelable(THIRD_PART_INFO);
            internationalTel = bundle.getString(INTERNATIONAL_TEL);
            phoneNum = bundle.getString(PHONE_NUMBER);
            thirdBindBean = bundle.getParcelable(BIND_BEAN);
            if (!StringUtils.isEmpty(phoneNum)) {
                // Any 11-character number is masked, whatever the dialing code. For example,
                // 13812345678 shows as 138****5678: the first three characters, four asterisks,
                // then everything from index 7.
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
    protected void onBindView(Bundle savedInstanceState) {
        initArguments();
        // The countdown starts at once because the previous screen has just sent a captcha.
        startCountDown();
        // Posted so the keyboard request runs on a later main-thread pass, once the input view is
        // attached.
        vci.post(new Runnable() {
            @Override
            public void run() {
                showSoftInput(vci.getFirstEdit());
            }
        });
        vci.setOnCompleteListener(new VerificationCodeInput.VerificationListener() {
            @Override
            public void onComplete(String content) {
                // Anything but exactly six characters is ignored. A missing bean also returns
                // before loading is shown, so nothing is sent.
                if (!StringUtils.isEmpty(content) && content.length() == 6) {
                    if (thirdBindBean == null) {
                        return;
                    }
                    // The check request reuses the bean from the send step, filled in with the
                    // typed code, the client fields and the device id.
                    thirdBindBean.setCode(content);
                    thirdBindBean.setClientId("YOUR_CLIENT_ID");
                    thirdBindBean.setClientSecret("YOUR_CLIENT_SECRET");
                    thirdBindBean.setDeviceId(DeviceUtil.getDeviceID());
                    showLoading();
                    getPresenter().checkCaptcha(thirdBindBean);
                }
            }

            @Override
            public void onUnComplete() {

            }
        });
    }

    @Override
    public void onThirdBindCheckCaptchaError(String message) {
        dismissLoading();
        Toast(message);
    }

    @Override
    public void onThirdBindCheckCaptchaSuccess(InjaThirdBindResponse injaThirdBindResponse) {
        // The presenter already routes unsuccessful responses to the error callback, so this
        // branch only guards a direct caller.
        if (!injaThirdBindResponse.isSuccess()) {
            dismissLoading();
            Toast(injaThirdBindResponse.getMessage());
        } else {
            hasRegister = injaThirdBindResponse.isRegister();
            // The token is stored globally before the bind call, which also receives it
            // explicitly.
            Hippius.setAccessToken(injaThirdBindResponse.getAccessToken());
            getPresenter().bindThirdPartInfo(thirdPartInfo, injaThirdBindResponse.getAccessToken());
        }
    }

    @Override
    public void onBindThirdPartSuccess(AccessToken2 accessToken2) {
        dismissLoading();
        // If hasRegister is true, the flow continues to InjaLandingFragment; otherwise a
        // LoginSuccessEvent is posted through postSticky and the hosting activity is closed.
        if (hasRegister) {
            startWithPop(new InjaLandingFragment());
        } else {
            RxBus.get().postSticky(new LoginSuccessEvent());
            getActivity().finish();
        }
    }

    @Override
    public void onBindThirdPartError(String message) {
        dismissLoading();
        Toast(message);
    }

    private void startCountDown() {
        // Any running timer is cancelled first, so two timers never write the label at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60,000 ms in total with a tick every 1000 ms. Each tick writes the remaining whole
        // seconds, truncated, so 59,500 ms left shows 59. The label stays disabled until onFinish
        // re-enables it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                tvSendCaptcha.setText(String.format(Utils.getString(R.string.inja_captcha_resend_with_time), (int) (millisUntilFinished / 1000F)));
                tvSendCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSendCaptcha.setText(Utils.getString(R.string.inja_captcha_resend));
                tvSendCaptcha.setEnabled(true);
            }
        }.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching the label after the fragment is destroyed.
        stopCountDown();
    }

    @Override
    protected int setStatusBarView() {
        // Qualified names are needed because the imported R is the base library's.
        return com.zennomex.inja_one_step_login.R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return com.zennomex.inja_one_step_login.R.layout.inja_fragment_forget_pwd_verify;
    }

    @Override
    protected InjaThirdBindPresenter createPresenter() {
        return new InjaThirdBindPresenter();
    }

    @Override
    protected IInjaThirdBindFragment createView() {
        return this;
    }
}
