/*
 * Mediates the bind flow's three server calls: send a captcha, check it, then bind the third-party
 * account using the access token the check returns. Each call runs on the io scheduler and
 * delivers on the Android main thread. Both a transport failure and a server-reported failure map
 * onto the matching view error callback. The same presenter type backs both fragments, each of
 * which creates its own instance.
 */
package com.zennomex.inja_one_step_login.bind;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaThirdBindBean;
import com.zennomex.baselibrary.bean.InjaThirdBindResponse;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R;
import com.zennomex.inja_one_step_login.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class InjaThirdBindPresenter extends BasePresenter<IInjaThirdBindFragment> {

    private ApiService mApiService;

    public InjaThirdBindPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void sendCaptcha(String phoneNum, String telCode) {
        mApiService.thirdBindSendCaptcha(phoneNum, telCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        thirdBindBean -> thirdBindSendCaptchaSuccess(thirdBindBean),
                        throwable -> thirdBindSendCaptchaError(throwable));
    }

    /**
     * Transport or parsing failures discard the throwable and show a fixed localized message.
     */
    private void thirdBindSendCaptchaError(Throwable throwable) {
        getView().onSendCaptchaError(Utils.getString(R.string.inja_send_captcha_error));
    }

    private void thirdBindSendCaptchaSuccess(InjaThirdBindBean thirdBindBean) {
        // A response that arrives but reports sendStatus false is still an error, shown with the
        // server's own message.
        if (!thirdBindBean.isSendStatus()) {
            getView().onSendCaptchaError(thirdBindBean.getMessage());
        } else {
            getView().onSendCaptchaSuccess(thirdBindBean);
        }
    }

    public void checkCaptcha(InjaThirdBindBean bean) {
        mApiService.checkCaptcha(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> checkCaptchaSuccess(response),
                        throwable -> checkCaptchaError(throwable));
    }

    /**
     * Failed requests map to the generic service-error string; the throwable's details are not
     * shown.
     */
    private void checkCaptchaError(Throwable throwable) {
        getView().onThirdBindCheckCaptchaError(Utils.getString(R.string.base_error_service));
    }

    private void checkCaptchaSuccess(InjaThirdBindResponse response) {
        // When isSuccess is false the server's message goes to the error callback, so
        // onThirdBindCheckCaptchaSuccess is only reached with a successful response.
        if (response.isSuccess()) {
            getView().onThirdBindCheckCaptchaSuccess(response);
        } else {
            getView().onThirdBindCheckCaptchaError(response.getMessage());
        }
    }

    public void bindThirdPartInfo(ThirdPartInfo thirdPartInfo, String accessToken) {
        // Each form field becomes its own RequestBody. Provider, open access token and open id
        // come from the ThirdPartInfo carried since the first screen, and the device id comes from
        // DeviceUtil.
        RequestBody responseType = Utils.getRequestBody("implicit");
        RequestBody clientId = Utils.getRequestBody("YOUR_CLIENT_ID");
        RequestBody clientSecret = Utils.getRequestBody("YOUR_CLIENT_SECRET");
        RequestBody deviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody provider = Utils.getRequestBody(thirdPartInfo.getProvider());
        RequestBody openAccessToken = Utils.getRequestBody(thirdPartInfo.getOpenAccessToken());
        RequestBody openId = Utils.getRequestBody(thirdPartInfo.getOpenId());
        RequestBody mobile = Utils.getRequestBody("android");

        mApiService.bindThirdPart(accessToken,
                responseType,
                clientId,
                clientSecret,
                deviceId,
                provider,
                openAccessToken,
                openId,
                mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        accessToken2 -> onBindThirdSuccess(accessToken2),
                        throwable -> onBindThirdError(throwable));
    }

    private void onBindThirdSuccess(AccessToken2 accessToken2) {
        // Same split as the captcha steps: getSuccess false reports the server message as an
        // error.
        if (accessToken2.getSuccess()) {
            getView().onBindThirdPartSuccess(accessToken2);
        } else {
            getView().onBindThirdPartError(accessToken2.getMessage());
        }
    }

    private void onBindThirdError(Throwable throwable) {
        // Only the second entry of the array returned by getError is shown.
        String[] error = getError(throwable);
        getView().onBindThirdPartError(error[1]);
    }
}
