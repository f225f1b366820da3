package com.zennomex.baselibrary.net;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaArea;
import com.zennomex.baselibrary.bean.InjaCheckCaptchaResponse;
import com.zennomex.baselibrary.bean.InjaCountry;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.bean.Option;
import com.zennomex.baselibrary.dto.LastCheckKey;
import com.zennomex.baselibrary.dto.MenuId;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Requests shared by every module: options, countries and regions, captchas for account changes,
 * captcha login and usage statistics.
 */
public interface ApiService {

    /**
     * 全局配置项
     */
    @GET("hipspfm/hippius/v1/options")
    Observable<ArrayList<Option>> getOptions();

    /**
     * 子应用点击统计
     */
    @POST("hipsst/hippius/v1/survey/collectSubMenuSurvey")
    Observable<Response<Void>> collectSubMenuSurvey(@Body MenuId menuId);

    /**
     * 所有国家
     */
    @GET("hpfm/v1/lovs/value?lovCode=HPFM.COUNTRY")
    Observable<List<InjaCountry>> queryAllCountry();

    /**
     * 按名称或代码搜索国家
     */
    @GET("hipspfm/hippius/v1/countries/search")
    Observable<List<InjaCountry>> searchCountry(@Query("keyword") String key);

    /**
     * 地区（省/市/区/街道），url 为完整的相对路径
     */
    @GET
    Observable<ArrayList<InjaArea>> queryArea(@Url String url);

    /**
     * 个人认证变更：发送短信验证码
     */
    @GET("hijom/v1/oss/personal-auth-flows/send-sms")
    Observable<InjaSendCaptcha> changeVerifySendCaptcha(@Query("phoneNumber") String phoneNumber,
                                                        @Query("areaCode") String areaCode);

    /**
     * 个人认证变更：校验短信验证码
     */
    @POST("hijom/v1/oss/personal-auth-flows/check-sms")
    Observable<InjaCheckCaptchaResponse> changeVerifyCheckCaptcha(@Body InjaSendCaptcha sendCaptcha);

    /**
     * 个人认证变更：开始变更流程
     */
    @POST("hijom/v1/oss/personal-auth-flows/self/change-app")
    Observable<InjaSavePersonVerifyResponse> changeVerify();

    /**
     * send login captcha to a phone
     */
    @GET("oauth/public/v1/send-phone-captcha")
    Observable<InjaLoginCaptcha> getInjaLoginPhoneCaptcha(@Query("phone") String phone,
                                                          @Query("internationalTelCode") String internationalTelCode);

    /**
     * phone number captcha login
     */
    @Multipart
    @POST("oauth/token/mobile")
    Observable<AccessToken2> mobileCodeLogin(@Part("grant_type") RequestBody grantType,
                                             @Part("client_id") RequestBody clientId,
                                             @Part("client_secret") RequestBody clientSecret,
                                             @Part("device_id") RequestBody deviceId,
                                             @Part("phone") RequestBody phone,
                                             @Part("source_type") RequestBody sourceType,
                                             @Part("user_type") RequestBody userType,
                                             @Part("captcha") RequestBody captcha,
                                             @Part("captchaKey") RequestBody key);

    /**
     * 修改手机号/注销：向当前手机发送验证码
     */
    @GET("hsmgt/v1/user/phone/send-captcha?appFlag=true")
    Observable<InjaSendCaptcha> sendModifyPhoneCaptcha(@Query("businessScope") String businessScope,
                                                       @Query("internationalTelCode") String internationalTelCode,
                                                       @Query("phone") String phone);

    /**
     * 修改邮箱/注销：向当前邮箱发送验证码
     */
    @GET("hsmgt/v1/user/email/send-captcha?appFlag=true")
    Observable<InjaSendCaptcha> sendModifyEmailCaptcha(@Query("businessScope") String businessScope,
                                                       @Query("email") String email);

    /**
     * 校验发到当前手机或邮箱的验证码，返回 lastCheckKey
     */
    @GET("hsmgt/v1/user/account/validate-captcha?appFlag=true")
    Observable<LastCheckKey> modifyAccountVerify(@Query("businessScope") String businessScope,
                                                 @Query("account") String account,
                                                 @Query("captcha") String captcha,
                                                 @Query("captchaKey") String captchaKey);

    /**
     * 修改手机号：向新手机发送验证码
     */
    @GET("hsmgt/v1/user/phone-new/send-captcha?appFlag=true")
    Observable<InjaSendCaptcha> sendModifyNewPhoneCaptcha(@Query("businessScope") String businessScope,
                                                          @Query("oldPhone") String oldPhone,
                                                          @Query("internationalTelCode") String internationalTelCode,
                                                          @Query("phone") String phone,
                                                          @Query("lastCheckKey") String lastCheckKey);

    /**
     * 修改邮箱：向新邮箱发送验证码
     */
    @GET("hsmgt/v1/user/email-new/send-captcha?appFlag=true")
    Observable<InjaSendCaptcha> sendModifyNewEmailCaptcha(@Query("businessScope") String businessScope,
                                                          @Query("oldEmail") String oldEmail,
                                                          @Query("email") String email,
                                                          @Query("lastCheckKey") String lastCheckKey);

    /**
     * 修改手机号：校验新手机验证码并更新，成功时返回 204
     */
    @GET("hsmgt/v1/user/phone-new/validate-captcha?appFlag=true")
    Observable<Response<ResponseBody>> sendValidateNewPhoneCaptcha(@Query("businessScope") String businessScope,
                                                                   @Query("oldPhone") String oldPhone,
                                                                   @Query("internationalTelCode") String internationalTelCode,
                                                                   @Query("phone") String phone,
                                                                   @Query("lastCheckKey") String lastCheckKey,
                                                                   @Query("captcha") String captcha,
                                                                   @Query("captchaKey") String captchaKey);

    /**
     * 修改邮箱：校验新邮箱验证码并更新，成功时返回 204
     */
    @GET("hsmgt/v1/user/email-new/validate-captcha?appFlag=true")
    Observable<Response<ResponseBody>> sendValidateNewEmailCaptcha(@Query("businessScope") String businessScope,
                                                                   @Query("oldEmail") String oldEmail,
                                                                   @Query("email") String email,
                                                                   @Query("lastCheckKey") String lastCheckKey,
                                                                   @Query("captcha") String captcha,
                                                                   @Query("captchaKey") String captchaKey);
}
