/*
 * Drives a password-recovery step in which the user enters a phone number under an international
 * dialing code, requests an SMS code, types it in and continues. The phone field is prefilled from
 * the "account" argument, and a global config flag decides whether a code request first goes
 * through an image-code dialog or goes straight to getPhoneCaptcha in the base class. Each request
 * starts a countdown on the request button. The base class reports the outcome through
 * onGetCaptchaSuccess or onGetCaptchaError, which close or refresh the dialog and reset the
 * button. Choosing a dialing code in another activity changes the phone length limit.
 */
package com.zennomex.yndt.login.password;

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
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.imagecode.ImageCodeDialog;
import com.zennomex.loginbaselibrary.fragment.password.BaseFindPasswordFragment;
import com.zennomex.loginbaselibrary.fragment.password.IBaseFindPasswordFragment;
import com.zennomex.yndt.login.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class FindPasswordA0Fragment extends BaseFindPasswordFragment implements IBaseFindPasswordFragment {
    private static final String TAG = "FindPasswordA0Fragment";
    @BindView(R.id.rlt_phone)
    RelativeLayout rltPhone;
    @BindView(R.id.rlt_code)
    RelativeLayout rltCode;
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

    private CountDownTimer timer;
    /**
     * Evaluates to 256 | 35 = 291; onActivityResult matches on this value to know the result came
     * from the dialing-code picker.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 1 << 8 | 35;
    private ImageCodeDialog mImageCodeDialog;
    private String account;
    /**
     * Starts true, so the image-code dialog is used unless init finds a config saying otherwise;
     * onGetCaptchaError can switch it back to true.
     */
    private boolean enableImageCode = true;

    public static FindPasswordA0Fragment newInstance() {
        return new FindPasswordA0Fragment();
    }

    @Override
    protected void onBindView(@Nullable Bundle bundle) {
        // readArguments must run before the prefill below, which depends on account.
        showSoftInput(edtPhone);
        readArguments();
        if (account != null) {
            edtPhone.setText(account);
            edtPhone.setSelection(account.length());
        }
        // The 11-character limit is applied only if the label already reads +86 at bind time;
        // otherwise the phone field keeps no length filter until a code is picked in
        // onActivityResult.
        if ("+86".equals(tvCountryCode.getText().toString())) {
            edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        init();
    }

    private void init() {
        // When the "global_set_info" entry is absent, enableImageCode keeps its current value;
        // when present, it is assumed to be an AppVersionResponse, and any other type would fail
        // the cast.
        Object data = Hippius.getConfig("global_set_info");
        if (data != null) {
            AppVersionResponse info = (AppVersionResponse) data;
            enableImageCode = info.isNeedSmsImageCaptcha();
        }
    }


    private void readArguments() {
        Bundle args = getArguments();
        // account is null both when there are no arguments and when the bundle lacks the key, and
        // onBindView skips the prefill in either case.
        account = args != null ? args.getString("account") : null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        startAnimate();
    }


    /**
     * Runs on every onSupportVisible, moving each block to full opacity and zero offset over 300
     * ms; once the views are already there, a repeat call changes nothing visible.
     */
    private void startAnimate() {
        rltPhone.animate().alpha(1).translationX(0)
                .setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
        rltCode.animate().alpha(1).translationX(0)
                .setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
        tvNextStep.animate().alpha(1).translationY(0)
                .setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }

    @OnTextChanged(value = R.id.edt_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneChanged(Editable editable) {


        // The request button tracks only the phone field; changeNextStatus separately requires
        // both fields for the next-step button.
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
        String number = edtPhone.getText().toString();
        String code = edtCaptcha.getText().toString();
        if (!StringUtils.isEmpty(number) && !StringUtils.isEmpty(code)) {
            tvNextStep.setEnabled(true);
        } else {
            tvNextStep.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_country_code)
    void selectCode() {
        startActivityForResult(new Intent(getActivity(), SelectInternationalCodeActivity.class), REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    @OnClick(R.id.tv_get_captcha)
    void onGetCaptcha() {
        // The dialog is built once and reused; its listener passes the image answer and key on to
        // doGetCaptcha.
        if (enableImageCode) {
            if (mImageCodeDialog == null) {
                mImageCodeDialog = ImageCodeDialog.newInstance(getContext(), 1);
                mImageCodeDialog.setOnClickListener(onImageCodeListener);
            }
            mImageCodeDialog.show();
        } else {
            // With image codes off, the request goes out with null data and key.
            doGetCaptcha(null, null);
        }

    }


    private ImageCodeDialog.OnClickListener onImageCodeListener = new ImageCodeDialog.OnClickListener() {
        @Override
        public void onData(String data, String key) {
            doGetCaptcha(data, key);
        }
    };

    private void doGetCaptcha(String data, String key) {
        tvGetCaptcha.setEnabled(false);
        // Setting clickable to false as well means that typing in the phone field, which
        // re-enables the button through onPhoneChanged, still cannot trigger a second request
        // during the countdown.
        tvGetCaptcha.setClickable(false);
        getPhoneCaptcha(edtPhone.getText().toString(), tvCountryCode.getText().toString(), data, key);
        // Cancelling the earlier timer keeps two countdowns from writing to the same label.
        if (timer != null) {
            timer.cancel();
        }
        // 59 * 1000 + 999 = 59999 ms; the first tick computes 59999 / 1000 = 59, so the label
        // starts at "59s" even if the tick comes a few milliseconds late, then counts down each
        // second, and onFinish restores the label and re-enables the button.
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


    /**
     * The base class handles the result itself; this override only closes the image dialog if it
     * is still open.
     */
    @Override
    public void onGetCaptchaSuccess(Captcha captcha) {
        super.onGetCaptchaSuccess(captcha);
        if (mImageCodeDialog != null) {
            if (mImageCodeDialog.isShowing()) {
                mImageCodeDialog.dismiss();
            }
        }
    }

    @Override
    public void onGetCaptchaError(int code, String error_code, String msg) {
        LogUtils.e(TAG, "=========");
        super.onGetCaptchaError(code, error_code, msg);
        // A wrong image answer refreshes the image in the still-open dialog and returns early,
        // skipping the button reset below, so the countdown started by the request keeps running.
        if ("captcha.validate.captcha.incorrect".equals(error_code)) {
            if (mImageCodeDialog != null && mImageCodeDialog.isShowing()) {
                mImageCodeDialog.refreshCode();
            }
            return;
        } else {
            if (mImageCodeDialog != null) {
                if (mImageCodeDialog.isShowing()) {
                    mImageCodeDialog.dismiss();
                }
            }

        }


        // The server reported that an image code is needed, so the next request shows the dialog
        // even if the config had turned it off.
        if ("captcha.validate.captcha.notnull".equals(error_code)) {
            enableImageCode = true;
        }
        tvGetCaptcha.setEnabled(true);
        tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
        tvGetCaptcha.setClickable(true);
        // Cancelling stops later ticks from overwriting the label restored just above.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped and dropped before the view is torn down, so onTick and onFinish
        // cannot touch views that no longer exist.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.tv_next_step)
    void onNextStep(View view) {
        // The base class checks the typed code; the button is enabled only when both fields are
        // non-empty, but the code field may still be empty here if the button is clicked before
        // that state updates.
        checkCaptcha(edtCaptcha.getText().toString());
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_find_password_a0;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // The inherited animator is kept, with its enter and exit values set to 0; this screen
        // moves its views itself in startAnimate.
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }

    /**
     * 获取选中的国际码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the picker closes without a choice, is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE) {
            String internationalCode = data.getStringExtra(
                    SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            tvCountryCode.setText(internationalCode);
            // +86 limits the phone field to 11 characters and every other code to 100, replacing
            // whatever filter was set in onBindView.
            if ("+86".equals(internationalCode)) {
                edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }
        }
    }

}
