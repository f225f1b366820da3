/*
 * Sends a password change for the signed-in user and passes the result to the view. changePassword
 * builds the request from the two passwords plus contact details read from the shared
 * "inja_user_info" config entry. It sends the request on an IO thread and hands the HTTP response
 * or the error to the view on the main thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.ChangePasswordReq;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IChangePasswordActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 修改密码 p
 */
public class ChangePasswordPresenter extends BasePresenter<IChangePasswordActivity> {


    /**
     * 远程请求接口
     */
    private ApiService mApiService;

    public ChangePasswordPresenter() {
        // One Retrofit service is created per presenter and reused for every change attempt.
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }


    /**
     * 修改密码
     */
    public void changePassword(String original, String password) {

        ChangePasswordReq changePasswordReq = new ChangePasswordReq();
        changePasswordReq.setOriginalPassword(original);
        changePasswordReq.setPassword(password);
        changePasswordReq.setVerifyType("phone");
        UserInfo userInfo = (UserInfo) Hippius.getConfig("inja_user_info");
        // If no user info is stored, the request still goes out with only the two passwords and
        // the verify type set.
        if (userInfo != null) {
            changePasswordReq.setPhone(userInfo.getPhoneCode());
            changePasswordReq.setInternationalTelCode(userInfo.getInternationalTelCode());
            changePasswordReq.setEmail(userInfo.getEmail());
        }
        // 修改密码
        mApiService
                .getChangePassword(changePasswordReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangePwdSuccess, this::onChangePwdFailed);
    }

    /**
     * 修改密码成功回调
     *
     * @param responseBodyResponse
     */
    public void onChangePwdSuccess(Response<ResponseBody> responseBodyResponse) {
        // The whole Retrofit Response is forwarded, so the view must check its status code.
        getView().onChangePwdSuccess(responseBodyResponse);
    }

    /**
     * 修改密码失败回调
     *
     * @param throwable
     */
    public void onChangePwdFailed(Throwable throwable) {
        // Only network or conversion errors reach this path.
        getView().onChangePwdFailed(throwable);
    }

}
