/*
 * Sends the captchas for changing the account's phone or email, using the base library's
 * ApiService and resources rather than this module's. The first step sends a captcha to the
 * current phone or email. The second sends one to the new phone or email and also sends the old
 * address and the captcha it received. A response can report a failure through getFailed(), and
 * then the view gets the server message. A request error instead gives a localized generic message
 * through the same captchaFailed callback.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.activity.IModifyAccountActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyAccountPresenter extends BasePresenter<IModifyAccountActivity> {

    private ApiService mApiService;

    public ModifyAccountPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * 发送手机修改验证码
     */
    public void sendModifyPhoneCaptcha(String mobile, String countryCode) {
        // Each request in this class passes the fixed string "self" as its first argument.
        mApiService.sendModifyPhoneCaptcha("self", mobile, countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::modifyPhoneCaptchaSuccess,
                        this::captchaFailed);
    }

    /**
     * 发送邮箱修改验证码
     */
    public void sendModifyEmailCaptcha(String email) {
        mApiService.sendModifyEmailCaptcha("self", email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::modifyPhoneEmailSuccess,
                        this::captchaFailed);
    }

    /**
     * 发送邮箱修改验证码成功
     *
     * @param sendCaptcha 返回结果
     */
    private void modifyPhoneEmailSuccess(InjaSendCaptcha sendCaptcha) {
        // A response that arrives normally can still be a failure; the flag decides which view
        // callback runs.
        if (!sendCaptcha.getFailed()) {
            getView().modifyEmailCaptchaSuccess(sendCaptcha);
        } else {
            // The server's own message is shown here, while request errors get the generic text
            // from captchaFailed.
            getView().captchaFailed(sendCaptcha.getMessage());
        }
    }

    /**
     * 发送新手机验证码
     */
    public void sendModifyNewPhoneCaptcha(String oldPhone, String oldPhoneCaptcha, String newPhone, String newOhoneCountryCode) {
        // The old phone and its captcha are sent together with the new number and its country
        // code.
        mApiService.sendModifyNewPhoneCaptcha("self", oldPhone, oldPhoneCaptcha, newPhone, newOhoneCountryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::modifyNewPhoneCaptchaSuccess,
                        this::captchaFailed);
    }

    /**
     * 发送新邮箱验证码
     */
    public void sendModifyNewEmailCaptcha(String oldEmail, String oldEmailCaptcha, String newEmail) {
        mApiService.sendModifyNewEmailCaptcha("self", oldEmail, oldEmailCaptcha, newEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::modifyNewEmailCaptchaSuccess,
                        this::captchaFailed);
    }


    /**
     * 发送修改验证码成功
     *
     * @param sendCaptcha 返回结果
     */
    public void modifyPhoneCaptchaSuccess(InjaSendCaptcha sendCaptcha) {
        // Public, but within this class it is used only as the subscribe callback of
        // sendModifyPhoneCaptcha.
        if (!sendCaptcha.getFailed()) {
            getView().modifyPhoneCaptchaSuccess(sendCaptcha);
        } else {
            getView().captchaFailed(sendCaptcha.getMessage());
        }
    }

    /**
     * 发送修改新手机验证码成功
     *
     * @param sendCaptcha 返回结果
     */
    public void modifyNewPhoneCaptchaSuccess(InjaSendCaptcha sendCaptcha) {
        if (!sendCaptcha.getFailed()) {
            getView().modifyNewPhoneCaptchaSuccess(sendCaptcha);
        } else {
            getView().captchaFailed(sendCaptcha.getMessage());
        }
    }

    /**
     * 发送修改新邮箱验证码成功
     *
     * @param sendCaptcha 返回结果
     */
    public void modifyNewEmailCaptchaSuccess(InjaSendCaptcha sendCaptcha) {
        if (!sendCaptcha.getFailed()) {
            getView().modifyNewEmailCaptchaSuccess(sendCaptcha);
        } else {
            getView().captchaFailed(sendCaptcha.getMessage());
        }
    }

    /**
     * 发送验证码失败
     */
    public void captchaFailed(Throwable throwable) {
        // The Throwable is ignored, so all four requests show the same localized message when a
        // request fails.
        getView().captchaFailed(Utils.getString(R.string.inja_send_captcha_error));
    }
}
