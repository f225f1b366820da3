/*
 * Serves both registration and find-password. The code type fixed at construction is sent with
 * every phone or e-mail code request. Each request runs on the io scheduler and reports on the
 * main thread. Send errors are split into server refusals (type 0, with the server's code) and
 * other failures (type 1). The check reports any answer that arrives as a success.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.CaptchaCheckResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.register.IBaseRegisterFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * Sends the registration code to a phone or an e-mail address and checks the code the user typed.
 */
public class BaseRegisterPresenter extends BasePresenter<IBaseRegisterFragment> {

    /**
     * "register" by default; BaseFindPasswordPresenter passes "reset".
     */
    private final String captchaType;

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public BaseRegisterPresenter() {
        this("register");
    }

    protected BaseRegisterPresenter(String captchaType) {
        this.captchaType = captchaType;
    }

    /**
     * imageCode and imageKey are the answer to the image captcha, or null when none was asked.
     */
    public void getPhoneCaptcha(String phone, String internationalTelCode, String imageCode, String imageKey) {
        // The last argument names the extra check "image" only when an image answer is given. With
        // imageCode null, all three image arguments are null.
        apiService.getPhoneCaptcha(phone, internationalTelCode, captchaType, imageCode, imageKey,
                imageCode == null ? null : "image")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCaptcha, this::onGetCaptchaError);
    }

    public void getEmailCaptcha(String email) {
        apiService.getEmailCaptcha(email, captchaType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCaptcha, this::onGetCaptchaError);
    }

    private void onGetCaptcha(Captcha captcha) {
        if (captcha.isFailed()) {
            // A failed body counts as a server refusal: type 0 with its code, the same as a parsed
            // HTTP error body below.
            getView().onGetCaptchaError(0, captcha.getCode(), captcha.getMessage());
        } else {
            getView().onGetCaptchaSuccess(captcha);
        }
    }

    private void onGetCaptchaError(Throwable throwable) {
        // An HTTP error whose body parses into Error is also a refusal, reported as type 0 with
        // the server's code and message.
        if (throwable instanceof HttpException) {
            try {
                // Any exception while reading or parsing the body, including a missing body or a
                // null parse result, is caught and falls through to the type 1 report below.
                String errorBody = ((HttpException) throwable).response().errorBody().string();
                com.zennomex.baselibrary.bean.Error error = new Gson().fromJson(errorBody, com.zennomex.baselibrary.bean.Error.class);
                getView().onGetCaptchaError(0, error.getCode(), error.message);
                return;
            } catch (Exception ignore) {
            }
        }
        String[] error = getError(throwable);
        // Type 1 carries no server code, only getError's display text.
        getView().onGetCaptchaError(1, null, error[1]);
    }

    public void checkCaptcha(String captchaKey, String captcha) {
        apiService.checkCaptcha(captchaKey, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCheckCaptcha, this::onCheckCaptchaError);
    }

    private void onCheckCaptcha(CaptchaCheckResponse response) {
        // The response body is not inspected. Any answer that arrives counts as a correct code,
        // and only a thrown error fails the check.
        getView().onCheckCaptchaSuccess();
    }

    private void onCheckCaptchaError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onCheckCaptchaError(error[1]);
    }
}
