/*
 * Declares the callbacks by flow: password login and its token, an unbound third-party identity,
 * code sending, device status, mobile-code login, login captcha, and JPush one-tap login. Each
 * flow has a success and an error callback, except device status, which uses one boolean.
 */
package com.zennomex.loginbaselibrary.fragment.login;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.LoginCaptcha;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/**
 * What BaseLoginPresenter reports to a login screen.
 */
public interface IBaseLoginFragment extends IBaseFragment {

    void onAccessToken(AppVersionResponse data);

    void onLoginSuccess();

    /**
     * BaseThirdPartBindFragment forwards its token errors here with the same arguments: type,
     * server code, message and error count.
     */
    void onLoginError(int requestCode, String errorCode, String msg, int errorTimes);

    void onThirdPartUnbind(ThirdPartInfo data, String accessToken);

    void onInjaSendCaptchaSuccess(InjaLoginCaptcha captcha);

    void onInjaSendCaptchaError(String errorCode);

    void onDeviceStatus(boolean isSuccess);

    void onMobileCodeLoginAccept(AccessToken2 token);

    void onMobileCodeLoginError(String msg);

    void onGetLoginCaptchaCode(LoginCaptcha captcha);

    void onGetLoginCaptCodeError(String msg);

    void onLoginByJpushSuccess(boolean isRegister);

    void onLoginByJpushError(String errorMsg);
}
