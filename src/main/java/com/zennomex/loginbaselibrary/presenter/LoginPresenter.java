/*
 * Drives password, provider-token and third-party logins and sends phone login captchas. Each
 * request goes through ApiService on the IO scheduler, and its result is handled on the main
 * thread and reported to the ILoginPresenter callback given to the constructor. A received token
 * is stored through Hippius before the callback is told. Other handlers share state through
 * fields: onPostTokenAccept fills userDeviceStatus and appVersionResponse, which
 * onPostTokenComplete judges, and onAccept fills mUserId and mImToken, which connectIM needs to
 * open IM.
 */
package com.zennomex.loginbaselibrary.presenter;

import android.accounts.NetworkErrorException;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.ResultCallback;
import com.zennomex.baselibrary.bean.AccessToken;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.IMToken;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.bean.UserDeviceStatus;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.communication.IMessageProvider;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.DeviceResponse;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DataCleanManager;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.EncryptionUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.R;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.RequestBody;

import retrofit2.HttpException;

public class LoginPresenter {

    private static final String TAG = "LoginPresenter";

    private ApiService apiService;
    /**
     * Set once in the constructor and used by every result handler.
     */
    private ILoginPresenter mCallback;

    /**
     * mUserId and mImToken are set by onAccept from successful UserInfo and IMToken responses and
     * read by connectIM.
     */
    private String mUserId;
    private String mImToken;
    /**
     * Filled by onPostTokenAccept. onPostTokenComplete treats a null or failed status as a server
     * error.
     */
    private UserDeviceStatus userDeviceStatus;
    /**
     * Passed to onGetAccessToken once the device status allows login. It stays null if no version
     * response arrived.
     */
    private AppVersionResponse appVersionResponse;

    /**
     * Filled by ARouter.inject in the constructor. It may stay null, so every use checks it first.
     */
    @Autowired
    IMessageProvider messageProvider;

    public LoginPresenter(ILoginPresenter callback) {
        this.mCallback = callback;
        // Injection runs before any request can start, so handlers see messageProvider already
        // resolved.
        ARouter.getInstance().inject(this);
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void startLogin(String userName, String pwd) {
        startLogin(userName, pwd, null, null);
    }

    public void injaPhoneLoginSendCaptcha(String countryCode, String phoneNum) {
        // The API takes the phone number first and the country code second, the reverse of this
        // method's parameter order.
        apiService.getInjaLoginPhoneCaptcha(phoneNum, countryCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetLoginCaptCode, this::onGetLoginCaptCodeError);
    }


    private void onGetLoginCaptCodeError(Throwable throwable) {
        // Any transport failure shows the same fixed captcha error text. The throwable is not
        // inspected.
        mCallback.onInjaSendCaptchaError(Utils.getString(R.string.inja_send_captcha_error));
    }

    private void onGetLoginCaptCode(InjaLoginCaptcha injaLoginCaptcha) {
        // A response can arrive but still be marked failed. In that case its own message is
        // reported instead of the fixed text.
        if (!injaLoginCaptcha.isFailed()) {
            mCallback.onInjaSendCaptchaSuccess(injaLoginCaptcha);
        } else {
            mCallback.onInjaSendCaptchaError(injaLoginCaptcha.getMessage());
        }
    }

    /**
     * Builds the same request as BaseThirdPartPresenter.startLogin: the password is RSA-encrypted
     * with the embedded public key, and an empty open token or open id becomes a null body. Here,
     * though, success stores the token instead of handing it to a view.
     */
    public void startLogin(String userName, String pwd, String openAccessToken, String openID) {

        //密码加密
        String encryptPwd = EncryptionUtils.RSA.encrypt(pwd,
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJL0JkqsUoK6kt3JyogsgqNp9VDGDp+t3ZAGMbVoMPdHNT2nfiIVh9ZMNHF7g2XiAa8O8AQWyh2PjMR0NiUSVQMCAwEAAQ==");
        LogUtils.e(TAG, openID + "");


        RequestBody bodyname = Utils.getRequestBody(userName);
        RequestBody bodypwd = Utils.getRequestBody(encryptPwd);
        RequestBody bodyDeviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody bodyOpenAccessToken = StringUtils.isEmpty(openAccessToken) ? null : Utils.getRequestBody(openAccessToken);
        RequestBody bodyOpenId = StringUtils.isEmpty(openID) ? null : Utils.getRequestBody(openID);

        apiService
                .getAccessToken(bodyname, bodypwd, bodyDeviceId, bodyOpenAccessToken, bodyOpenId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError);

    }

    /**
     * microsoft
     */
    public void startMicrosoftLogin(String email, String accessToken) {

        // The email fills the user name slot and the provider access token fills the password
        // slot. The token is sent as given, without the RSA step used for passwords, together with
        // a fixed provider value.
        RequestBody bodyname = Utils.getRequestBody(email);
        RequestBody bodypwd = Utils.getRequestBody(accessToken);
        RequestBody bodyDeviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody bodyProvider = Utils.getRequestBody("aptar");

        // Shares onLoginSuccess and onLoginError with the password login.
        apiService
                .getAccessTokenByMicro(bodyname, bodypwd, bodyDeviceId, bodyProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError);

    }


    /**
     * 三方登录接口
     */
    void thirdPartLogin(String openID, String openAccessToken, String provider) {

        LogUtils.e("LoginPresenter" + "openID:", openID);
        LogUtils.e("LoginPresenter" + "PROVIDER:", provider);

        // The open id, token and provider are kept in a ThirdPartInfo so that an account not yet
        // bound can be passed back to the caller for binding.
        ThirdPartInfo info = new ThirdPartInfo();
        info.setOpenAccessToken(openAccessToken);
        info.setOpenId(openID);
        info.setProvider(provider);

        // Uses the same fixed form fields as the bind request in BaseThirdPartPresenter.
        RequestBody bodyGrant_type = Utils.getRequestBody("implicit");
        RequestBody bodyClient_id = Utils.getRequestBody("client");
        RequestBody bodyClient_secret = Utils.getRequestBody("CLIENT_SECRET_PLACEHOLDER");
        RequestBody bodyDeviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody bodyProvider = Utils.getRequestBody(provider);
        RequestBody bodyOpenaccess_token = Utils.getRequestBody(openAccessToken);
        RequestBody bodyOpenid = Utils.getRequestBody(openID);
        RequestBody bodyVersion = Utils.getRequestBody("android");

        // The success lambda captures info, so the handler knows which third-party account was
        // tried.
        apiService
                .thirdPartLogin(
                        bodyGrant_type,
                        bodyClient_id,
                        bodyClient_secret,
                        bodyDeviceId,
                        bodyProvider,
                        bodyOpenaccess_token,
                        bodyOpenid,
                        bodyVersion
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> onThirdPartyLoginSuccess(info, token), this::onThirdPartyLoginError);
    }

    private void onThirdPartyLoginSuccess(ThirdPartInfo info, AccessToken2 token) {
        // A success flag in the body converts AccessToken2 to AccessToken and follows the normal
        // login success path.
        if (token.getSuccess()) {
            onLoginSuccess(token.convert());
        } else {
            // Only the providerNotBindUser code leads to onUnBindThirdPart. Any other failure
            // becomes error type 0 with the server message, no code and error count -1.
            if ("hoth.social.providerNotBindUser".equals(token.getCode())) {
                mCallback.onUnBindThirdPart(info, token.getMessage());
            } else {
                mCallback.onLoginError(0, null, token.getMessage(), -1);
            }

        }
    }

    private void onThirdPartyLoginError(Throwable e) {
        // Transport failures use the same error type mapping as password login.
        onLoginError(e);
    }

    /**
     * Stores the access token globally, then calls onGetAccessToken with null, since no
     * AppVersionResponse exists on this path.
     */
    public void onLoginSuccess(AccessToken token) {
        Hippius.setAccessToken(token.getAccessToken());
        mCallback.onGetAccessToken(null);
    }

    /**
     * Keeps the device status and the app version, and ignores other types. The encryption flag is
     * stored as true only when getKeyEncrypt equals "Y"; "N", null or any other value stores
     * false.
     */
    private void onPostTokenAccept(Object o) {
        if (o instanceof UserDeviceStatus) {
            userDeviceStatus = (UserDeviceStatus) o;
        } else if (o instanceof AppVersionResponse) {
            appVersionResponse = (AppVersionResponse) o;
            if ("Y".equals(appVersionResponse.getKeyEncrypt())) {
                Hippius.putConfig("inja_encrypt_primary_key", true);
            } else {
                Hippius.putConfig("inja_encrypt_primary_key", false);
            }
        }
    }

    /**
     * An error still runs the completion step, which judges whatever status arrived before the
     * error. If none arrived, it reports a server error.
     */
    private void onPostTokenError(Object t) {
        onPostTokenComplete();
    }

    private void onPostTokenComplete() {

        // A missing or failed device status clears the token and reports error type 3, so login
        // cannot go on without a valid status.
        if (userDeviceStatus != null && !userDeviceStatus.isFailed()) {

            // Forbidden is checked before wipe, so a device marked both is refused rather than
            // wiped.
            if (userDeviceStatus.isForbidden()) {
                //禁止登录
                Hippius.clearAccessToken();
                mCallback.onDeviceForbidden();
            } else if (userDeviceStatus.isWipe()) {
                //清空数据
                //1.保存当前accesstoken
                //2.清空数据
                //3.重新设置accesstoken，相当于重新登录
                String tmp = Hippius.getAccessToken();
                DataCleanManager.cleanApplicationData(Hippius.getApplicationContext());
                // Set after the cleanup so that the first-launch flag is false once data has been
                // cleared.
                SPConfig.putBoolean("inja_first_launch", false);
                Hippius.setAccessToken(tmp);

                mCallback.onGetAccessToken(appVersionResponse);
            } else {
                mCallback.onGetAccessToken(appVersionResponse);
            }
        } else {
            Hippius.clearAccessToken();
            mCallback.onLoginError(3, null, Utils.getString(R.string.base_error_service), -1);
            //服务器返回的数据错误
        }
    }

    /**
     * Uses the same mapping as BaseThirdPartPresenter.onLoginError, except that fallback type 3
     * uses the base_error_service text. Appending an empty string makes the log line read "null"
     * when the exception has no message.
     */
    private void onLoginError(Throwable e) {

        LogUtils.e(TAG, e.getMessage() + "");

        if (e instanceof HttpException) {
            try {
                // A null error body or JSON that cannot be mapped throws here and lands in the
                // catch as type 1.
                String errorBody = ((HttpException) e).response().errorBody().string();
                com.zennomex.baselibrary.bean.Error error = new Gson().fromJson(errorBody, com.zennomex.baselibrary.bean.Error.class);
                mCallback.onLoginError(0, error.getCode(), error.message, error.getErrorTimes());
            } catch (Exception e1) {
                e1.printStackTrace();
                mCallback.onLoginError(1, null, "" + e.getMessage(), -1);
            }
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof NetworkErrorException
                || e instanceof SocketTimeoutException) {
            mCallback.onLoginError(2, null, Utils.getString(R.string.base_connect_error), -1);
        } else {
            mCallback.onLoginError(3, null, Utils.getString(R.string.base_error_service), -1);
        }
    }

    /**
     * Goes straight to the final success step, which records the login time and notifies the
     * callback.
     */
    public void doOtherRequest() {
        onLoginSuccess();
    }

    /**
     * Overwrites the user id in place with what Utils.de returns for it with the string "iam", so
     * later reads of this object see the converted id.
     */
    private void decryptUserInfo(UserInfo userInfo) {
        userInfo.setUserId(Utils.de(userInfo.getUserId(), "iam"));
    }

    /**
     * Handles only Response subclasses. DeviceResponse, UserInfo and IMToken each save their value
     * to SPConfig when the response is not marked failed.
     */
    private void onAccept(Object o) {
        if (o instanceof Response) {
            if (o instanceof DeviceResponse) {
                DeviceResponse deviceResponse = ((DeviceResponse) o);
                if (!deviceResponse.isFailed()) {
                    // Saves the server device id together with the current app version, then
                    // registers the id with the message provider when one was injected.
                    SPConfig.putString("sp_device_id_from_server", deviceResponse.getDeviceId());
                    SPConfig.putString("inja_app_version", DeviceUtil.getAppVersion());
                    if (messageProvider != null) {
                        messageProvider.registerDevice(deviceResponse.getDeviceId());
                    }
                } else {
                    Toast.makeText(Hippius.getApplicationContext(), "remote deviceid error", Toast.LENGTH_SHORT).show();
                }

            } else if (o instanceof UserInfo) {
                UserInfo userInfo = ((UserInfo) o);
                if (!userInfo.isFailed()) {
                    decryptUserInfo(userInfo);
                    // The converted id is kept in mUserId for connectIM and also saved as
                    // sp_userid.
                    mUserId = userInfo.getUserId();
                    SPConfig.putString("sp_userid", userInfo.getUserId());
                } else {
                    Toast.makeText(Hippius.getApplicationContext(), userInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else if (o instanceof IMToken) {
                IMToken token = ((IMToken) o);
                // A failed IM token is dropped without notice, which leaves mImToken null, so
                // connectIM skips the IM connection.
                if (!token.isFailed()) {
                    mImToken = token.getToken();
                    SPConfig.putString("sp_im_tokenJPush", token.getToken());
                }
            }
        }
    }

    /**
     * Opens IM only when the user id, IM token and provider are all present. With only a user id
     * it completes login directly. Without a user id it does nothing, and no callback fires.
     */
    private void connectIM() {
        if (mUserId != null && mImToken != null && messageProvider != null) {
            messageProvider.connectIM(mUserId, mImToken, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {

                    LogUtils.e(TAG, "connect im success");

                    // Posting through a main-looper Handler makes onLoginSuccess and the callback
                    // run on the main thread, whichever thread the provider reports on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onLoginSuccess();
                        }
                    });
                }

                @Override
                public void onError(int code, String errorMessage) {

                    LogUtils.e(TAG, "connect im error" + errorMessage);

                    // An IM connection error still completes the login. Only the log line differs
                    // from the success branch.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onLoginSuccess();
                        }
                    });
                }
            });
        } else if (mUserId != null) {
            onLoginSuccess();
        }
    }

    /**
     * Overload for handlers typed as Object. Anything that is not a Throwable is ignored.
     */
    private void onError(Object o) {
        if (o instanceof Throwable) {
            onError((Throwable) o);
        }
    }

    private void onError(Throwable throwable) {
        // A user id saved by an earlier session lets login continue through connectIM, which still
        // reads the mUserId field rather than this stored value. Without a saved id, the access
        // token is set to an empty string and a query error is shown.
        if (SPConfig.getString("sp_userid", null) != null) {
            connectIM();
        } else {
            Hippius.setAccessToken("");
            Toast.makeText(Hippius.getApplicationContext(), Utils.getString(R.string.base_query_user_msg_error), Toast.LENGTH_SHORT).show();
        }
        // Whichever branch ran above, a previously saved server device id is registered again with
        // the message provider.
        if (messageProvider != null) {
            String idRegister = SPConfig.getString("sp_device_id_from_server", null);
            if (idRegister != null) {
                messageProvider.registerDevice(idRegister);
            }
        }
    }

    private void onOtherRequestComplete() {
        connectIM();
    }

    private void onLoginSuccess() {
        // Stores the login time in epoch milliseconds before notifying the callback.
        SPConfig.putLong("sp_last_login_time", System.currentTimeMillis());
        mCallback.onLoginSuccess();
    }

}
