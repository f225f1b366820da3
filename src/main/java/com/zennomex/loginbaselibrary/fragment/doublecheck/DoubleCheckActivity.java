/*
 * Runs the second-check screen. onBindView splits the passed phone into a country code and a
 * number, shows the number masked and wires the buttons. Sending a code starts a countdown on the
 * send button and asks DoubleCheckPresenter for an SMS code; a successful answer stores the code
 * key. Confirming needs that key and the typed code, and sends both with the access token. The
 * timer and captchaKey are the state shared between the send and confirm steps.
 */
package com.zennomex.loginbaselibrary.fragment.doublecheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.R;

/**
 * Second check after a password login: an SMS code is sent to the user's phone and confirmed with
 * the new access token. The result is RESULT_OK once the server accepts the code; backing out
 * gives RESULT_CANCELED.
 */
public class DoubleCheckActivity extends BaseActivity<DoubleCheckPresenter, IDoubleCheckActivity>
        implements IDoubleCheckActivity {

    /**
     * Intent extra keys written by startActivityForResult and read back in onBindView; the two
     * sides must use the same keys.
     */
    private static final String EXTRA_ACCESS_TOKEN = "access_token";
    private static final String EXTRA_MOBILE = "mobile";

    /**
     * captchaKey is set only by onGetCaptchaSuccess, so confirm refuses to run until a code has
     * been sent successfully.
     */
    private String accessToken;
    private String phone;
    private String internationalTelCode;
    private String captchaKey;

    private TextView tvPhoneNum;
    private EditText edtCaptcha;
    private TextView tvGetCaptcha;
    private Button btnConfirm;
    /**
     * The send button's countdown; it is cancelled on a send error and in onDestroy.
     */
    private CountDownTimer timer;

    /**
     * @param mobile the user's phone, either "code-number" or a bare number (then +86)
     */
    public static void startActivityForResult(Fragment fragment, String accessToken, String mobile, int requestCode) {
        // The result goes back to the given fragment's onActivityResult with this requestCode.
        Intent intent = new Intent(fragment.getContext(), DoubleCheckActivity.class);
        intent.putExtra(EXTRA_ACCESS_TOKEN, accessToken);
        intent.putExtra(EXTRA_MOBILE, mobile);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Object setLayout() {
        return R.layout.login_activity_double_check;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        accessToken = getIntent().getStringExtra(EXTRA_ACCESS_TOKEN);
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        // Splits at the first dash, so "+852-12345678" gives the code "+852" and the number
        // "12345678". A bare or null mobile is kept whole as the number, with +86 as the code.
        if (mobile != null && mobile.contains("-")) {
            internationalTelCode = mobile.substring(0, mobile.indexOf('-'));
            phone = mobile.substring(mobile.indexOf('-') + 1);
        } else {
            internationalTelCode = "+86";
            phone = mobile;
        }
        tvPhoneNum = findViewById(R.id.tv_phone_num);
        edtCaptcha = findViewById(R.id.edt_captcha);
        tvGetCaptcha = findViewById(R.id.tv_get_captcha);
        btnConfirm = findViewById(R.id.btn_confirm);

        tvPhoneNum.setText(maskPhone(phone));
        tvGetCaptcha.setOnClickListener(v -> sendCaptcha());
        btnConfirm.setOnClickListener(v -> confirm());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }

    private String maskPhone(String number) {
        // A number shorter than seven characters is shown unmasked, since the masked slice is
        // characters 3 to 6.
        if (number == null || number.length() < 7) {
            return number;
        }
        // Replaces characters 3 to 6, so "13812345678" becomes "138****5678"; a seven-character
        // number keeps only its first three characters.
        return number.substring(0, 3) + "****" + number.substring(7);
    }

    private void sendCaptcha() {
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        // The button stays disabled until the countdown ends or the request fails, so a second
        // request can't start in the meantime.
        tvGetCaptcha.setEnabled(false);
        getPresenter().getCaptcha(phone, internationalTelCode);
        // Runs about 60 seconds with one tick per second; integer division makes the first label
        // "59s" (59999 / 1000).
        timer = new CountDownTimer(59999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCaptcha.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                tvGetCaptcha.setText(Utils.getString(R.string.login_get_captcha));
                tvGetCaptcha.setEnabled(true);
            }
        }.start();
    }

    private void confirm() {
        String captcha = edtCaptcha.getText().toString();
        // The check also catches a confirm before any code was requested, because captchaKey is
        // empty until a send succeeds.
        if (StringUtils.isEmpty(captchaKey) || StringUtils.isEmpty(captcha)) {
            Toast(Utils.getString(R.string.login_input_captcha_first));
            return;
        }
        showLoading();
        // The loading indicator stays up until onCheckSuccess or onCheckError dismisses it.
        getPresenter().check(accessToken, captchaKey, captcha, phone, internationalTelCode);
    }

    @Override
    public void onGetCaptchaSuccess(Captcha captcha) {
        // The key ties the typed code to this send; a later successful send replaces it.
        captchaKey = captcha.getCaptchaKey();
        Toast(captcha.getMessage());
    }

    @Override
    public void onGetCaptchaError(String msg) {
        // Stops the countdown early and restores the button, so the user can ask for a code again
        // at once.
        if (timer != null) {
            timer.cancel();
        }
        tvGetCaptcha.setText(Utils.getString(R.string.login_get_captcha));
        tvGetCaptcha.setEnabled(true);
        Toast(msg);
    }

    @Override
    public void onCheckSuccess() {
        dismissLoading();
        // RESULT_OK is set only after the server accepts the code.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCheckError(String msg) {
        // The screen stays open with the typed code, so the user can correct it and confirm again.
        dismissLoading();
        Toast(msg);
    }

    @Override
    protected DoubleCheckPresenter createPresenter() {
        return new DoubleCheckPresenter();
    }

    @Override
    protected IDoubleCheckActivity createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Without this, the timer would keep calling onTick on the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
