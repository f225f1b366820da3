package com.zennomex.loginbaselibrary.fragment.password;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/**
 * What BaseFindPasswordPresenter reports to a find-password screen.
 */
public interface IBaseFindPasswordFragment extends IBaseFragment {

    void onGetCaptchaSuccess(Captcha captcha);

    /**
     * @param type      0 the server refused (errorCode is its code), 1 anything else
     * @param errorCode the server's error code, e.g. captcha.validate.captcha.incorrect
     */
    void onGetCaptchaError(int type, String errorCode, String msg);

    void onCheckCaptchaSuccess();

    void onCheckCaptchaError(String msg);
}
