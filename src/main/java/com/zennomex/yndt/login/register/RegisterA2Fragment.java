/*
 * Runs the email step of registration: the user enters an email, requests a verification code,
 * enters that code, and goes on. Text-change handlers enable the get-code button while the email
 * is non-empty, and enable the next button only when both fields are non-empty. Requesting a code
 * sends it through the inherited getEmailCaptcha and starts a countdown shown on the button. The
 * button label is restored when the countdown ends or when the base class reports a code error,
 * and the timer is cancelled when the view is destroyed. Next sends only the typed code to the
 * inherited checkCaptcha.
 */
package com.zennomex.yndt.login.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.fragment.register.BaseRegisterFragment;
import com.zennomex.loginbaselibrary.fragment.register.IBaseRegisterFragment;
import com.zennomex.yndt.login.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class RegisterA2Fragment extends BaseRegisterFragment implements IBaseRegisterFragment {

    @BindView(R.id.rlt_email)
    RelativeLayout rltEmail;
    @BindView(R.id.rlt_code)
    RelativeLayout rltCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_captcha)
    EditText edtCaptcha;

    //注册时获取验证码计时器
    private CountDownTimer countDownTimer;

    public static RegisterA2Fragment newInstance() {
        return new RegisterA2Fragment();
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Runs once the views are bound and asks for the soft keyboard on the email field.
        showSoftInput(edtEmail);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility, animating the email row, code row and next button to full
        // opacity and zero offset over 300 ms.
        startAnimate();
    }

    private void startAnimate() {
        rltEmail.animate().alpha(1f).translationX(0f).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
        rltCode.animate().alpha(1f).translationX(0f).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
        tvNextStep.animate().alpha(1f).translationY(0f).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }

    @OnTextChanged(value = R.id.edt_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEmailChanged(Editable str) {
        // Depends only on the email text, so clearing the email disables the button again.
        if (!StringUtils.isEmpty(str.toString())) tvGetCaptcha.setEnabled(true);
        else tvGetCaptcha.setEnabled(false);
        changeNextStatus();
    }

    @OnTextChanged(value = R.id.edt_captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeChanged(Editable str) {
        changeNextStatus();
    }

    /**
     * Both watchers call this, so an edit to either field re-checks both fields; next is enabled
     * only when neither is empty.
     */
    private void changeNextStatus() {
        String email = edtEmail.getText().toString();
        String code = edtCaptcha.getText().toString();
        if (StringUtils.isEmpty(email) || StringUtils.isEmpty(code)) tvNextStep.setEnabled(false);
        else tvNextStep.setEnabled(true);
    }


    @OnClick(R.id.tv_get_captcha)
    void onGetCaptcha() {
        // The button is disabled before the request, so a second tap cannot start a second request
        // or timer.
        tvGetCaptcha.setEnabled(false);
        String email = edtEmail.getText().toString();
        getEmailCaptcha(email);
        // Starts at 59999 ms with a 1000 ms interval, so the first tick shows "59s" and the label
        // counts down until onFinish.
        countDownTimer = new CountDownTimer(59999, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder; for example, 3500 ms left shows "3s".
                int time = (int) (millisUntilFinished / 1000);
                tvGetCaptcha.setText(time + "s");
            }

            @Override
            public void onFinish() {
                tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
                tvGetCaptcha.setEnabled(true);
            }

        };
        countDownTimer.start();
    }

    @Override
    public void onGetCaptchaError(int code, String msg, String url) {
        // Cancelling stops a later onFinish from running, and the label and button are reset right
        // away so the user can retry.
        super.onGetCaptchaError(code, msg, url);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // set button text
        tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
        // enable
        tvGetCaptcha.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the base teardown, so no tick or finish callback updates the button
        // after its view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected Object setLayout() {
        // Gives the base class the layout resource id, returned as an Object.
        return R.layout.logineipa_fragment_register_a2;
    }

    @OnClick(R.id.tv_next_step)
    void onNextStep(View view) {
        // Only the code is passed on; the email is not read again here.
        String code = edtCaptcha.getText().toString();
        checkCaptcha(code);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Zero is set for both the enter and exit animation resources, so the only entry motion
        // comes from startAnimate.
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }

}
