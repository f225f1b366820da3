/*
 * Presents the set-password step of registration. register posts RegisterInfo with the captcha key
 * as lastCheckKey, then reports either onRegisterSuccess or onError to the
 * IBasePasswordSetFragment view. The view then calls startLogin, which runs through a
 * LoginPresenter that reports back through this class. onGetAccessToken passes control back to the
 * view, which must call doOtherRequest to let the login continue to onLoginSuccess or
 * onLoginError. The other callbacks are empty.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.RegisterInfo;
import com.zennomex.baselibrary.dto.RegisterResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.register.IBasePasswordSetFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BasePasswordSetPresenter extends BasePresenter<IBasePasswordSetFragment> implements ILoginPresenter {
    private LoginPresenter loginPresenter;
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public BasePasswordSetPresenter() {
        loginPresenter = new LoginPresenter(this);
    }

    /**
     * captchaFlag is sent as the lastCheckKey query parameter, and registerInfo goes as the JSON
     * body.
     */
    public void register(String captchaFlag, RegisterInfo registerInfo) {
        apiService.registerUser(captchaFlag, registerInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegisterSuccess, this::onError);
    }

    /**
     * A response that arrives but is marked failed is reported with code 0, which keeps it apart
     * from network errors that carry a parsed code.
     */
    private void onRegisterSuccess(RegisterResponse registerResponse) {
        if (registerResponse.isFailed()) {
            getView().onError(0, registerResponse.getMessage());
        } else {
            getView().onRegisterSuccess(registerResponse);
        }
    }

    /**
     * getError's first entry is parsed with Integer.valueOf to give the code passed to the view.
     */
    private void onError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onError(Integer.valueOf(error[0]), error[1]);
    }

    public void startLogin(String account, String password) {
        loginPresenter.startLogin(account, password);
    }

    /**
     * The chain stops here until the view calls doOtherRequest. BasePasswordSetFragment does that
     * at once in onAccessToken, and again after a RESULT_OK for request 21.
     */
    @Override
    public void onGetAccessToken(AppVersionResponse appVersionResponse) {
        getView().onAccessToken();
    }

    public void doOtherRequest() {
        loginPresenter.doOtherRequest();
    }

    @Override
    public void onLoginSuccess() {
        getView().onLoginSuccess();
    }

    /**
     * extra and status are dropped, and the view gets only the code and message.
     */
    @Override
    public void onLoginError(int code, String extra, String s, int status) {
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
