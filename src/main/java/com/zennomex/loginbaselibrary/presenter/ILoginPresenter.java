/*
 * Callback contract that LoginPresenter reports to: login success or a typed error, a forbidden
 * device, a stored access token with optional app version data, captcha send results, and
 * third-party accounts that still need binding.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;

public interface ILoginPresenter {

    void onLoginSuccess();

    void onLoginError(int type, String code, String error, int errorTimes);

    void onDeviceForbidden();

    void onGetAccessToken(AppVersionResponse appVersionResponse);

    void onInjaSendCaptchaSuccess(InjaLoginCaptcha injaLoginCapt);

    void onInjaSendCaptchaError(String error);

    void onUnBindThirdPart(ThirdPartInfo info, String message);
}
