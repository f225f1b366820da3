/*
 * Asks the server to send a verification code for changing the verified identity, using a type and
 * a mobile number, and hands the server's reply to the success screen. The request runs on the io
 * scheduler and the reply arrives on the Android main thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IPersonVerifySuccessActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonVerifySuccessPresenter extends BasePresenter<IPersonVerifySuccessActivity> {
    private ApiService mApiService;

    public PersonVerifySuccessPresenter() {
        mApiService = RetrofitClient.getInstance()
                .getService(ApiService.class);
    }

    public void sendCaptcha(String type, String mobile) {
        mApiService.changeVerifySendCaptcha(type, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSendCaptchaSuccess(response),
                        error -> onSendCaptchaError(error));
    }

    private void onSendCaptchaSuccess(InjaSendCaptcha response) {
        getView().onSendCaptchaSuccess(response);
    }

    /**
     * The view learns only that the request failed, because the throwable is not forwarded.
     */
    private void onSendCaptchaError(Throwable error) {
        getView().onSendCaptchaError();
    }
}
