/*
 * Callbacks a login view implements to learn the outcome of a mobile-code login (token, error
 * message or unregistered number) and of sending a captcha.
 */
package com.zennomex.inja_one_step_login.login;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaLoginVerifyFragment extends IBaseFragment {

    void onMobileCodeLoginAccept(AccessToken2 data);

    void onMobileCodeLoginError(String msg);

    void onMobileCodeLoginNotRegister();

    void onInjaSendCaptchaSuccess(InjaLoginCaptcha data);

    void onInjaSendCaptchaError(String msg);

}
