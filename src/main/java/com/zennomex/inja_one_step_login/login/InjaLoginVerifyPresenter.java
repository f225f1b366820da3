/*
 * Runs the two network calls of the code-login page and turns their outcomes into
 * IInjaLoginVerifyFragment callbacks. Each request runs on the RxJava io scheduler and delivers on
 * the Android main thread, so the view methods are called on the UI thread. A login result goes
 * one of three ways: success, unregistered phone or error message. A captcha send goes one of two
 * ways: success or error.
 */
package com.zennomex.inja_one_step_login.login;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaLoginVerifyPresenter extends BasePresenter<IInjaLoginVerifyFragment> {
    /**
     * Obtained once from the shared RetrofitClient when the presenter is created.
     */
    private ApiService mApiService;

    public InjaLoginVerifyPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void mobileCodeLogin(String phoneNum, String captchaKey, String verificationCode) {
        // Every field is wrapped as a request body, including the phone number, the captcha key
        // and the six-character code; the fixed values are sent exactly as written.
        mApiService
                .mobileCodeLogin(
                        Utils.getRequestBody("implicit"),
                        Utils.getRequestBody("client"),
                        Utils.getRequestBody("CLIENT_SECRET_PLACEHOLDER"),
                        Utils.getRequestBody(DeviceUtil.getDeviceID()),
                        Utils.getRequestBody(phoneNum),
                        Utils.getRequestBody("app"),
                        Utils.getRequestBody("P"),
                        Utils.getRequestBody(verificationCode),
                        Utils.getRequestBody(captchaKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        accessToken -> onMobileCodeLoginAccept(accessToken),
                        e -> onMobileCodeLoginError(e));
    }

    /**
     * 接受验证码登录结构处理
     */
    private void onMobileCodeLoginAccept(AccessToken2 response) {
        // The success flag is a boxed Boolean, so a null flag counts as failure, the same as
        // false.
        final Boolean isSuccess = response.getSuccess();
        if (isSuccess != null && isSuccess) {
            getView().onMobileCodeLoginAccept(response);
        } else {
            // Only this exact code sends the user to registration; any other failure shows the
            // server's message.
            if ("hoth.warn.phoneNotFound".equals(response.getCode())) {
                getView().onMobileCodeLoginNotRegister();
            } else {
                getView().onMobileCodeLoginError(response.getMessage());
            }
        }
    }

    /**
     * 登录异常接收处理
     */
    private void onMobileCodeLoginError(Throwable throwable) {
        // Only the second element of the array returned by getError is shown to the user.
        String[] errorMsg = getError(throwable);
        getView().onMobileCodeLoginError(errorMsg[1]);
    }

    /**
     * 后台发送手机验证码
     */
    public void injaPhoneLoginSendCaptcha(String internationalTel, String phoneNum) {
        mApiService.getInjaLoginPhoneCaptcha(phoneNum, internationalTel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        captShow -> onGetLoginCaptCode(captShow),
                        e -> onGetLoginCaptCodeError(e));
    }

    /**
     * 后台发送验证码失败，接警发送失败消息
     */
    private void onGetLoginCaptCodeError(Throwable throwable) {
        // A transport failure shows a fixed localized message rather than the throwable's text.
        getView().onInjaSendCaptchaError(Utils.getString(R.string.inja_send_captcha_error));
    }

    /**
     * 后台发送验证码结果处理
     */
    private void onGetLoginCaptCode(InjaLoginCaptcha response) {
        // A response that reports failure passes its own message to the view, so the toast carries
        // the server's wording.
        if (!response.isFailed()) {
            getView().onInjaSendCaptchaSuccess(response);
        } else {
            getView().onInjaSendCaptchaError(response.getMessage());
        }
    }
}
