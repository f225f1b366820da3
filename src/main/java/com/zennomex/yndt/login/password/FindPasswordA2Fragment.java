/*
 * Handles the email variant of the password-recovery step: the user enters an email address,
 * requests a code, types it in, and moves on through checkCaptcha in the base class. The email
 * field is prefilled from the "account" argument. Each request calls getEmailCaptcha and starts a
 * countdown on the request button, and onGetCaptchaError cancels it and restores the button.
 * Unlike the phone screen, there is no dialing code and no image-code step.
 */
package com.zennomex.yndt.login.password;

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
import com.zennomex.loginbaselibrary.fragment.password.BaseFindPasswordFragment;
import com.zennomex.loginbaselibrary.fragment.password.IBaseFindPasswordFragment;
import com.zennomex.yndt.login.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class FindPasswordA2Fragment extends BaseFindPasswordFragment implements IBaseFindPasswordFragment {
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
    /**
     * Created in onGetCaptcha and cancelled on error and in onDestroyView.
     */
    private CountDownTimer timer;
    private String account;

    public static FindPasswordA2Fragment newInstance() {
        return new FindPasswordA2Fragment();
    }

    @Override
    protected void onBindView(@Nullable Bundle bundle) {
        // The soft keyboard is requested for the email field before readArguments fills it in.
        showSoftInput(edtEmail);
        readArguments();
        if (account != null) {
            edtEmail.setText(account);
            // The cursor goes to the end of the prefilled address.
            edtEmail.setSelection(account.length());
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        account = args != null ? args.getString("account") : null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        startAnimate();
    }

    /**
     * Runs on every onSupportVisible, moving each block to full opacity and zero offset over 300
     * ms.
     */
    private void startAnimate() {
        rltEmail.animate().alpha(1).translationX(0)
                .setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
        rltCode.animate().alpha(1).translationX(0)
                .setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
        tvNextStep.animate().alpha(1).translationY(0)
                .setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }

    @OnTextChanged(value = R.id.edt_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEmailChanged(Editable editable) {
        // Only the email field decides whether a code can be requested; the next-step button needs
        // both fields.
        if (!StringUtils.isEmpty(editable.toString())) {
            tvGetCaptcha.setEnabled(true);
        } else {
            tvGetCaptcha.setEnabled(false);
        }
        changeNextStatus();
    }

    @OnTextChanged(value = R.id.edt_captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeChanged(Editable editable) {
        changeNextStatus();
    }

    private void changeNextStatus() {
        String email = edtEmail.getText().toString();
        String code = edtCaptcha.getText().toString();
        if (!StringUtils.isEmpty(email) && !StringUtils.isEmpty(code)) {
            tvNextStep.setEnabled(true);
        } else {
            tvNextStep.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_get_captcha)
    void onGetCaptcha() {
        tvGetCaptcha.setEnabled(false);
        // Setting clickable to false as well keeps onEmailChanged, which re-enables the button
        // while typing, from making it usable during the countdown.
        tvGetCaptcha.setClickable(false);
        getEmailCaptcha(edtEmail.getText().toString());
        // 59999 ms with a 1000 ms interval; the first tick shows 59999 / 1000 = 59 as "59s", and
        // onFinish restores the label and makes the button usable again.
        timer = new CountDownTimer(59 * 1000 + 999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int output = (int) (millisUntilFinished / 1000);
                tvGetCaptcha.setText(output + "s");
            }

            @Override
            public void onFinish() {
                tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
                tvGetCaptcha.setEnabled(true);
                tvGetCaptcha.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onGetCaptchaError(int code, String error_code, String msg) {
        // The base class reports the error; this screen only cancels the countdown and restores
        // the button so the user can try again.
        super.onGetCaptchaError(code, error_code, msg);
        tvGetCaptcha.setEnabled(true);
        tvGetCaptcha.setClickable(true);
        tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the views go away so its callbacks cannot reach them.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.tv_next_step)
    void onNextStep(View view) {
        // The typed code is passed to the base class for checking.
        checkCaptcha(edtCaptcha.getText().toString());
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_find_password_a2;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // The inherited animator is kept, with its enter and exit values set to 0; startAnimate
        // moves the views itself.
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }
}
