/*
 * Drives a phone-number change through three server calls: request an SMS code, validate the code,
 * then update the phone. The presenter keeps no state between the calls. Each method takes the
 * keys it needs from the caller, and the success callbacks hand the server objects back to the
 * view. Every call runs on the io scheduler and answers on the main thread. Failures reach the
 * view as a message, from the server or from getError element 1.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.UpdatePhoneValidateInfo;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.fragment.ICheckCodeFragment;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CheckCodeFragPresenter extends BasePresenter<ICheckCodeFragment> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getCaptchaCode(String lastCheckKey, String mobilePhone, String areaCode, String noCaptchaToken, String fingerPrint) {
        apiService.getSMSCodeForUpdatePhone(lastCheckKey, mobilePhone, areaCode, noCaptchaToken, fingerPrint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCaptchaCode, this::onGetCaptchaError);
    }

    /**
     * On a refused request the view also gets the server's code, so it can tell failure kinds
     * apart. The network-error path passes null for that code.
     */
    private void onGetCaptchaCode(Captcha captcha) {
        if (!captcha.isFailed()) {
            getView().onGetCaptcha(true, captcha, null, null);
        } else {
            getView().onGetCaptcha(false, null, captcha.getMessage(), captcha.getCode());
        }
    }

    private void onGetCaptchaError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onGetCaptcha(false, null, error[1], null);
    }


    /**
     * Needs the same lastCheckKey as getCaptchaCode, plus the captcha key and the code the user
     * typed.
     */
    public void checkCodeUpdatePhone(String lastCheckKey, String captchaKey, String captchaCode, String lang) {
        apiService.validateSMSCaptchaForUpdatePhone(lastCheckKey, captchaKey, captchaCode, lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onValidateCaptchaAccept, this::onValidateCaptchaError);
    }

    private void onValidateCaptchaAccept(UpdatePhoneValidateInfo updatePhoneValidateInfo) {
        if (updatePhoneValidateInfo.isSuccess()) {
            getView().onCheckUpdatePhone(true, updatePhoneValidateInfo, null);
        } else {
            getView().onCheckUpdatePhone(false, null, updatePhoneValidateInfo.getMessage());
        }
    }

    private void onValidateCaptchaError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onCheckUpdatePhone(false, null, error[1]);
    }

    /**
     * ApiService.updatePhone takes captchaCode first, so the arguments are reordered here.
     */
    public void updatePhone(String validateTokenKey, String captchaKey, String countryCode, String captchaCode) {
        apiService.updatePhone(captchaCode, validateTokenKey, captchaKey, countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdatePhone, this::onUpdatePhoneError);
    }

    /**
     * Same status handling as a raw Response elsewhere: 204 succeeds with an empty message.
     * Another 2xx is read from body(), and 300 or above from errorBody().
     */
    private void  onUpdatePhone(Response<ResponseBody> responseBodyResponse){
        if (responseBodyResponse.code() == 204) {
            getView().onUpdatePhone(true,"");
        } else if (responseBodyResponse.code() < 300) {
            String[] error = getError(responseBodyResponse.body());
            getView().onUpdatePhone(false, error[1]);
        } else {
            String[] error = getError(responseBodyResponse.errorBody());
            getView().onUpdatePhone(false, error[1]);
        }
    }

    private void onUpdatePhoneError(Throwable throwable){
        String[] error = getError(throwable);
        getView().onUpdatePhone(false, error[1]);
    }
}
