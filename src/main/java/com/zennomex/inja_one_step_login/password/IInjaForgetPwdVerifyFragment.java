/*
 * Callbacks for the verification step: results of resending a phone or email captcha and of
 * checking an entered captcha, each given as a response on success or a message on error.
 */
package com.zennomex.inja_one_step_login.password;

import com.zennomex.baselibrary.bean.LyCheckCaptchaResponse;
import com.zennomex.baselibrary.bean.LySendCaptchaResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaForgetPwdVerifyFragment extends IBaseFragment {
    void doSendPhoneCaptchaSuccess(LySendCaptchaResponse response);

    void doSendPhoneCaptchaError(String msg);

    void doSendEmailCaptchaSuccess(LySendCaptchaResponse response);

    void doSendEmailCaptchaError(String msg);

    void doCheckCaptchaSuccess(LyCheckCaptchaResponse response);

    void doCheckCaptchaError(String msg);
}
