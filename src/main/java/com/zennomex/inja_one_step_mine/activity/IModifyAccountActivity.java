/*
 * Callbacks for changing the account email or phone. Sending a captcha to the current or the new
 * email or phone each has its own success method, and all four share captchaFailed.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;

public interface IModifyAccountActivity extends IBaseActivity{

    void modifyEmailCaptchaSuccess(InjaSendCaptcha bean);

    void modifyPhoneCaptchaSuccess(InjaSendCaptcha bean);

    void modifyNewEmailCaptchaSuccess(InjaSendCaptcha bean);

    void modifyNewPhoneCaptchaSuccess(InjaSendCaptcha bean);

    void captchaFailed(String resp);
}
