/*
 * Runs the screen that checks a code sent to a new email address. onBindView reads the email and
 * first captcha key from the arguments, shows the email, starts a 60-second countdown that
 * disables resending, and submits the code once six characters are typed. Tapping resend asks the
 * presenter for a new code, and the key it returns replaces the stored one. The presenter reports
 * back through the do* callbacks, each of which dismisses the loading indicator. On success, a
 * dialog hands the email back to the host activity and finishes it; onDestroy cancels the timer.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaResultSuccessDialog;
import com.zennomex.baselibrary.widget.VerificationCodeInput;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.InjaBindEmailVerifyPresenter;

public class InjaBindEmailVerifyFragment extends BaseFragment<InjaBindEmailVerifyPresenter, IInjaBindEmailVerifyFragment> implements IInjaBindEmailVerifyFragment {

    /**
     * Keys for the arguments bundle; EMAIL is also the extra key under which the result Intent
     * carries the email.
     */
    private static final String EMAIL = "EMAIL";
    private static final String CAPTCHA_KEY = "CAPTCHA_KEY";
    private String email;
    private String captchaKey;
    /**
     * Replaced on each startCountDown call; stopCountDown cancels only the one held here.
     */
    private CountDownTimer countDownTimer;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_send_captcha)
    TextView tvSendCaptcha;

    @BindView(R2.id.tv_email)
    TextView tvEmail;

    @BindView(R2.id.vci_code)
    VerificationCodeInput vci;

    @OnClick(R2.id.tv_send_captcha)
    public void doDiverVerify() {
        // The loading indicator stays up until doSendCaptchaSuccess or doSendCaptchaError
        // dismisses it.
        showLoading();
        getPresenter().sendEmailCaptcha(email);
    }

    @Override
    public void doSendCaptchaSuccess(Captcha captcha) {
        dismissLoading();
        // Later checkBindEmailCaptcha calls pair the typed code with the key from the most recent
        // send, not the one from the arguments.
        captchaKey = captcha.getCaptchaKey();
        startCountDown();
    }

    @Override
    public void doSendCaptchaError(String errMsg) {
        dismissLoading();
        Toast(errMsg);
    }

    /**
     * Both values go into the arguments bundle, so they survive re-creation of the fragment;
     * initArguments reads them back in onBindView.
     */
    public static InjaBindEmailVerifyFragment newInstance(String email, String captchaKey) {
        InjaBindEmailVerifyFragment fragment = new InjaBindEmailVerifyFragment();
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        args.putString(CAPTCHA_KEY, captchaKey);
        fragment.setArguments(args);
        return fragment;
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        // Without arguments, email and captchaKey keep their current values, which are null on a
        // new instance.
        if (bundle != null) {
            email = bundle.getString(EMAIL);
            captchaKey = bundle.getString(CAPTCHA_KEY);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initArguments();
        tvEmail.setText(email);
        // The resend button is disabled for the first 60 seconds even though no send was made from
        // this screen.
        startCountDown();

        // Posting delays the focus request until the input has been attached, so the keyboard
        // opens on its first box.
        vci.post(new Runnable() {
            @Override
            public void run() {
                showSoftInput(vci.getFirstEdit());
            }
        });

        vci.setOnCompleteListener(new VerificationCodeInput.VerificationListener() {
            @Override
            public void onComplete(String content) {
                // Only a code of exactly six characters is checked; a five-character entry does
                // nothing.
                if (!StringUtils.isEmpty(content) && content.length() == 6) {
                    showLoading();
                    getPresenter().checkBindEmailCaptcha(email, content, captchaKey);
                }
            }

            @Override
            public void onUnComplete() {
            }
        });

    }

    @Override
    public void doCheckBindEmailError(String errMsg) {
        dismissLoading();
        Toast(errMsg);
    }

    @Override
    public void doCheckBindEmailSuccess() {
        dismissLoading();
        hideSoftInput();
        new InjaResultSuccessDialog(Utils.getString(R.string.inja_bind_email),
                Utils.getString(R.string.inja_bind_email_success),
                Utils.getString(R.string.inja_goback_now), () -> {
            Intent intent = new Intent();
            intent.putExtra(EMAIL, email);
            // Result code 4105 with the email under the EMAIL key; this needs the fragment to
            // still be attached to its activity.
            getActivity().setResult(4105, intent);
            getActivity().finish();
        })
                .show(getActivity().getSupportFragmentManager(), "MODIFY_Email_SUCCESS");
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void startCountDown() {
        // Runs for 60000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are truncated: with 59400 ms left, 59400 / 1000f is 59.4, and the
                // cast shows 59.
                tvSendCaptcha.setText(String.format(Utils.getString(com.zennomex.baselibrary.R.string.inja_captcha_resend_with_time), (int) (millisUntilFinished / 1000f)));
                tvSendCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSendCaptcha.setText(Utils.getString(com.zennomex.baselibrary.R.string.inja_captcha_resend));
                // Resending becomes possible again only here, when the full minute has run out.
                tvSendCaptcha.setEnabled(true);
            }
        }.start();
    }

    private void stopCountDown() {
        // The timer can still be null if the fragment is destroyed before onBindView started one.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to views after the fragment is
        // destroyed.
        stopCountDown();
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_bind_email_verify;
    }

    @Override
    protected InjaBindEmailVerifyPresenter createPresenter() {
        return new InjaBindEmailVerifyPresenter();
    }

    @Override
    protected IInjaBindEmailVerifyFragment createView() {
        // The fragment acts as its own view for the presenter, which calls back into the do*
        // methods.
        return this;
    }

}
