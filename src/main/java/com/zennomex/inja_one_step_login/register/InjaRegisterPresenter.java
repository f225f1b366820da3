/*
 * Registers an account and then logs in, with the view (IInjaRegisterFragment) told the outcome of
 * each step. The constructor creates one ApiService that both calls use. Each request runs on an
 * IO thread, and its result comes back on the Android main thread to a private success or error
 * handler. Each handler calls the view. A login counts as a success only when the server returns a
 * non-empty token and does not flag a failure. That token is cached before the view is told.
 */
package com.zennomex.inja_one_step_login.register;

import android.accounts.NetworkErrorException;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.AccessToken;
import com.zennomex.baselibrary.bean.InjaRegisterRequest;
import com.zennomex.baselibrary.bean.InjaRegisterResponse;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.EncryptionUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.net.ApiService;
import com.zennomex.loginbaselibrary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.RequestBody;

import retrofit2.HttpException;

public class InjaRegisterPresenter extends BasePresenter<IInjaRegisterFragment> {

    private String TAG = "InjaRegisterPresenter";

    /**
     * Created once in the constructor and shared by the register and login requests.
     */
    private ApiService mApiService;

    /**
     * 构造方法
     */
    public InjaRegisterPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * 注册
     *
     * @param request
     */
    public void doRegister(InjaRegisterRequest request) {
        // Subscribes on Schedulers.io() for the network call and observes on the main thread, so
        // both handlers can call the view directly.
        mApiService.injaRegister(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegisterSuccess, this::onRegisterError);
    }

    /**
     * 注册成功
     * @param response
     */
    private void onRegisterSuccess(InjaRegisterResponse response){
        // Passes the response to the view unchanged; unlike the login path, no failure flag in the
        // body is checked here.
        getView().registerSuccess(response);
    }

    /**
     * 注册失败
     * @param throwable
     */
    private void onRegisterError(Throwable throwable){

        // The throwable is dropped, so the view learns only that registration failed, not why.
        getView().registerError();

    }

    /**
     * The password is RSA-encrypted with the key string given here before it is sent. The account,
     * the encrypted password and the device ID are each wrapped as a RequestBody. The last two
     * token arguments are passed as null.
     */
    public void startLogin(String inAccount, String inPW) {
        String psw = EncryptionUtils.RSA.encrypt(inPW,
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJL0JkqsUoK6kt3JyogsgqNp9VDGDp+t3ZAGMbVoMPdHNT2nfiIVh9ZMNHF7g2XiAa8O8AQWyh2PjMR0NiUSVQMCAwEAAQ==");
        RequestBody userName = Utils.getRequestBody(inAccount);
        RequestBody password = Utils.getRequestBody(psw);
        RequestBody deviceID = Utils.getRequestBody(DeviceUtil.getDeviceID());
        mApiService.getAccessToken(userName, password, deviceID, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError);
    }

    public void onLoginSuccess(AccessToken accessToken) {
        // A successful HTTP reply can still be a failed login. If isFailed() is true, or the token
        // is null or empty, the server's message goes to onLoginError instead. For example,
        // isFailed() false with an empty token still takes the error branch.
        if (accessToken.isFailed() || StringUtils.isEmpty(accessToken.getAccessToken())) {
            getView().onLoginError(accessToken.getMessage());
        } else {
            //缓存AccessToken
            Hippius.setAccessToken(accessToken.getAccessToken());

            //通知View获得token结果
            getView().onLoginSuccess();
        }
    }

    private void onLoginError(Throwable e) {
        // The empty-string prefix keeps the log call from getting a null message.
        LogUtils.e(TAG, "" + e.getMessage());
        if (e instanceof HttpException) {
            try {
                // The HTTP error body is read as text and parsed as an Error JSON object. A
                // missing body, non-JSON text or a null result throws, and the catch then falls
                // back to the exception's own message.
                String string = ((HttpException) e).response().errorBody().string();
                com.zennomex.baselibrary.bean.Error error = new Gson().fromJson(string, com.zennomex.baselibrary.bean.Error.class);
                getView().onLoginError(error.message);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Appending "" turns a null message into the text "null", so the view never
                // receives a null string.
                getView().onLoginError(e.getMessage() + "");
            }
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof NetworkErrorException || e instanceof SocketTimeoutException) {
            getView().onLoginError(Utils.getString(R.string.base_connect_error));
        } else {
            getView().onLoginError(Utils.getString(R.string.base_error_service));
        }
    }
}
