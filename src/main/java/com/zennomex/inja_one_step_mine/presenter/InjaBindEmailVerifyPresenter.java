/*
 * Drives the email verification step: it sends a captcha to an email and then checks the code the
 * user entered. Both requests run on an io thread and report back on the main thread. A reply
 * flagged as failed gives the view the server's message. A thrown error gives the generic service
 * error string. Either way, each error reaches the view through one method with text.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.fragment.IInjaBindEmailVerifyFragment;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaBindEmailVerifyPresenter extends BasePresenter<IInjaBindEmailVerifyFragment> {

    private ApiService mApiService;

    public InjaBindEmailVerifyPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * Same request and handling as in InjaBindEmailPresenter.
     */
    public void sendEmailCaptcha(String email) {
        mApiService.bindEmailSendCaptcha(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendCaptchaSuccess,
                        this::onSendCaptchaError);
    }

    private void onSendCaptchaSuccess(Captcha response) {
        if (!response.isFailed()) {
            getView().doSendCaptchaSuccess(response);
        } else {
            getView().doSendCaptchaError(response.getMessage());
        }

    }

    private void onSendCaptchaError(Throwable e) {
        getView().doSendCaptchaError(Utils.getString(R.string.base_error_service));
    }

    /**
     * Sends the email, captchaId and the typed captcha together. The server decides whether they
     * match, and only isFailed on the reply is checked here.
     */
    public void checkBindEmailCaptcha(String email, String captchaId, String captcha) {
        mApiService.bindEmailCheckCaptcha(email, captchaId, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCheckBindEmailSuccess,
                        this::onCheckBindEmailError);
    }

    private void onCheckBindEmailSuccess(Response response) {
        if (!response.isFailed()) {
            // The view gets no data on success, only this call.
            getView().doCheckBindEmailSuccess();
        } else {
            getView().doCheckBindEmailError(response.getMessage());
        }
    }

    private void onCheckBindEmailError(Throwable e) {
        getView().doCheckBindEmailError(Utils.getString(R.string.base_error_service));
    }

}
