/*
 * Sends password logins and third-party binding requests through the shared Retrofit ApiService,
 * and reports each outcome to the attached view, which getView casts to
 * IBaseThirdPartBindFragment. Each request runs on the IO scheduler and its result handler runs on
 * the Android main thread, so view callbacks happen on the UI thread. Login failures are sorted
 * into numeric error types 0 to 3. Bind failures pass only a message text.
 */
package com.zennomex.loginbaselibrary.presenter;

import android.accounts.NetworkErrorException;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.AccessToken;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.EncryptionUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.R;
import com.zennomex.loginbaselibrary.fragment.bind.IBaseThirdPartBindFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.RequestBody;

import retrofit2.HttpException;

public class BaseThirdPartPresenter extends BaseLoginPresenter {

    private static final String TAG = "BaseThirdPartPresenter";
    /**
     * Created once in the constructor from the RetrofitClient singleton and used by both request
     * methods.
     */
    private ApiService apiService;

    public BaseThirdPartPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    @Override
    public void startLogin(String userName, String pwd) {
        // Delegates with no open token or open id, so neither optional part is built.
        startLogin(userName, pwd, null, null);
    }

    /**
     * Encrypts the password with RSA using the embedded public key before it is sent. It then
     * sends the user name, the encrypted password and the device id as request bodies.
     */
    @Override
    public void startLogin(String userName, String pwd, String openAccessToken, String openID) {

        //密码加密
        String encryptPwd = EncryptionUtils.RSA.encrypt(pwd,
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJL0JkqsUoK6kt3JyogsgqNp9VDGDp+t3ZAGMbVoMPdHNT2nfiIVh9ZMNHF7g2XiAa8O8AQWyh2PjMR0NiUSVQMCAwEAAQ==");


        RequestBody bodyname = Utils.getRequestBody(userName);
        RequestBody bodypwd = Utils.getRequestBody(encryptPwd);
        RequestBody bodyDeviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        // A null or empty open token or open id becomes a null body rather than a part holding an
        // empty string.
        RequestBody bodyOpenAccessToken = StringUtils.isEmpty(openAccessToken) ? null : Utils.getRequestBody(openAccessToken);
        RequestBody bodyOpenId = StringUtils.isEmpty(openID) ? null : Utils.getRequestBody(openID);

        // The token call runs on the IO scheduler. Success goes to onLoginSuccess and any error
        // goes to onLoginError, both on the main thread.
        apiService
                .getAccessToken(bodyname, bodypwd, bodyDeviceId, bodyOpenAccessToken, bodyOpenId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError);
    }

    @Override
    public IBaseThirdPartBindFragment getView() {
        // Narrows the base view. A view of any other type makes this cast throw ClassCastException
        // at the first callback.
        return (IBaseThirdPartBindFragment) super.getView();
    }

    private void onLoginSuccess(AccessToken token) {
        getView().onGetAccessToken(token);
    }

    /**
     * Maps the failure to an error type: 0 when an HTTP error body parses into an Error with code,
     * message and error count; 1 when reading or parsing that body throws; 2 for connection, DNS,
     * network or timeout failures; 3 for anything else. For example, a SocketTimeoutException
     * reaches the view as type 2 with the connect error text and error count -1.
     */
    private void onLoginError(Throwable e) {
        if (e instanceof HttpException) {
            try {
                // A null error body, or one Gson cannot map to an Error, throws inside this block,
                // and the catch turns it into type 1.
                String errorBody = ((HttpException) e).response().errorBody().string();
                com.zennomex.baselibrary.bean.Error error = new Gson().fromJson(errorBody, com.zennomex.baselibrary.bean.Error.class);
                getView().onGetTokenError(0, error.getCode(), error.message, error.getErrorTimes());
            } catch (Exception e1) {
                e1.printStackTrace();
                // Prefixing an empty string turns a null exception message into the text "null"
                // instead of passing null.
                getView().onGetTokenError(1, null, "" + e.getMessage(), -1);
            }
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof NetworkErrorException
                || e instanceof SocketTimeoutException) {
            getView().onGetTokenError(2, null, Utils.getString(R.string.base_connect_error), -1);
        } else {
            // This branch uses base_unknown_error, while the matching branch in LoginPresenter
            // uses base_error_service.
            getView().onGetTokenError(3, null, Utils.getString(R.string.base_unknown_error), -1);
        }
    }

    /**
     * 重新绑定三方
     *
     * @param info
     */
    public void bindThirdPartInfo(ThirdPartInfo info, String username) {

        // Grant type, client id, client secret and the platform field are fixed values. Only the
        // device id and the three ThirdPartInfo fields change from call to call.
        RequestBody bodyGrant_type = Utils.getRequestBody("implicit");
        RequestBody bodyClient_id = Utils.getRequestBody("client");
        RequestBody bodyClient_secret = Utils.getRequestBody("CLIENT_SECRET_PLACEHOLDER");
        RequestBody bodyDeviceId = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody bodyProvider = Utils.getRequestBody(info.getProvider());
        RequestBody bodyOpenaccess_token = Utils.getRequestBody(info.getOpenAccessToken());
        RequestBody bodyOpenid = Utils.getRequestBody(info.getOpenId());
        RequestBody bodyVersion = Utils.getRequestBody("android");

        // The user name goes to bindThirdPart as a plain string, not a request body. The result
        // reaches onBindThirdSuccess or onBindThirdError on the main thread.
        apiService
                .bindThirdPart(username, bodyGrant_type, bodyClient_id, bodyClient_secret, bodyDeviceId,
                        bodyProvider, bodyOpenaccess_token, bodyOpenid, bodyVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindThirdSuccess, this::onBindThirdError);
    }

    private void onBindThirdSuccess(AccessToken2 token) {
        // A successful HTTP response can still carry a failed result, so the success flag in the
        // body decides which view callback runs, passing the server message on failure.
        if (token.getSuccess()) {
            getView().onBindThirdPartSuccess();
        } else {
            getView().onBindThirdPartError(token.getMessage());
        }
    }

    private void onBindThirdError(Throwable e) {
        // Only the second element of the array that getError returns is shown to the view. The raw
        // exception message is only logged.
        String[] error = getError(e);
        getView().onBindThirdPartError(error[1]);
        LogUtils.e(TAG, "--------" + e.getMessage());
    }

}
