/*
 * Callbacks the forgot-password presenter uses to return a phone or email captcha request's
 * outcome: a response on success, a message on error.
 */
package com.zennomex.inja_one_step_login.password;

import com.zennomex.baselibrary.bean.LySendCaptchaResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaForgetPwdFragment extends IBaseFragment {
    void doSendPhoneCaptchaSuccess(LySendCaptchaResponse response);

    void doSendPhoneCaptchaError(String msg);

    void doSendEmailCaptchaSuccess(LySendCaptchaResponse response);

    void doSendEmailCaptchaError(String msg);
}
