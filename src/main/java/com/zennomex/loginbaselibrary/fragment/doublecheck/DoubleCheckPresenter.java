/*
 * Wraps two ApiService calls for the second check. Each runs on the io scheduler and delivers its
 * result on the main thread. Each answer becomes exactly one success or one error callback on the
 * view. A response marked failed and a thrown error both end in the same error callback.
 */
package com.zennomex.loginbaselibrary.fragment.doublecheck;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the SMS code for the second check and confirms it with the new login's access token.
 */
public class DoubleCheckPresenter extends BasePresenter<IDoubleCheckActivity> {

    /**
     * Sent as the code type of the request. The three image-captcha arguments are null, because
     * this screen asks for no image captcha.
     */
    private static final String CAPTCHA_TYPE = "secondCheck";

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getCaptcha(String phone, String internationalTelCode) {
        apiService.getPhoneCaptcha(phone, internationalTelCode, CAPTCHA_TYPE, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCaptcha, this::onGetCaptchaError);
    }

    private void onGetCaptcha(Captcha captcha) {
        if (captcha.isFailed()) {
            getView().onGetCaptchaError(captcha.getMessage());
        } else {
            getView().onGetCaptchaSuccess(captcha);
        }
    }

    private void onGetCaptchaError(Throwable throwable) {
        // Element 1 of getError is the text shown to the user.
        getView().onGetCaptchaError(getError(throwable)[1]);
    }

    public void check(String accessToken, String captchaKey, String captcha, String phone, String internationalTelCode) {
        // The code is confirmed through bindPhone, authorised by the given access token with a
        // "bearer " prefix.
        apiService.bindPhone(captchaKey, captcha, phone, internationalTelCode, "bearer " + accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCheck, this::onCheckError);
    }

    private void onCheck(Response response) {
        // A response that arrives but is marked failed is reported the same way as a thrown error,
        // using the server's message.
        if (response.isFailed()) {
            getView().onCheckError(response.getMessage());
        } else {
            getView().onCheckSuccess();
        }
    }

    private void onCheckError(Throwable throwable) {
        getView().onCheckError(getError(throwable)[1]);
    }
}
