/*
 * Sends the forgot-password captcha requests for the attached IInjaForgetPwdFragment. Each public
 * method builds a request URL, runs the call through ApiService on an I/O thread, and delivers the
 * result on the main thread to the matching view callback. Failures are reduced to a fixed
 * service-error string, so the throwable never reaches the view.
 */
package com.zennomex.inja_one_step_login.password;

import com.zennomex.baselibrary.bean.LySendCaptchaResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R;
import com.zennomex.inja_one_step_login.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InjaForgetPwdPresenter extends BasePresenter<IInjaForgetPwdFragment> {

    private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * The area code is URL-encoded because it sits in a query parameter, where a raw "+" reads as
     * a space: "+86" becomes "%2B86". The phone number goes into the path as given.
     */
    public void sendPhoneCaptcha(String tel,String phoneNum){
        String telStr = null;
        try {
            telStr = URLEncoder.encode(tel,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://auth.example/public/v1/send/" + phoneNum + "?page=reset-password&type=phone&area=" + telStr;
        mApiService.lySendCaptcha(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendPhoneCaptchaSuccess,this::onSendPhoneCaptchaError);

    }

    private void onSendPhoneCaptchaSuccess(LySendCaptchaResponse response){
        getView().doSendPhoneCaptchaSuccess(response);
    }

    /**
     * The error details are discarded; the view receives the generic service-error string.
     */
    private void onSendPhoneCaptchaError(Throwable e){
        getView().doSendPhoneCaptchaError(Utils.getString(R.string.base_error_service));
    }

    /**
     * Email variant: the address goes into the path and no area parameter is added.
     */
    public void sendEmailCaptcha(String email){
        String url = "https://auth.example/public/v1/send/" + email + "?page=reset-password&type=email";
        mApiService.lySendCaptcha(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendEmailCaptchaSuccess,this::onSendEmailCaptchaError);
    }

    private void onSendEmailCaptchaSuccess(LySendCaptchaResponse response){
        getView().doSendEmailCaptchaSuccess(response);
    }

    private void onSendEmailCaptchaError(Throwable e){
        getView().doSendEmailCaptchaError(Utils.getString(R.string.base_error_service));
    }

}
