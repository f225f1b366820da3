/*
 * Presenter that calls ApiService for captcha sending, mobile-code login, verification during a
 * phone or email change, and the personal verification update, and passes each result to its
 * IInjaVerificationCodeActivity view. Every request subscribes on the io scheduler and observes on
 * the main thread, so view callbacks run on the UI thread. A normal response is still checked
 * before it counts as success: by a failed flag, by a success flag plus error code, or by HTTP
 * status. A thrown error goes to the error callback, either with a fixed string resource or with
 * the message BasePresenter.getError extracts.
 */
package com.zennomex.baselibrary.activity;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaCheckCaptchaResponse;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.dto.LastCheckKey;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class InjaVerificationCodePresenter extends BasePresenter<IInjaVerificationCodeActivity> {

    /**
     * Created once in the constructor and shared by every request method.
     */
    private ApiService mApiService;

    public InjaVerificationCodePresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }


    /**
     * Only the phone number and area code from sendCaptcha are sent. The matching view callbacks
     * carry no error detail.
     */
    public void personVerifyUpdateSendCaptcha(InjaSendCaptcha sendCaptcha) {
        mApiService.changeVerifySendCaptcha(sendCaptcha.getPhoneNumber(), sendCaptcha.getAreaCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPersonVerifyUpdateSendCaptchaSuccess, this::onPersonVerifyUpdateSendCaptchaError);
    }

    private void onPersonVerifyUpdateSendCaptchaSuccess(InjaSendCaptcha sendCaptcha) {
        getView().onPersonVerifyUpdateSendCaptchaSuccess(sendCaptcha);
    }

    private void onPersonVerifyUpdateSendCaptchaError(Throwable throwable) {
        getView().onPersonVerifyUpdateSendCaptchaError();
    }

    /**
     * Unlike the send step, this passes the whole InjaSendCaptcha object to the endpoint.
     */
    public void personVerifyUpdateCheckCaptcha(InjaSendCaptcha sendCaptcha) {
        mApiService.changeVerifyCheckCaptcha(sendCaptcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::personVerifyUpdateCheckCaptchaSuccess, this::personVerifyUpdateCheckCaptchaError);
    }

    private void personVerifyUpdateCheckCaptchaSuccess(InjaCheckCaptchaResponse captchaResponse) {
        getView().personVerifyUpdateCheckCaptchaSuccess(captchaResponse);
    }

    private void personVerifyUpdateCheckCaptchaError(Throwable throwable) {
        getView().personVerifyUpdateCheckCaptchaError();
    }

    /**
     * This presenter passes no arguments to changeVerify.
     */
    public void doPersonVerifyInfoUpdate() {
        mApiService.changeVerify().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPersonVerifyInfoUpdateSuccess, this::onPersonVerifyInfoUpdateError);
    }

    private void onPersonVerifyInfoUpdateSuccess(InjaSavePersonVerifyResponse response) {
        getView().onPersonVerifyInfoUpdateSuccess(response);
    }

    private void onPersonVerifyInfoUpdateError(Throwable throwable) {
        getView().onPersonVerifyInfoUpdateError();
    }

    public void injaPhoneLoginSendCaptcha(String phoneNum, String areaCode) {
        // ApiService takes the area code first and then the phone number, the opposite of this
        // method's parameter order.
        mApiService.getInjaLoginPhoneCaptcha(areaCode, phoneNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetLoginCaptCode, this::onGetLoginCaptCodeError);
    }

    public void injaModifyPhoneSendCaptcha(String uuid, String oldAreaCode, boolean isNewPhoneNum) {
        // The literal "self" is the first argument to every modify and validate endpoint here.
        // isNewPhoneNum is passed unchanged to the view's success callback.
        mApiService.sendModifyPhoneCaptcha("self", uuid, oldAreaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> onGetModifyPhoneCaptCode(entity,isNewPhoneNum), this::onGetModifyPhoneCaptCodeError);

    }


    public void injaModifyNewPhoneSendCaptcha(String uuid, String oldCode, String oldAreaCode, String newAreaCode) {
        mApiService.sendModifyNewPhoneCaptcha("self", uuid, oldCode, oldAreaCode, newAreaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> onGetModifyPhoneCaptCode(entity,true), this::onGetModifyPhoneCaptCodeError);

    }

    public void injaModifyNewEmailSendCaptcha(String oldEmail, String newEmail, String captchaKey) {
        mApiService.sendModifyNewEmailCaptcha("self", oldEmail, newEmail, captchaKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> onGetModifyPhoneCaptCode(entity,true), this::onGetModifyPhoneCaptCodeError);
    }

    public void sendValidateNewPhoneCaptcha(String uuid, String oldAreaCode, String oldCaptchaKey, String newPhoneNum, String newAreaCode, String newCaptchaKey) {
        // A normal response goes to oNewPhoneVerifySuccess, which checks the HTTP status. A thrown
        // error shares onAccountVerifyError with the other account checks.
        mApiService.sendValidateNewPhoneCaptcha("self", uuid,
                oldAreaCode, oldCaptchaKey, newPhoneNum, newAreaCode, newCaptchaKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::oNewPhoneVerifySuccess, this::onAccountVerifyError);
    }


    public void sendValidateNewEmailCaptcha(String oldEmail, String oldCaptchaKey, String newEmail, String newCaptchaKey, String uuid) {
        mApiService.sendValidateNewEmailCaptcha("self", oldEmail,
                oldCaptchaKey, newEmail, newCaptchaKey, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::oNewEmailVerifySuccess, this::onAccountVerifyError);
    }


    public void injaModifyEmailSendCaptcha(String email, boolean  isEmail) {
        mApiService.sendModifyEmailCaptcha("self", email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> onGetModifyPhoneCaptCode(entity,false), this::onGetModifyPhoneCaptCodeError);

    }
    /**
     * Every failed captcha send in the phone and email change flow shows the same localized
     * message, whatever the cause.
     */
    private void onGetModifyPhoneCaptCodeError(Throwable throwable) {
        getView().onInjaModifyPhoneSendCaptchaError(Utils.getString(R.string.inja_send_captcha_error));
    }

    private void onGetModifyPhoneCaptCode(InjaSendCaptcha entity,boolean isNewPhoneNum) {
        // A normal response can still carry getFailed() true. In that case the server's own
        // message is shown instead of the generic string.
        if (!entity.getFailed()) {
            getView().onInjaModifyPhoneSendCaptchaSuccess(entity,isNewPhoneNum);
        } else {
            getView().onInjaModifyPhoneSendCaptchaError(entity.getMessage());
        }
    }

    private void onGetLoginCaptCodeError(Throwable throwable) {
        getView().onInjaSendCaptchaError(Utils.getString(R.string.inja_send_captcha_error));
    }

    private void onGetLoginCaptCode(InjaLoginCaptcha entity) {
        // Same rule for the login captcha: isFailed() decides, and a failure shows the server's
        // message.
        if (!entity.isFailed()) {
            getView().onInjaSendCaptchaSuccess(entity);
        } else {
            getView().onInjaSendCaptchaError(entity.getMessage());
        }
    }


    /**
     * 用户手机登录
     *
     * @param loginCaptcha   验证码
     * @param inputCaptCode 输入的验证码
     */
    public void mobileCodeLogin(InjaLoginCaptcha loginCaptcha, String inputCaptCode) {

        // Each form field is sent as its own RequestBody built by Utils.getRequestBody. The
        // argument order passed to mobileCodeLogin has to match the ApiService method's parameter
        // order.
        RequestBody grant_type = Utils.getRequestBody("implicit");
        RequestBody response_type = Utils.getRequestBody("client");
        RequestBody client_secret = Utils.getRequestBody("<CLIENT_SECRET>");
        // The device id is part of every login request.
        RequestBody deviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody phoneNum = Utils.getRequestBody(loginCaptcha.getPhoneNum());
        RequestBody languageCode = Utils.getRequestBody("app");
        RequestBody identifyType = Utils.getRequestBody("P");
        RequestBody inputCaptCodeBody = Utils.getRequestBody(inputCaptCode);
        RequestBody loginCaptchaKey = Utils.getRequestBody(loginCaptcha.getCaptchaKey());
        mApiService.mobileCodeLogin(grant_type, response_type, client_secret, deviceId,
                phoneNum, languageCode, identifyType, inputCaptCodeBody, loginCaptchaKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMobileCodeLoginAccept, this::onMobileCodeLoginError);
    }

    private void onMobileCodeLoginAccept(AccessToken2 userEntity) {
        // getSuccess() is a Boolean that can be null. The null check treats null as a failure
        // instead of unboxing it and throwing.
        if (userEntity.getSuccess() != null && userEntity.getSuccess()) {
            getView().onMobileCodeLoginAccept(userEntity);
        } else {
            // The code hoth.warn.phoneNotFound sends the view down the unregistered-number path.
            // Any other failure passes along the server message.
            if ("hoth.warn.phoneNotFound".equals(userEntity.getCode())) {
                getView().onMobileCodeLoginNotRegister();
            } else {
                getView().onMobileCodeLoginError(userEntity.getMessage());
            }
        }
    }

    private void onMobileCodeLoginError(Throwable throwable) {
        // getError returns a string array, and only the entry at index 1 is shown to the user.
        String[] error = super.getError(throwable);
        getView().onMobileCodeLoginError(error[1]);
    }

    /**
     * tag must not be null, because it is unboxed to boolean when the success callback runs.
     */
    public void modifyAccountVerify(String loginCaptcha, String inputCaptCode, String loginCaptchaRd, Boolean tag) {
        mApiService.modifyAccountVerify("self", loginCaptcha, inputCaptCode, loginCaptchaRd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> onAccountVerifySuccess(entity, tag), this::onAccountVerifyError);

    }

    private void onAccountVerifySuccess(LastCheckKey entity, boolean isNewEmail) {
        // A response with isFailed() true is reported as an error with the server's message, even
        // though the request itself completed.
        if (!entity.isFailed()) {
            getView().onInjaAccuntVerifySuccess(entity, isNewEmail);
        } else {
            getView().onInjaAccuntVerifyError(entity.getMessage());
        }
    }

    /**
     * Shared by modifyAccountVerify and both new-phone and new-email validations, so thrown errors
     * from all three reach onInjaAccuntVerifyError.
     */
    private void onAccountVerifyError(Throwable throwable) {
        String[] error = super.getError(throwable);
        getView().onInjaAccuntVerifyError(error[1]);
    }

    private void oNewPhoneVerifySuccess(Response<ResponseBody> responseBodyResponse) {
        // Only HTTP 204 counts as success. Any other status that reaches here, such as 200, is
        // reported with the generic modify-failed string.
        if (responseBodyResponse.code() == 204) {
            getView().onInjaNewPhoneVerifySuccess();
        } else {
            getView().onInjaAccuntVerifyError(Utils.getString(R.string.inja_modify_fail));
        }
    }


    private void oNewEmailVerifySuccess(Response<ResponseBody> responseBodyResponse) {
        // Same 204 check as the new-phone path, but success goes to the email callback.
        if (responseBodyResponse.code() == 204) {
            getView().onInjaNewEmailVerifySuccess();
        } else {
            getView().onInjaAccuntVerifyError(Utils.getString(R.string.inja_modify_fail));
        }
    }
}
