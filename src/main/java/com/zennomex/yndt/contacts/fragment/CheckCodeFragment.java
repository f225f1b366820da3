/*
 * Drives the screen for changing the account's phone number in two rounds against
 * CheckCodeFragPresenter. Tapping "get code" optionally opens an image-code dialog, then asks the
 * presenter for an SMS code and starts a 60-second countdown. The presenter answers through
 * onGetCaptcha, which stores the returned Captcha. Tapping "bind" validates the SMS code. On
 * success, onCheckUpdatePhone issues the actual update with the check key from the response. After
 * onUpdatePhone succeeds, the back handler returns the new number to the hosting activity as a
 * result. The fields lastCheckKey, phone and captcha carry state between these callbacks, so the
 * steps must run in that order.
 */
package com.zennomex.yndt.contacts.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.UpdatePhoneValidateInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.widget.imagecode.ImageCodeDialog;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.presenter.CheckCodeFragPresenter;

public class CheckCodeFragment extends BaseFragment<CheckCodeFragPresenter, ICheckCodeFragment> implements ICheckCodeFragment {

    /**
     * Argument key under which newInstance stores the check key, and which readArguments reads
     * back.
     */
    public static String EXTRA_LAST_CHECK_KEY = "lastCheckKey";
    /**
     * Check key from the previous verification step; sent with both the code request and the
     * validation call.
     */
    private String lastCheckKey;

    @BindView(R2.id.yndt_edt_new_phone)
    EditText edtNewPhone;
    @BindView(R2.id.yndt_edt_code)
    EditText edtCode;
    @BindView(R2.id.yndt_tv_get_code)
    TextView tvGetCode;
    @BindView(R2.id.yndt_tv_timer)
    TextView tvTimer;
    @BindView(R2.id.yndt_tv_bind_now)
    TextView tvBind;
    @BindView(R2.id.yndt_tv_country_code)
    TextView tvCountryCode;

    /**
     * Request code that tells the country-picker result apart in onActivityResult.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 0x123;
    /**
     * Number captured when the SMS code was requested, not re-read at bind time, so the code is
     * validated and the update made for the number the code was sent to.
     */
    private String phone;
    private CountDownTimer countDownTimer;
    private ImageCodeDialog mImageCodeDialog;
    /**
     * Starts true so the image-code dialog is shown unless the global config turns it off; a
     * "captcha.validate.captcha.notnull" error turns it back on.
     */
    private boolean enableImageCode = true;
    /**
     * Stays null until a code request succeeds; binding is a no-op until then, because its captcha
     * key is required.
     */
    private Captcha captcha;

    /**
     * Receives the text typed in the image-code dialog and its key, and forwards both to the SMS
     * code request.
     */
    private ImageCodeDialog.OnClickListener mImageCodeClickListener = new ImageCodeDialog.OnClickListener() {
        @Override
        public void onData(String data, String captchaKey) {
            doGetCode(data, captchaKey);
        }
    };


    /**
     * Puts the key into the fragment arguments so it is still there when the system recreates the
     * fragment.
     */
    public static CheckCodeFragment newInstance(String lastCheckKey) {
        CheckCodeFragment checkCodeFragment = new CheckCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_LAST_CHECK_KEY, lastCheckKey);
        checkCodeFragment.setArguments(bundle);
        return checkCodeFragment;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        readArguments();
        edtNewPhone.requestFocus();
        showSoftInput(edtNewPhone);
        // Numbers for +86 are capped at 11 characters; onActivityResult resets the cap when the
        // country code changes.
        if ("+86".equals(tvCountryCode.getText().toString())) {
            edtNewPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        init();
    }

    private void init() {
        // Reads the shared "global_set_info" config; if it is missing, the default of requiring
        // the image code stays in place.
        AppVersionResponse config = (AppVersionResponse) Hippius.getConfig("global_set_info");
        if (config != null) {
            enableImageCode = config.isNeedSmsImageCaptcha();
        }
    }

    private void readArguments() {
        lastCheckKey = getArguments().getString(EXTRA_LAST_CHECK_KEY);
    }

    @OnTextChanged(value = R2.id.yndt_edt_new_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        // The get-code button is enabled only while the phone field is non-empty.
        tvGetCode.setEnabled(editable.toString().length() > 0);
    }

    @OnTextChanged(value = R2.id.yndt_edt_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeChanged(Editable editable) {
        tvBind.setEnabled(editable.toString().length() > 0);
    }


    @OnClick(R2.id.yndt_tv_bind_now)
    void onBindPhone() {
        // Without a successfully requested code there is no captcha key to validate against, so
        // the tap is ignored.
        if (captcha == null) {
            return;
        }
        showLoading();
        getPresenter().checkCodeUpdatePhone(lastCheckKey, captcha.getCaptchaKey(), edtCode.getText().toString(), phone);
    }


    @OnClick(R2.id.yndt_tv_get_code)
    void onGetCode() {
        // With the image code required, the request goes through the dialog's listener; otherwise
        // it is sent at once without dialog data.
        if (enableImageCode) {
            if (mImageCodeDialog == null) {
                // The dialog is built once and reused on later taps.
                mImageCodeDialog = ImageCodeDialog.newInstance(getContext(), 1);
                mImageCodeDialog.setOnClickListener(mImageCodeClickListener);
            }
            mImageCodeDialog.show();
        } else {
            doGetCode(null, null);
        }
    }

    private void doGetCode(String data, String captchaKey) {
        phone = edtNewPhone.getText().toString();
        String countryCode = tvCountryCode.getText().toString();
        getPresenter().getCaptchaCode(lastCheckKey, phone, countryCode, data, captchaKey);
        // The button is hidden and replaced by the countdown text right away, before the presenter
        // answers; onGetCaptcha restores it on failure.
        tvGetCode.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);
        // Cancelling any earlier timer keeps two countdowns from writing to the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A total just under 60 s makes the first tick read 59999 / 1000 = 59, so the label shows
        // 59s and counts down from there.
        countDownTimer = new CountDownTimer(59999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                tvTimer.setText(second + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_get_checkcode;
    }

    @Override
    protected CheckCodeFragPresenter createPresenter() {
        return new CheckCodeFragPresenter();
    }

    @Override
    protected ICheckCodeFragment createView() {
        return this;
    }

    @Override
    public void onGetCaptcha(boolean result, Captcha captcha, String message, String errorCode) {
        if (result) {
            if (mImageCodeDialog != null && mImageCodeDialog.isShowing()) {
                mImageCodeDialog.dismiss();
            }
            Toast(captcha.getMessage());
            this.captcha = captcha;
        } else {
            Toast(message);
            // A wrong image code keeps the dialog open with a fresh image, so the user can retry
            // without reopening it.
            if ("captcha.validate.captcha.incorrect".equals(errorCode) && mImageCodeDialog != null && mImageCodeDialog.isShowing()) {
                mImageCodeDialog.refreshCode();
                return;
            }
            if (mImageCodeDialog != null && mImageCodeDialog.isShowing()) {
                mImageCodeDialog.dismiss();
            }
            // The server demands an image code, so later requests go through the dialog even if
            // the config turned it off.
            if ("captcha.validate.captcha.notnull".equals(errorCode)) {
                enableImageCode = true;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            tvGetCode.setVisibility(View.VISIBLE);
            tvTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckUpdatePhone(boolean success, UpdatePhoneValidateInfo data, String message) {
        if (success) {
            String countryCode = tvCountryCode.getText().toString();
            String verifyCode = edtCode.getText().toString();
            // The second step uses the check key returned by validation, not the original
            // lastCheckKey.
            getPresenter().updatePhone(phone, countryCode, verifyCode, data.getLastCheckKey());
        } else {
            dismissLoading();
            Toast(message);
        }
    }

    @Override
    public void onUpdatePhone(boolean success, String message) {
        dismissLoading();
        if (success) {
            // Set before the delayed back press, so onBackPressedSupport takes the
            // result-returning path.
            updateFlag = true;
            // The 500 ms delay runs on the main looper, after the loading indicator has been
            // dismissed.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressedSupport();
                }
            }, 500);
        } else {
            Toast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * True only after a successful update; decides whether back finishes the activity with a
     * result.
     */
    private boolean updateFlag = false;

    @Override
    public boolean onBackPressedSupport() {
        if (updateFlag) {
            // The caller receives "key" = "phone" and "newValue" = the updated number, with
            // RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("key", "phone");
            intent.putExtra("newValue", phone);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @OnClick(R2.id.yndt_tv_country_code)
    void selectCode() {
        startActivityForResult(new Intent(getActivity(), SelectInternationalCodeActivity.class), REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so the current country code and length cap stay
        // unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE) {
            String code = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            tvCountryCode.setText(code);
            // Switching to +86 limits input to 11 characters, and any other code allows up to 100.
            if ("+86".equals(code)) {
                edtNewPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                edtNewPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }
        }
    }
}
