/*
 * Declares the Retrofit endpoints of this login module on top of the shared base interface:
 * registration, sending and checking captchas for social account binding, and the forgot-password
 * flow. Each method returns an RxJava Observable, so nothing is sent until a caller subscribes.
 */
package com.zennomex.inja_one_step_login.net;

import com.zennomex.baselibrary.bean.InjaRegisterRequest;
import com.zennomex.baselibrary.bean.InjaRegisterResponse;
import com.zennomex.baselibrary.bean.InjaThirdBindBean;
import com.zennomex.baselibrary.bean.InjaThirdBindResponse;
import com.zennomex.baselibrary.bean.LyCheckCaptchaResponse;
import com.zennomex.baselibrary.bean.LyResetPwdRequest;
import com.zennomex.baselibrary.bean.LySendCaptchaResponse;
import com.zennomex.baselibrary.dto.Response;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService extends com.zennomex.loginbaselibrary.net.ApiService {
        /*以下为注册模块后台请求*/
        /**
         * 注册接口
         * @param request
         * @return
         */
        @POST("/oauth/public/v1/user/regist")
        Observable<InjaRegisterResponse> injaRegister(@Body InjaRegisterRequest request);

        /**
         * 获取绑定账号验证码
         * @param phoneNum
         * @param internationalTel
         * @return
         */
        @GET("/oauth/public/v1/social/send-phone-captcha")
        Observable<InjaThirdBindBean> thirdBindSendCaptcha(
                @Query("phoneNumber") String phoneNum,
                @Query("areaCode") String internationalTel);

        /**
         * 校验绑定账号验证码
         * @param request
         * @return
         */
        @POST("/oauth/public/v1/social/validate-get-token")
        Observable<InjaThirdBindResponse> checkCaptcha(@Body InjaThirdBindBean request);

        /**
         * 获取忘记密码验证码
         * @param url
         * @return
         */
        @POST()
        Observable<LySendCaptchaResponse> lySendCaptcha(@Url String url);

        /**
         * 检查忘记密码验证码
         * @param url
         * @return
         */
        @POST()
        Observable<LyCheckCaptchaResponse> lyCheckCaptcha(@Url String url);

        /**
         * 重置密码
         * @param url
         * @param lyResetPwdRequest
         * @return
         */
        @POST()
        Observable<Response> lyResetPassword(@Url String url, @Body LyResetPwdRequest lyResetPwdRequest);
}
