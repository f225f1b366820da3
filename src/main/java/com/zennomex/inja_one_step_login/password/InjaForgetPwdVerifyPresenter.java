/*
 * Sends and checks password-reset codes by building request URLs and handing them to the API
 * service. The phone number or email goes in the path. Each call subscribes on the io scheduler
 * and observes on the Android main thread, so the view callbacks run on the UI thread. Successful
 * responses go to the view unchanged, for the fragment to inspect. Any throwable is replaced by
 * one generic service-error string, so the view never sees the cause.
 */
package com.zennomex.inja_one_step_login.password;

import com.zennomex.baselibrary.bean.LyCheckCaptchaResponse;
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

public class InjaForgetPwdVerifyPresenter extends BasePresenter<IInjaForgetPwdVerifyFragment> {

    /**
     * Created once per presenter from the shared Retrofit client.
     */
    private ApiService mApiService = RetrofitClient
            .getInstance().getService(ApiService.class);

    public void sendPhoneCaptcha(String internationalTel, String phoneNum) {
        String encode = null;
        try {
            // The area code is URL-encoded because it can hold '+', which URLEncoder turns into
            // "%2B", e.g. "+86" becomes "%2B86".
            encode = URLEncoder.encode(internationalTel, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The phone number goes in the path, and the encoded area code goes in as a query
        // parameter.
        String url = "https://oauth.portal.example/public/v1/send/" + phoneNum + "?page=reset-password&type=phone&area=" + encode;
        mApiService.lySendCaptcha(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSendPhoneCaptchaSuccess(response),
                        throwable -> onSendPhoneCaptchaError(throwable));
    }

    private void onSendPhoneCaptchaSuccess(LySendCaptchaResponse response) {
        getView().doSendPhoneCaptchaSuccess(response);
    }

    private void onSendPhoneCaptchaError(Throwable throwable) {
        getView().doSendPhoneCaptchaError(Utils.getString(R.string.base_error_service));
    }

    public void sendEmailCaptcha(String email) {
        // The email is sent with type=email and appFlag=true instead of an area code.
        String url = "https://oauth.portal.example/public/v1/send/" + email + "?page=reset-password&type=email&appFlag=true";
        mApiService.lySendCaptcha(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSendEmailCaptchaSuccess(response),
                        throwable -> onSendEmailCaptchaError(throwable));
    }

    private void onSendEmailCaptchaSuccess(LySendCaptchaResponse response) {
        getView().doSendEmailCaptchaSuccess(response);
    }

    private void onSendEmailCaptchaError(Throwable throwable) {
        getView().doSendEmailCaptchaError(Utils.getString(R.string.base_error_service));
    }

    public void checkPhoneCaptcha(String key, String content, String internationalTel, String phoneNum) {
        String encode = null;
        try {
            encode = URLEncoder.encode(internationalTel, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The check sends the captchaKey returned by the earlier send together with the typed
        // code.
        String url = "https://oauth.portal.example/public/v1/reset-password/check-code/" + phoneNum + "?page=reset-password&type=phone&captchaKey=" + key + "&code=" + content + "&area=" + encode;
        mApiService.lyCheckCaptcha(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCheckCaptchaSuccess(response),
                        throwable -> onCheckCaptchaError(throwable));
    }

    /**
     * Both the phone and email checks report through this pair, so the view has a single success
     * handler and a single error handler for checks.
     */
    private void onCheckCaptchaSuccess(LyCheckCaptchaResponse response) {
        getView().doCheckCaptchaSuccess(response);
    }

    private void onCheckCaptchaError(Throwable throwable) {
        getView().doCheckCaptchaError(Utils.getString(R.string.base_error_service));
    }

    public void checkEmailCaptcha(String key, String content, String email) {
        String encode = null;
        try {
            // Here the email is encoded before it goes into the path, e.g. '@' becomes "%40".
            encode = URLEncoder.encode(email, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://oauth.portal.example/public/v1/reset-password/check-code/" + encode + "?page=reset-password&type=email&captchaKey=" + key + "&code=" + content;
        mApiService.lyCheckCaptcha(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCheckCaptchaSuccess(response),
                        throwable -> onCheckCaptchaError(throwable));
    }
}
