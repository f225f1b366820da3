/*
 * Callbacks the verification-code presenter uses to report results, which it delivers on the main
 * thread. They cover sending a login captcha, mobile-code login, account verification during a
 * phone or email change, captcha sending for that change, and the personal verification update.
 * Each operation has success and error callbacks. Login also has a separate outcome for a phone
 * number that is not registered.
 */
package com.zennomex.baselibrary.activity;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaCheckCaptchaResponse;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.dto.LastCheckKey;

public interface IInjaVerificationCodeActivity extends IBaseActivity {

    void onInjaSendCaptchaSuccess(InjaLoginCaptcha entity);

    void onInjaSendCaptchaError(String message);

    void onMobileCodeLoginAccept(AccessToken2 accessToken2);
    void onMobileCodeLoginNotRegister();
    void onMobileCodeLoginError(String msg);

    /**
     * isNewEmail receives the Boolean tag the caller gave to modifyAccountVerify, unchanged.
     */
    void onInjaAccuntVerifySuccess(LastCheckKey entity, boolean isNewEmail);
    void onInjaAccuntVerifyError(String msg);
    /**
     * isEmail gets the flag the presenter chooses: the caller's isNewPhoneNum for the old-phone
     * send, true for the new-phone and new-email sends, and false for the email send.
     */
    void onInjaModifyPhoneSendCaptchaSuccess(InjaSendCaptcha entity, boolean isEmail);
    void onInjaModifyPhoneSendCaptchaError(String msg);

    void personVerifyUpdateCheckCaptchaSuccess(InjaCheckCaptchaResponse checkCaptcha);

    void personVerifyUpdateCheckCaptchaError();

    void onPersonVerifyUpdateSendCaptchaSuccess(InjaSendCaptcha sendCaptcha);

    void onPersonVerifyUpdateSendCaptchaError();

    void onPersonVerifyInfoUpdateSuccess(InjaSavePersonVerifyResponse response);

    void onPersonVerifyInfoUpdateError();

    void onInjaNewPhoneVerifySuccess();

    void onInjaNewEmailVerifySuccess();
}
