/*
 * Handles the first registration step: the user enters a phone number with a country code,
 * requests an SMS captcha and then submits the code for checking. Requesting a captcha either
 * opens an image-code dialog first or calls the server at once, depending on enableImgCaptcha.
 * Both paths end in doGetCaptcha, which disables the request button and starts a countdown. The
 * base class's success and error callbacks close or refresh the dialog, and on error they cancel
 * the countdown and restore the button. Choosing a country code goes through another activity and
 * changes the phone field's maximum length; the timer is cancelled when the view is destroyed.
 */
package com.zennomex.yndt.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.imagecode.ImageCodeDialog;
import com.zennomex.loginbaselibrary.fragment.register.BaseRegisterFragment;
import com.zennomex.loginbaselibrary.fragment.register.IBaseRegisterFragment;
import com.zennomex.yndt.login.R;
import com.zennomex.yndt.login.R2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class RegisterA0Fragment extends BaseRegisterFragment implements IBaseRegisterFragment {

    @BindView(R2.id.tv_next_step)
    TextView tvNextStep;

    @BindView(R2.id.rlt_code)
    RelativeLayout rltCode;

    @BindView(R2.id.rlt_phone)
    RelativeLayout rltPhone;

    @BindView(R2.id.tv_get_captcha)
    TextView tvGetCaptcha;

    @BindView(R2.id.edt_captcha)
    EditText edtCaptcha;

    @BindView(R2.id.edt_phone)
    EditText edtPhone;

    @BindView(R2.id.tv_country_code)
    TextView tvCountryCode;

    /**
     * Holds the running countdown so that the error handler and onDestroyView can cancel it. Each
     * request replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;

    /**
     * Starts as true; init may replace it from the global config, and a "notnull" captcha error
     * sets it back to true.
     */
    private boolean enableImgCaptcha = true;

    /**
     * Created lazily on the first image-code request and reused afterwards, keeping the same
     * listener.
     */
    private ImageCodeDialog mImageCodeDialog;

    /**
     * Used to recognise the country-code picker's result in onActivityResult.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 291;

    public static RegisterA0Fragment newInstance() {
        return new RegisterA0Fragment();
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        showSoftInput(edtPhone);
        // The 11-character limit is applied here only if the initial country code text is "+86";
        // for any other initial code, no length filter is set at this point.
        if ("+86".equals(tvCountryCode.getText().toString())) {
            edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        init();
    }

    private void init() {
        // Reads the config entry keyed "global_set_info". When it is absent, the default true is
        // kept, so the image dialog is used.
        AppVersionResponse appVersionResponse = (AppVersionResponse) Hippius.getConfig("global_set_info");
        if (appVersionResponse != null) {
            enableImgCaptcha = appVersionResponse.isNeedSmsImageCaptcha();
        }
    }


    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_register_a0;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        startAnimate();
    }

    private void startAnimate() {
        rltPhone.animate().alpha(1)
                .translationX(0)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        rltCode.animate().alpha(1)
                .translationX(0)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        tvNextStep.animate().alpha(1)
                .translationY(0)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @OnTextChanged(value = R2.id.edt_phone , callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneChanged(Editable editable) {
        // The captcha button depends only on the phone field being non-empty; the next-step button
        // needs both fields, which changeNextStatus checks.
        if (!StringUtils.isEmpty(editable.toString())) {
            tvGetCaptcha.setEnabled(true);
        } else {
            tvGetCaptcha.setEnabled(false);
        }
        changeNextStatus();
    }

    @OnTextChanged(value = R2.id.edt_captcha , callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeChanged(Editable editable) {
        changeNextStatus();
    }

    /**
     * Called by both text watchers, so the next-step button reflects both fields' current
     * contents, whichever field changed.
     */
    private void changeNextStatus() {
        String phone = edtPhone.getText().toString();
        String code = edtCaptcha.getText().toString();
        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code)) {
            tvNextStep.setEnabled(true);
        } else {
            tvNextStep.setEnabled(false);
        }
    }

    @OnClick(R2.id.tv_get_captcha)
    void onGetCaptcha() {
        // With image captcha on, the dialog collects an image code and hands it to
        // onImageCodeListener, which calls doGetCaptcha. With it off, the request goes out at once
        // with null image values.
        if (enableImgCaptcha) {
            if (mImageCodeDialog == null) {
                mImageCodeDialog = ImageCodeDialog.newInstance(getContext(), 1);
                mImageCodeDialog.setOnClickListener(onImageCodeListener);
            }
            mImageCodeDialog.show();
            return;
        }
        doGetCaptcha(null, null);
    }

    private ImageCodeDialog.OnClickListener onImageCodeListener = new ImageCodeDialog.OnClickListener() {
        @Override
        public void onData(String imageCode, String imageKey) {
            doGetCaptcha(imageCode, imageKey);
        }
    };

    private void doGetCaptcha(String imageCode, String imageKey) {
        // The button is disabled before the request so it cannot be tapped again while the
        // countdown runs.
        tvGetCaptcha.setEnabled(false);
        getPhoneCaptcha(edtPhone.getText().toString(),
                tvCountryCode.getText().toString(),
                imageCode, imageKey);
        // Counts 59999 ms in 1000 ms ticks; l/1000 truncates, so the first tick shows "59s" and
        // later ticks step down about one per second. onFinish restores the label and re-enables
        // the button.
        countDownTimer = new CountDownTimer(59999, 1000) {
            @Override
            public void onTick(long l) {
                int time = (int) (l / 1000);
                tvGetCaptcha.setText(time +"s");
            }

            @Override
            public void onFinish() {
                tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
                tvGetCaptcha.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onGetCaptchaSuccess(Captcha captchaDTO) {
        super.onGetCaptchaSuccess(captchaDTO);
        if (mImageCodeDialog != null && mImageCodeDialog.isShowing()) {
            mImageCodeDialog.dismiss();
        }
    }

    @Override
    public void onGetCaptchaError(int code, String message, String detail) {
        super.onGetCaptchaError(code, message, detail);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // An incorrect image code while the dialog is showing refreshes the image and returns
        // early, leaving the dialog open for another try. Any other error closes the dialog and
        // resets the captcha button below.
        if ("captcha.validate.captcha.incorrect".equals(message)
                && mImageCodeDialog != null && mImageCodeDialog.isShowing()) {
            mImageCodeDialog.refreshCode();
            return;
        }
        if (mImageCodeDialog != null && mImageCodeDialog.isShowing()) {
            mImageCodeDialog.dismiss();
        }
        // This message turns image captcha on, so the next tap opens the dialog even if the config
        // had turned it off.
        if ("captcha.validate.captcha.notnull".equals(message)) {
            enableImgCaptcha = true;
        }
        tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
        tvGetCaptcha.setEnabled(true);
    }

    @OnClick(R2.id.tv_next_step)
    void onNextStep(View view) {
        // Sends only the entered code to the inherited checkCaptcha.
        checkCaptcha(edtCaptcha.getText().toString());
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }

    @OnClick(R2.id.tv_country_code)
    void selectCode() {
        startActivityForResult(new Intent(getActivity(), SelectInternationalCodeActivity.class), REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data exits here, leaving the current country code and length
        // filter unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE) {
            String internationalCode = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            tvCountryCode.setText(internationalCode);
            // "+86" caps the phone at 11 characters and any other code at 100. setFilters replaces
            // the previous filter array rather than adding to it.
            if ("+86".equals(internationalCode)) {
                edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks from writing to tvGetCaptcha after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }
}
