/*
 * Collects a six-digit captcha for one of eight verification flows, chosen by the CAPTCHA_TYPE
 * intent extra, each with its own parcelable payload from CAPTCHA_DATA. onBindView stores that
 * payload in the matching field, fills the title, content and masked destination text, starts a
 * 60-second resend countdown and wires up the code input. Tapping resend and completing the code
 * both dispatch on captchaType plus a non-null payload to the presenter, which answers through the
 * IInjaVerificationCodeActivity callbacks. Send callbacks refresh the payload or its captcha key
 * for the later check; check callbacks log in, save updated verify info, or finish with a result
 * code for the caller.
 */
package com.zennomex.baselibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaCheckCaptchaResponse;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.dto.LastCheckKey;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.VerificationCodeInput;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

/**
 * View half of a presenter pair: createView hands back this activity and createPresenter builds
 * the presenter that getPresenter returns for every request made here.
 */
public class InjaVerificationCodeActivity extends BaseActivity<InjaVerificationCodePresenter, IInjaVerificationCodeActivity> implements IInjaVerificationCodeActivity {
    @BindView(R2.id.vci)
    VerificationCodeInput vci;
    @BindView(R2.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R2.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the most recently started resend timer so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set once in onBindView; an absent or unrecognised type leaves every payload field null, so
     * resend taps and code entry then do nothing.
     */
    private String captchaType = null;
    /**
     * Only the field matching captchaType is ever filled, the rest stay null; payloads are mutated
     * in place (setCode, setCaptchaKey) and reused as request data.
     */
    private InjaSendCaptcha sendCaptcha = null;
    private InjaLoginCaptcha loginSendCaptcha = null;
    private InjaSendCaptcha oldPhoneCaptcha = null;

    private InjaSendCaptcha oldEmailCaptcha = null;
    private InjaSendCaptcha logOffPhoneCaptcha = null;
    private InjaSendCaptcha logOffEmailCaptcha = null;
    private InjaSendCaptcha newPhoneCaptcha = null;
    private InjaSendCaptcha newEmailCaptcha = null;
    /**
     * Used only to serialise a successful verify-info update before it is cached in
     * SPConfigVerify.
     */
    private Gson mGson;


    /**
     * Resend handler: each branch needs both the matching type string and a non-null payload,
     * otherwise the tap is ignored; the trailing boolean is true for the old-phone flow and false
     * for both log-off flows and the old-email flow.
     */
    @OnClick({R2.id.tv_send_captcha})
    public void doDiverVerify() {
        if ("CAPTCHA_TYPE_UPDATE_PERSON_VERIFY".equals(captchaType)
                && sendCaptcha != null) {
            getPresenter().personVerifyUpdateSendCaptcha(sendCaptcha);
        } else if ("CAPTCHA_TYPE_LOGIN_MOBILE_VERIFY".equals(captchaType)
                && loginSendCaptcha != null) {
            // The login payload is an InjaLoginCaptcha, so its getters differ from the
            // InjaSendCaptcha branches (international tel code and phone num).
            getPresenter().injaPhoneLoginSendCaptcha(loginSendCaptcha.getInternationalTelCode(), loginSendCaptcha.getPhoneNum());
        } else if ("CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_OLD".equals(captchaType)
                && oldPhoneCaptcha != null) {
            getPresenter().injaModifyPhoneSendCaptcha(oldPhoneCaptcha.getAreaCode(), oldPhoneCaptcha.getPhoneNumber(), true);
        } else if ("CAPTCHA_TYPE_ACCOUNT_LOG_OFF_PHONE".equals(captchaType)
                && logOffPhoneCaptcha != null) {
            getPresenter().injaModifyPhoneSendCaptcha(logOffPhoneCaptcha.getAreaCode(), logOffPhoneCaptcha.getPhoneNumber(), false);
        } else if ("CAPTCHA_TYPE_ACCOUNT_LOG_OFF_EMAIL".equals(captchaType)
                && logOffEmailCaptcha != null) {
            getPresenter().injaModifyEmailSendCaptcha(logOffEmailCaptcha.getEmail(), false);
        } else if ("CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_NEW".equals(captchaType)
                && newPhoneCaptcha != null) {
            // The new-phone and new-email flows carry the business key and the last check key
            // produced by the earlier old-account verification.
            getPresenter().injaModifyNewPhoneSendCaptcha(newPhoneCaptcha.getBusinessKey(), newPhoneCaptcha.getAreaCode(), newPhoneCaptcha.getPhoneNumber(), newPhoneCaptcha.getLastCheckKey());
        } else if ("CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_NEW".equals(captchaType)
                && newEmailCaptcha != null) {
            getPresenter().injaModifyNewEmailSendCaptcha(newEmailCaptcha.getBusinessKey(), newEmailCaptcha.getEmail(), newEmailCaptcha.getLastCheckKey());
        } else if ("CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_OLD".equals(captchaType)
                && oldEmailCaptcha != null) {
            getPresenter().injaModifyEmailSendCaptcha(oldEmailCaptcha.getEmail(), false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so that it spans the base class's creation work,
        // and creation is marked ended only after it returns.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    /**
     * onRestart, onResume and onStart all wrap the super call between the matching begin and end
     * instrumentation calls.
     */
    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }

    @Override
    protected Object setLayout() {
        // The base class receives the layout resource id as an Object and inflates it.
        return R.layout.inja_activity_verification_code;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mGson = new Gson();
        captchaType = getIntent().getStringExtra("CAPTCHA_TYPE");
        if ("CAPTCHA_TYPE_UPDATE_PERSON_VERIFY".equals(captchaType)) {
            // getParcelableExtra yields null when CAPTCHA_DATA is missing, which leaves this flow
            // with no texts set and inert handlers.
            sendCaptcha = getIntent().getParcelableExtra("CAPTCHA_DATA");
            tvContent.setText(getString(R.string.inja_person_verify_update_content));
        } else if ("CAPTCHA_TYPE_LOGIN_MOBILE_VERIFY".equals(captchaType)) {
            loginSendCaptcha = getIntent().getParcelableExtra("CAPTCHA_DATA");
        } else if ("CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_OLD".equals(captchaType)) {
            oldPhoneCaptcha = getIntent().getParcelableExtra("CAPTCHA_DATA");
        } else if ("CAPTCHA_TYPE_ACCOUNT_LOG_OFF_PHONE".equals(captchaType)) {
            logOffPhoneCaptcha = getIntent().getParcelableExtra("CAPTCHA_DATA");
        } else if ("CAPTCHA_TYPE_ACCOUNT_LOG_OFF_EMAIL".equals(captchaType)) {
            logOffEmailCaptcha = getIntent().getParcelableExtra("CAPTCHA_DATA");
        } else if ("CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_NEW".equals(captchaType)) {
            newPhoneCaptcha = getIntent().getParcelableExtra("CAPTCHA_DATA");
        } else if ("CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_NEW".equals(captchaType)) {
            newEmailCaptcha = getIntent().getParcelableExtra("CAPTCHA_DATA");
        } else if ("CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_OLD".equals(captchaType)) {
            oldEmailCaptcha = getIntent().getParcelableExtra("CAPTCHA_DATA");
        }
        // The display blocks below are independent ifs, but since only one payload can be
        // non-null, exactly one of them (or none) writes the title and destination texts.
        if (sendCaptcha != null) {
            tvTitle.setText(getString(R.string.inja_input_phone_captcha));
            String phontNumber = sendCaptcha.getPhoneNumber();
            if (!StringUtils.isEmpty(phontNumber)) {
                // Only 11-character numbers are masked: "12345678901" becomes "123" + "****" +
                // "8901" = "123****8901", because substring(7) keeps the last four characters; any
                // other length is shown as is.
                if (phontNumber.length() == 11) {
                    // mask the middle four digits
                    String phoneNumFormat = phontNumber.substring(0, 3) + "****" + phontNumber.substring(7);
                    tvPhoneNum.setText(phoneNumFormat);
                } else {
                    tvPhoneNum.setText(sendCaptcha.getPhoneNumber());
                }
            }
        }
        if (loginSendCaptcha != null) {
            tvTitle.setText(getString(R.string.inja_input_phone_captcha));
            String phontNumber = loginSendCaptcha.getPhoneNum();
            if (!StringUtils.isEmpty(phontNumber)) {
                if (phontNumber.length() == 11) {
                    String phoneNumFormat = phontNumber.substring(0, 3) + "****" + phontNumber.substring(7);
                    tvPhoneNum.setText(phoneNumFormat);
                } else {
                    tvPhoneNum.setText(loginSendCaptcha.getPhoneNum());
                }
            }
        }
        // Content text here: a new-email payload, or an old-phone payload that has a non-empty
        // email, gets inja_modify_phone_content; new-phone, and old-phone without an email, get
        // inja_modify_email_content.
        if (oldPhoneCaptcha != null || newPhoneCaptcha != null || newEmailCaptcha != null) {
            if ("CAPTCHA_TYPE_UPDATE_PERSON_VERIFY".equals(captchaType)) {
                tvContent.setText(getString(R.string.inja_person_verify_update_content));
            } else {
                if (newEmailCaptcha != null) {
                    tvContent.setText(getString(R.string.inja_modify_phone_content));
                } else {
                    if (oldPhoneCaptcha != null && !StringUtils.isEmpty(oldPhoneCaptcha.getEmail())) {
                        tvContent.setText(getString(R.string.inja_modify_phone_content));
                    } else {
                        tvContent.setText(getString(R.string.inja_modify_email_content));
                    }
                }
            }
            if (oldPhoneCaptcha != null || newPhoneCaptcha != null) {
                tvTitle.setText(getString(R.string.inja_input_phone_captcha));
                // The outer condition guarantees that newPhoneCaptcha is non-null whenever
                // oldPhoneCaptcha is null.
                String phontNumber = oldPhoneCaptcha != null ? oldPhoneCaptcha.getPhoneNumber() : newPhoneCaptcha.getPhoneNumber();
                if (!StringUtils.isEmpty(phontNumber)) {
                    if (phontNumber.length() == 11) {
                        String phoneNumFormat = phontNumber.substring(0, 3) + "****" + phontNumber.substring(7);
                        tvPhoneNum.setText(phoneNumFormat);
                    } else {
                        tvPhoneNum.setText(phontNumber);
                    }
                }
            } else {
                // Reached only when newEmailCaptcha is the non-null payload; the email goes into
                // the same field as phone numbers, unmasked.
                tvTitle.setText(getString(R.string.inja_input_email_captcha));
                tvPhoneNum.setText(newEmailCaptcha.getEmail());
            }
        }
        if (oldEmailCaptcha != null) {
            tvTitle.setText(getString(R.string.inja_input_email_captcha));
            if ("CAPTCHA_TYPE_UPDATE_PERSON_VERIFY".equals(captchaType)) {
                tvContent.setText(getString(R.string.inja_person_verify_update_content));
            } else {
                tvContent.setText(getString(R.string.inja_modify_email_content));
            }
            tvPhoneNum.setText(oldEmailCaptcha.getEmail());
        }
        // Log-off flows share one content string and differ only in whether a masked phone or a
        // plain email is shown.
        if (logOffPhoneCaptcha != null || logOffEmailCaptcha != null) {
            if ("CAPTCHA_TYPE_UPDATE_PERSON_VERIFY".equals(captchaType)) {
                tvContent.setText(getString(R.string.inja_person_verify_update_content));
            } else {
                tvContent.setText(getString(R.string.inja_log_off_content));
            }
            if (logOffPhoneCaptcha != null) {
                tvTitle.setText(getString(R.string.inja_input_phone_captcha));
                String phontNumber = logOffPhoneCaptcha.getPhoneNumber();
                if (!StringUtils.isEmpty(phontNumber)) {
                    if (phontNumber.length() == 11) {
                        String phoneNumFormat = phontNumber.substring(0, 3) + "****" + phontNumber.substring(7);
                        tvPhoneNum.setText(phoneNumFormat);
                    } else {
                        tvPhoneNum.setText(phontNumber);
                    }
                }
            } else {
                tvTitle.setText(getString(R.string.inja_input_email_captcha));
                tvPhoneNum.setText(logOffEmailCaptcha.getEmail());
            }
        }
        // The countdown starts on entry, so resend stays disabled for the first 60 seconds even
        // though this screen has not yet sent anything.
        startCountDown();
        showSoftInput(vci);
        vci.setOnCompleteListener(new VerificationCodeInput.VerificationListener() {
            @Override
            public void onComplete(String content) {
                // Only exactly six characters trigger a check; empty or shorter completions are
                // dropped silently.
                if (!StringUtils.isEmpty(content) && content.length() == 6) {
                    if ("CAPTCHA_TYPE_UPDATE_PERSON_VERIFY".equals(captchaType)
                            && sendCaptcha != null) {
                        sendCaptcha.setCode(content);
                        getPresenter().personVerifyUpdateCheckCaptcha(sendCaptcha);
                    } else if ("CAPTCHA_TYPE_LOGIN_MOBILE_VERIFY".equals(captchaType)
                            && loginSendCaptcha != null) {
                        loginSendCaptcha.setCode(content);
                        // The login request gets the code twice: stored on the payload and passed
                        // as a separate argument.
                        getPresenter().mobileCodeLogin(loginSendCaptcha, content);
                    } else if ("CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_OLD".equals(captchaType)
                            && oldPhoneCaptcha != null) {
                        oldPhoneCaptcha.setCode(content);
                        // The captcha key comes from the intent payload or from the latest
                        // onInjaModifyPhoneSendCaptchaSuccess; the last argument is true here and
                        // for the old-email flow, false for both log-off flows, and
                        // onInjaAccuntVerifySuccess later branches on a boolean to pick its result
                        // code.
                        getPresenter().modifyAccountVerify(oldPhoneCaptcha.getPhoneNumber(), content, oldPhoneCaptcha.getCaptchaKey(), true);
                    } else if ("CAPTCHA_TYPE_ACCOUNT_LOG_OFF_PHONE".equals(captchaType)
                            && logOffPhoneCaptcha != null) {
                        logOffPhoneCaptcha.setCode(content);
                        getPresenter().modifyAccountVerify(logOffPhoneCaptcha.getPhoneNumber(), content, logOffPhoneCaptcha.getCaptchaKey(), false);
                    } else if ("CAPTCHA_TYPE_ACCOUNT_LOG_OFF_EMAIL".equals(captchaType)
                            && logOffEmailCaptcha != null) {
                        logOffEmailCaptcha.setCode(content);
                        getPresenter().modifyAccountVerify(logOffEmailCaptcha.getEmail(), content, logOffEmailCaptcha.getCaptchaKey(), false);
                    } else if ("CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_NEW".equals(captchaType)
                            && newPhoneCaptcha != null) {
                        newPhoneCaptcha.setCode(content);
                        // New-account checks send the business key and last check key along with
                        // the code and captcha key; success arrives in onInjaNewPhoneVerifySuccess
                        // or onInjaNewEmailVerifySuccess.
                        getPresenter().sendValidateNewPhoneCaptcha(newPhoneCaptcha.getBusinessKey(), newPhoneCaptcha.getAreaCode(), newPhoneCaptcha.getPhoneNumber(), newPhoneCaptcha.getLastCheckKey(), content, newPhoneCaptcha.getCaptchaKey());
                    } else if ("CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_NEW".equals(captchaType)
                            && newEmailCaptcha != null) {
                        newEmailCaptcha.setCode(content);
                        getPresenter().sendValidateNewEmailCaptcha(newEmailCaptcha.getBusinessKey(), newEmailCaptcha.getEmail(), newEmailCaptcha.getLastCheckKey(), content, newEmailCaptcha.getCaptchaKey());
                    } else if ("CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_OLD".equals(captchaType)
                            && oldEmailCaptcha != null) {
                        oldEmailCaptcha.setCode(content);
                        getPresenter().modifyAccountVerify(oldEmailCaptcha.getEmail(), content, oldEmailCaptcha.getCaptchaKey(), true);
                    }
                }
            }

            // Partial input needs no handling.
            @Override
            public void onUnComplete() {
            }
        });
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IInjaVerificationCodeActivity createView() {
        return this;
    }

    @Override
    protected InjaVerificationCodePresenter createPresenter() {
        return new InjaVerificationCodePresenter();
    }

    private void startCountDown() {
        // Sixty seconds in one-second ticks; CountDownTimer calls back on the thread that started
        // it, here the UI thread.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated by the int cast, e.g. 59400 ms gives 59.4 and shows 59;
                // the view is disabled on every tick so it cannot be tapped mid-countdown.
                tvSendCaptcha.setText(String.format(Utils.getString(R.string.inja_captcha_resend_with_time), (int) (millisUntilFinished / 1000.0f)));
                tvSendCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Only when the timer finishes does the resend view become tappable again.
                tvSendCaptcha.setText(Utils.getString(R.string.inja_captcha_resend));
                tvSendCaptcha.setEnabled(true);
            }
        }.start();
    }


    private void stopCountDown() {
        // Guards the case where no timer was ever created before destruction.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views of a destroyed activity.
        stopCountDown();
    }

    @Override
    public void onPersonVerifyUpdateSendCaptchaSuccess(InjaSendCaptcha sendCaptcha) {
        // A send counts as failed when flagged failed or when no captcha key came back; then the
        // server message is shown and the countdown is not restarted.
        if (sendCaptcha.getFailed()
                || StringUtils.isEmpty(sendCaptcha.getCaptchaKey())) {
            Toast(sendCaptcha.getMessage());
        } else {
            // The response replaces the payload wholesale, so the next code check is built on the
            // server's object and key.
            this.sendCaptcha = sendCaptcha;
            startCountDown();
        }
    }

    @Override
    public void onPersonVerifyUpdateSendCaptchaError() {
        Toast(Utils.getString(R.string.inja_send_captcha_error));
    }

    @Override
    public void onInjaSendCaptchaError(String message) {
        Toast(message);
    }

    @Override
    public void onInjaSendCaptchaSuccess(InjaLoginCaptcha sendCaptcha) {
        // The login resend only restarts the countdown on success; the returned captcha key is not
        // stored anywhere.
        if (sendCaptcha.isFailed()
                || StringUtils.isEmpty(sendCaptcha.getCaptchaKey())) {
            Toast(sendCaptcha.getMessage());
        } else {
            startCountDown();
        }
    }

    @Override
    public void onMobileCodeLoginAccept(AccessToken2 accessToken) {
        // On success the token is stored through Hippius and the home route opens; this activity
        // is not finished here.
        if (accessToken.getSuccess()) {
            Hippius.setAccessToken(accessToken.getAccessToken());
            ARouter.getInstance().build("/home/homeactivity").navigation(InjaVerificationCodeActivity.this);
        } else {
            Toast(accessToken.getMessage());
        }
    }

    @Override
    public void onMobileCodeLoginError(String message) {
        // The passed message is ignored in favour of a generic captcha-error string.
        Toast(Utils.getString(R.string.inja_captcha_error));
    }

    @Override
    public void onMobileCodeLoginNotRegister() {

    }

    @Override
    public void onInjaModifyPhoneSendCaptchaError(String msg) {
        Toast(msg);
    }

    @Override
    public void onInjaModifyPhoneSendCaptchaSuccess(InjaSendCaptcha sendCaptcha, boolean isOldPhone) {
        // Which payload receives the new key depends only on captchaType, not on isOldPhone; the
        // person-verify and login types are not handled, and the key is then sent by the next
        // onComplete.
        if ("CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_OLD".equals(captchaType)
                && oldPhoneCaptcha != null) {
            oldPhoneCaptcha.setCaptchaKey(sendCaptcha.getCaptchaKey());
        } else if ("CAPTCHA_TYPE_ACCOUNT_LOG_OFF_PHONE".equals(captchaType)
                && logOffPhoneCaptcha != null) {
            logOffPhoneCaptcha.setCaptchaKey(sendCaptcha.getCaptchaKey());
        } else if ("CAPTCHA_TYPE_ACCOUNT_LOG_OFF_EMAIL".equals(captchaType)
                && logOffEmailCaptcha != null) {
            logOffEmailCaptcha.setCaptchaKey(sendCaptcha.getCaptchaKey());
        } else if ("CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_NEW".equals(captchaType)
                && newPhoneCaptcha != null) {
            newPhoneCaptcha.setCaptchaKey(sendCaptcha.getCaptchaKey());
        } else if ("CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_NEW".equals(captchaType)
                && newEmailCaptcha != null) {
            newEmailCaptcha.setCaptchaKey(sendCaptcha.getCaptchaKey());
        } else if ("CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_OLD".equals(captchaType)
                && oldEmailCaptcha != null) {
            oldEmailCaptcha.setCaptchaKey(sendCaptcha.getCaptchaKey());
        }
    }

    @Override
    public void onInjaAccuntVerifySuccess(LastCheckKey checkKey, boolean type) {
        // A false flag returns result 1099 with an empty intent; true returns 1092 with the last
        // check key under CAPTCHA_MODIFY_LAST_KEY, which the new-account flows need later.
        if (!type) {
            setResult(1099, new Intent());
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("CAPTCHA_MODIFY_LAST_KEY", checkKey.getLastCheckKey());
            setResult(1092, intent);
            finish();
        }
    }

    @Override
    public void onInjaAccuntVerifyError(String msg) {
        Toast(msg);
    }


    @Override
    public void onInjaNewPhoneVerifySuccess() {
        // Result 1093 with no extras tells the caller the new phone was verified.
        setResult(1093, new Intent());
        finish();
    }

    @Override
    public void onInjaNewEmailVerifySuccess() {
        // Result 1094 with no extras tells the caller the new email was verified.
        setResult(1094, new Intent());
        finish();
    }

    @Override
    public void personVerifyUpdateCheckCaptchaSuccess(InjaCheckCaptchaResponse result) {
        // Two-step flow: a correct captcha triggers the verify-info update, whose result comes
        // back in onPersonVerifyInfoUpdateSuccess.
        if (result.isSuccess()) {
            getPresenter().doPersonVerifyInfoUpdate();
        } else {
            Toast(result.getMessage());
        }
    }

    @Override
    public void personVerifyUpdateCheckCaptchaError() {
        Toast(Utils.getString(R.string.inja_captcha_error));
    }

    @Override
    public void onPersonVerifyInfoUpdateSuccess(InjaSavePersonVerifyResponse updateResult) {
        // A null or failed update returns silently, with no message, leaving the user on this
        // screen.
        if (updateResult == null
                || updateResult.isFailed()) {
            return;
        }
        // The result is cached as JSON before navigating, then passed on as a parcelable with
        // pageCode "mine"; finish removes this screen from the back stack.
        SPConfigVerify.putString("sp_inja_person_verify_info", mGson.toJson(updateResult));
        ARouter.getInstance().build("/injaMine/injaPersonVerifyActivity")
                .withString("pageCode", "mine")
                .withParcelable("INTENT_VERIFY_INFO", updateResult)
                .navigation(InjaVerificationCodeActivity.this);
        finish();
    }

    @Override
    public void onPersonVerifyInfoUpdateError() {
        // Any update failure shows one fixed error string, with no server message.
        Toast(Utils.getString(R.string.inja_update_verify_info_error));
    }
}
