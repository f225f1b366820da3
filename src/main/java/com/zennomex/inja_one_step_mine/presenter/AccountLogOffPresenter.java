/*
 * Backs the account deletion screen: it loads the cancellation agreement and sends a verification
 * code to the user's phone or email. Requests go through two Retrofit services, this module's and
 * the base library's, on the IO scheduler, with results handled on the main thread. The stored
 * user is read lazily from Hippius config. Both captcha requests share one result handler, with a
 * boolean telling the view which channel was used.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.CancellationAgreement;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.activity.IAccountLogOffActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountLogOffPresenter extends BasePresenter<IAccountLogOffActivity> {
    private ApiService mApiService;
    /**
     * Base library service that holds the captcha endpoints. It is fully qualified because this
     * module's ApiService has the same simple name.
     */
    private com.zennomex.baselibrary.net.ApiService baseApiService;
    private UserInfo userInfo;

    public AccountLogOffPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        baseApiService = RetrofitClient.getInstance()
            .getService(com.zennomex.baselibrary.net.ApiService.class);
    }

    public UserInfo getUser() {
        // The user is cached after the first non-null read; a null config value is looked up again
        // on the next call.
        if (userInfo == null) {
            userInfo = Hippius.getConfig("inja_user_info");
        }
        return userInfo;
    }

    public void getCancellationAgreement() {
        mApiService.getCancellationAgreement().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::getAgreementSuccess,this::getAgreementError);
    }

    public void injaModifyPhoneSendCaptcha(String countryCode, String transactionCode) {
        // Both captcha requests pass the literal "self" as first argument; the phone request also
        // carries the country code and transaction code.
        baseApiService.sendModifyPhoneCaptcha("self", countryCode, transactionCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onGetModifyCaptCode(response, true),
                this::onGetModifyCaptCodeError);
    }

    public void injaModifyEmailSendCaptcha(String email) {
        baseApiService.sendModifyEmailCaptcha("self", email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onGetModifyCaptCode(response, false),
                this::onGetModifyCaptCodeError);
    }

    /**
     * Public so it can serve as a method reference; it only forwards the agreement to the view, as
     * getAgreementError does with the error.
     */
    public void getAgreementSuccess(CancellationAgreement cancellationAgreement) {
        ((IAccountLogOffActivity) getView()).getAgreementSuccess(cancellationAgreement);
    }

    public void getAgreementError(Throwable throwable) {
        ((IAccountLogOffActivity) getView()).getAgreementError(throwable);
    }

    /**
     * The throwable is dropped and a fixed message from the base library's resources is shown.
     * Server-side failures, by contrast, show the server's own message.
     */
    private void onGetModifyCaptCodeError(Throwable throwable) {
        getView().onInjaModifySendCaptchaError(
            Utils.getString(R.string.inja_send_captcha_error));
    }

    private void onGetModifyCaptCode(InjaSendCaptcha response, boolean isPhone) {
        // A non-failed reply passes the whole response and the channel flag to the view; a failed
        // one passes only its message.
        if (!response.getFailed()) {
            getView().onInjaModifySendCaptchaSuccess(response, isPhone);
        } else {
            getView().onInjaModifySendCaptchaError(response.getMessage());
        }
    }
}
