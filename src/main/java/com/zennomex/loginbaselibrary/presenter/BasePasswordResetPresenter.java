/*
 * Presents password reset. resetPassword sends the PUT, and the response goes to
 * onResetPasswordSuccess or onError and then to the IBasePasswordResetFragment view. The view can
 * then call startLogin, which hands the login to a LoginPresenter created with this as its
 * callback. When that login gets a token, onGetAccessToken continues with doOtherRequest right
 * away, and the final result reaches the view through onLoginSuccess or onLoginError. The
 * remaining callbacks do nothing in this presenter.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.password.IBasePasswordResetFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class BasePasswordResetPresenter extends BasePresenter<IBasePasswordResetFragment> implements ILoginPresenter {
    private static final String TAG = "BasePasswordResetPresen";
    private LoginPresenter loginPresenter;
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public BasePasswordResetPresenter() {
        loginPresenter = new LoginPresenter(this);
    }

    public void resetPassword(String account, String password, String captchaKey, String captcha) {
        apiService.resetPassword(account, password, captchaKey, captcha).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResetPasswordSuccess, this::onError);
    }

    /**
     * Handles three outcomes. A non-2xx status reports the HTTP code and the message parsed from
     * the error body. A 2xx reply with no body counts as success. A body marked failed reports
     * code 0 with the server's message.
     */
    private void onResetPasswordSuccess(Response<com.zennomex.baselibrary.dto.Response> response) {
        if (!response.isSuccessful()) {
            getView().onError(response.code(), getError(response.errorBody())[1]);
            return;
        }
        if (response.body() == null) {
            getView().onResetPasswordSuccess();
            return;
        }
        com.zennomex.baselibrary.dto.Response response1 = response.body();
        if (response1.isFailed()) {
            getView().onError(0, response1.getMessage());
        } else {
            getView().onResetPasswordSuccess();
        }
    }

    //error handle
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        String[] error = getError(throwable);
        // error[0] is turned into an int with Integer.valueOf, so getError must return a numeric
        // string there.
        getView().onError(Integer.valueOf(error[0]), error[1]);
    }

    public void startLogin(String account, String password) {
        loginPresenter.startLogin(account, password);
    }

    @Override
    public void onGetAccessToken(AppVersionResponse appVersionResponse) {
        // The token step continues straight into doOtherRequest, without a view hop like the one
        // in BasePasswordSetPresenter.
        loginPresenter.doOtherRequest();
    }

    @Override
    public void onLoginSuccess() {
        getView().onLoginSuccess();
    }

    @Override
    public void onLoginError(int code, String extra, String s, int status) {
        // The view gets only the code and message. extra and status are not passed on.
        getView().onLoginError(code, s);
    }

    @Override
    public void onUnBindThirdPart(ThirdPartInfo thirdPartInfo, String provider) {

    }

    @Override
    public void onInjaSendCaptchaError(String message) {

    }

    @Override
    public void onInjaSendCaptchaSuccess(InjaLoginCaptcha injaLoginCaptcha) {

    }

    @Override
    public void onDeviceForbidden() {

    }
}
