/*
 * Presents the login screen and relays results to an IBaseLoginFragment view. Password, Microsoft,
 * third-party and follow-up requests are passed to a LoginPresenter that calls back through this
 * class's ILoginPresenter methods, and each callback is forwarded to the matching view method.
 * Mobile captcha login, sending the login captcha and one-click login with a JPush token call
 * ApiService directly. Their results arrive on the main thread. A response that arrives but
 * reports failure goes to the same view error method as a network error.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.InjaOneClickAccessToken;
import com.zennomex.baselibrary.bean.LoginCaptcha;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.R;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class BaseLoginPresenter extends BasePresenter<IBaseLoginFragment> implements ILoginPresenter {
    private static final String TAG = "BaseLoginPresenter";
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * The LoginPresenter gets this instance as its callback, so its results come back through
     * onGetAccessToken, onLoginSuccess, onLoginError and the other overrides below.
     */
    private LoginPresenter mLogin = new LoginPresenter(this);

    public void injaPhoneLoginSendCaptcha(String phone, String countryCode)
    {
        mLogin.injaPhoneLoginSendCaptcha(phone,countryCode);

    }

    /**
     * Forwards null for the captcha and its key, so this is the plain username and password login
     * with no image captcha.
     */
    public void startLogin(String userName, String password) {
        startLogin(userName,password,null,null);
    }

    public void startMicrosoftLogin(String userName, String aptar)
    {
        mLogin.startMicrosoftLogin(userName,aptar);
    }

    public void startLogin(String userName, String password, String captcha, String captchaKey)
    {
        mLogin.startLogin(userName,password,captcha,captchaKey);
    }

    public void thirdPartLogin(String provider, String accessToken2, String openId) {
        mLogin.thirdPartLogin(provider, accessToken2, openId);
    }

    public void doOtherRequest() {
        mLogin.doOtherRequest();
    }

    /**
     * The AppVersionResponse from the token step is passed on unchanged. The view decides whether
     * to continue with doOtherRequest.
     */
    @Override
    public void onGetAccessToken(AppVersionResponse appVersionResponse) {
        getView().onAccessToken(appVersionResponse);
    }

    @Override
    public void onLoginSuccess() {

        getView().onLoginSuccess();
    }

    @Override
    public void onLoginError(int code, String extra, String s, int status) {
        getView().onLoginError(code,extra, s,status);

    }

    @Override
    public void onUnBindThirdPart(ThirdPartInfo thirdPartInfo, String provider) {
        getView().onThirdPartUnbind(thirdPartInfo, provider);
    }

    @Override
    public void onInjaSendCaptchaError(String message) {
        getView().onInjaSendCaptchaError(message);
    }

    @Override
    public void onInjaSendCaptchaSuccess(InjaLoginCaptcha injaLoginCaptcha) {
        getView().onInjaSendCaptchaSuccess(injaLoginCaptcha);
    }

    /**
     * A forbidden device reaches the view as onDeviceStatus(true). This presenter never sends
     * false.
     */
    @Override
    public void onDeviceForbidden() {

        getView().onDeviceStatus(true);
    }

    /**
     * Builds every multipart field as a RequestBody, with fixed values for grant type
     * ("implicit"), client, source type ("app") and user type ("P"), plus the current device id.
     * loginCaptcha must come from an earlier getLoginPhoneCaptcha, because its captchaKey pairs
     * the typed code with the SMS that was sent.
     */
    public void mobileCodeLogin(LoginCaptcha loginCaptcha, String phone, String inputCode) {
        RequestBody grantType = Utils.getRequestBody("implicit");
        RequestBody clientId = Utils.getRequestBody("client");
        RequestBody clientSecret = Utils.getRequestBody("YOUR_CLIENT_SECRET");
        RequestBody deviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody phone_request = Utils.getRequestBody(phone);
        RequestBody sourceType = Utils.getRequestBody("app");
        RequestBody userType = Utils.getRequestBody("P");
        RequestBody captcha = Utils.getRequestBody(inputCode);
        RequestBody captchaKey = Utils.getRequestBody(loginCaptcha.getCaptchaKey());

        apiService.mobileCodeLogin(grantType, clientId, clientSecret, deviceId, phone_request, sourceType, userType, captcha, captchaKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMobileCodeLoginAccept, this::onMobileCodeLoginError);
    }

    /**
     * getSuccess is a Boolean, so null counts as failure and is checked before unboxing. A failed
     * payload shows the server's message through the same view method used for network errors.
     */
    private void onMobileCodeLoginAccept(AccessToken2 accessToken2) {
        if (accessToken2.getSuccess() != null && accessToken2.getSuccess())
            getView().onMobileCodeLoginAccept(accessToken2);
        else
            getView().onMobileCodeLoginError(accessToken2.getMessage());
    }

    private void onMobileCodeLoginError(Throwable throwable) {
        // getError returns the error as a code and message pair, and only the message (index 1) is
        // shown to the view.
        String[] error = getError(throwable);
        getView().onMobileCodeLoginError(error[1]);
    }

    public void getLoginPhoneCaptcha(String phone, String countryCode) {
        apiService.getLoginPhoneCaptcha(phone, countryCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetLoginCaptCode, this::onGetLoginCaptCodeError);
    }

    private void onGetLoginCaptCode(LoginCaptcha loginCaptcha) {
        // A LoginCaptcha that reports failure goes to onGetLoginCaptCodeError with the server's
        // message, just as a network error does.
        if (loginCaptcha.isSuccess())
            getView().onGetLoginCaptchaCode(loginCaptcha);
        else
            getView().onGetLoginCaptCodeError(loginCaptcha.getMessage());
    }

    private void onGetLoginCaptCodeError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onGetLoginCaptCodeError(error[1]);
    }


    /**
     * Exchanges the one-click login token for an OAuth token with fixed client values and grant
     * type "password".
     */
    public void doLoginByJpushToken(String accessToken) {
        apiService.getAccessTokenByOneClick("client", "YOUR_CLIENT_SECRET", "password", accessToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginByJpushSuccess, this::onLoginByJpushError);
    }

    /**
     * Any network failure is replaced by one fixed localized message, and the throwable's details
     * are dropped.
     */
    private void onLoginByJpushError(Throwable throwable) {
        getView().onLoginByJpushError(Utils.getString(R.string.inja_jverify_login_error));
    }

    private void onLoginByJpushSuccess(InjaOneClickAccessToken accessToken) {
        LogUtils.e("onLoginByJpushSuccess", "failed: " + accessToken.isFailed());
        // Three conditions count as failure: the response says it failed, there is no OAuth token
        // object, or the token string is empty. Only a usable token is stored globally through
        // Hippius.setAccessToken, which happens before the view is told. isRegister is passed on
        // so the view can tell a new account from an existing one.
        if (accessToken.isFailed()
                || accessToken.getOauth2AccessToken() == null
                || StringUtils.isEmpty(accessToken.getOauth2AccessToken().getAccessToken())) {
            getView().onLoginByJpushError(accessToken.getMessage());
        } else {
            Hippius.setAccessToken(accessToken.getOauth2AccessToken().getAccessToken());
            getView().onLoginByJpushSuccess(accessToken.isRegister());
        }

    }
}
