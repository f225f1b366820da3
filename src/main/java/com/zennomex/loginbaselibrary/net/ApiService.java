/*
 * Declares the Retrofit endpoints used by the login library. They cover OAuth tokens (password,
 * mobile captcha, third-party, one-click and guest), captcha sending and checking, registration,
 * password reset, device collection and status, phone binding, IM token, app updates and company
 * verification. Multipart methods send each field as its own RequestBody part, which callers build
 * with Utils.getRequestBody, as BaseLoginPresenter.mobileCodeLogin does. Relative paths resolve
 * against the base URL of the RetrofitClient that creates the service. getPhoneByJpushToken takes
 * a full address through @Url, and bindPhone and getPhoneByJpushToken pass their own Authorization
 * header value. bindThirdPart sends its access token as a query parameter next to the multipart
 * fields.
 */
package com.zennomex.loginbaselibrary.net;

import com.zennomex.baselibrary.bean.AccessToken;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.bean.IMToken;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.InjaOneClickAccessToken;
import com.zennomex.baselibrary.bean.LoginCaptcha;
import com.zennomex.baselibrary.bean.UserDeviceStatus;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.CaptchaCheckResponse;
import com.zennomex.baselibrary.dto.DeviceInfo;
import com.zennomex.baselibrary.dto.DeviceResponse;
import com.zennomex.baselibrary.dto.RegisterInfo;
import com.zennomex.baselibrary.dto.RegisterResponse;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.loginbaselibrary.bean.JPushPhoneBean;
import com.zennomex.loginbaselibrary.bean.JPushPhoneRequest;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    //HiPS FIM获取访问服务器的access_token
    @Multipart
    @POST("oauth/oauth/token?client_id=client&client_secret=YOUR_CLIENT_SECRET&grant_type=password&source_type=app")
    Observable<AccessToken> getAccessToken(@Part("username") RequestBody userName,
                                           @Part("password") RequestBody password,
                                           @Part("device_id") RequestBody deviceId,
                                           @Part("captcha") RequestBody captcha,
                                           @Part("captchaKey") RequestBody captchaKey);

    /**
     * Uses the same token endpoint and fixed query as getAccessToken, but sends an "aptar" part in
     * place of the captcha and captchaKey parts. getAccessToken sends those two parts with
     * whatever values it is given, and the two-argument BaseLoginPresenter.startLogin passes null
     * for both.
     */
    @Multipart
    @POST("oauth/oauth/token?client_id=client&client_secret=YOUR_CLIENT_SECRET&grant_type=password&source_type=app")
    Observable<AccessToken> getAccessTokenByMicro(@Part("username") RequestBody userName,
                                                  @Part("password") RequestBody password,
                                                  @Part("device_id") RequestBody deviceId,
                                                  @Part("aptar") RequestBody aptar);

    //phone number captcha login
    @Multipart
    @POST("oauth/token/mobile")
    Observable<AccessToken2> mobileCodeLogin(@Part("grant_type") RequestBody grantType,
                                             @Part("client_id") RequestBody clientId,
                                             @Part("client_secret") RequestBody clientSecret,
                                             @Part("device_id") RequestBody device_id,
                                             @Part("phone") RequestBody phone,
                                             @Part("source_type") RequestBody sourceType,
                                             @Part("user_type") RequestBody userType,
                                             @Part("captcha") RequestBody captcha,
                                             @Part("captchaKey") RequestBody key
    );


    /**
     * send captcha sms to a phone
     */
    @GET("hipspfm/hippius/v1/users/register-phone/send-captcha")
    Observable<Captcha> getPhoneCaptcha(@Query("phone") String phone,
                                        @Query("internationalTelCode") String internationalTelId,
                                        @Query("type") String type,
                                        @Query("captcha") String captcha,
                                        @Query("captchaKey") String captchaKey,
                                        @Query("captchaType") String captchaType);

    //check captcha
    @GET("iam/hippius/v1/users/public/mobile/phone-email/check-captcha")
    @Deprecated
    Observable<CaptchaCheckResponse> checkCaptcha(@Query("account") String account,
                                                  @Query("captchaKey") String captchaKey,
                                                  @Query("captcha") String captcha);

    @GET("hipspfm/hippius/v1/users/captcha/pre-validate")
    Observable<CaptchaCheckResponse> checkCaptcha(@Query("captchaKey") String captchaKey,
                                                  @Query("captcha") String captcha);

    //link third part account
    @Multipart
    @POST("oauth/open-bind")
    Observable<AccessToken2> bindThirdPart(@Query("access_token") String accessToken,
                                           @Part("grant_type") RequestBody grantType,
                                           @Part("client_id") RequestBody clientId,
                                           @Part("client_secret") RequestBody clientSecret,
                                           @Part("device_id") RequestBody deviceId,
                                           @Part("provider") RequestBody provider,
                                           @Part("open_access_token") RequestBody accessToken2,
                                           @Part("open_id") RequestBody openId,
                                           @Part("channel") RequestBody channel);

    //get email captcha
    @GET("hipspfm/hippius/v1/users/register-email/send-captcha")
    Observable<Captcha> getEmailCaptcha(@Query("email") String email,
                                        @Query("type") String type);

    /**
     * send login captcha to a phone
     */
    @GET("oauth/public/send-phone-captcha")
    Observable<LoginCaptcha> getLoginPhoneCaptcha(@Query("phone") String phone,
                                                  @Query("internationalTelCode") String internationalTelCode);

    /**
     * send login captcha to a phone
     */
    @GET("oauth/public/v1/send-phone-captcha")
    Observable<InjaLoginCaptcha> getInjaLoginPhoneCaptcha(@Query("phone") String phone,
                                                          @Query("internationalTelCode") String internationalTelCode);

    //get current user info
    @GET("iam/hzero/v1/users/self")
    Observable<UserInfo> getUserInfo();

    //third part login
    @Multipart
    @POST("oauth/token/open")
    Observable<AccessToken2> thirdPartLogin(@Part("grant_type") RequestBody grantType,
                                            @Part("client_id") RequestBody clientId,
                                            @Part("client_secret") RequestBody clientSecret,
                                            @Part("device_id") RequestBody deviceId,
                                            @Part("provider") RequestBody provider,
                                            @Part("open_access_token") RequestBody accessToken2,
                                            @Part("open_id") RequestBody openId,
                                            @Part(value = "channel") RequestBody channel);

    //check update

    @GET("hipsam/hippius/v1/apps/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdate(@Query("bundleId") String packageName,
                                                  @Query("edition") String version,
                                                  @Query("platform") String pt,
                                                  @Query("ime") String deviceId,
                                                  @Query("deviceBrand") String deviceBrand);

    /**
     * Takes the same query parameters as checkAppUpdate and differs only in the extra path segment
     * after v1. Both send the package name, version, platform, device id and brand as query
     * parameters.
     */
    @GET("hipsam/hippius/v1/0/apps/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdateOrg(@Query("bundleId") String packageName,
                                                     @Query("edition") String version,
                                                     @Query("platform") String pt,
                                                     @Query("ime") String deviceId,
                                                     @Query("deviceBrand") String deviceBrand);

    //register
    @POST("hipspfm/hippius/v1/users/register")
    Observable<RegisterResponse> registerUser(@Query("lastCheckKey") String lastCheckKey, @Body RegisterInfo userInfo);

    /**
     * Returns the full retrofit2.Response wrapper instead of just the body, so the caller sees the
     * HTTP status, the error body and a possibly empty body.
     * BasePasswordResetPresenter.onResetPasswordSuccess handles those three cases separately. The
     * new password and the captcha travel as query parameters on the PUT.
     */
    @PUT("iam/hzero/v1/users/reset-password/by-account")
    Observable<retrofit2.Response<Response>> resetPassword(@Query("account") String account,
                                                           @Query("password") String password,
                                                           @Query("captchaKey") String captchaKey,
                                                           @Query("captcha") String captcha);

    //collect device
    @POST("hipsdv/hippius/v1/device/collectDevice")
    Observable<DeviceResponse> collectDevice(@Body DeviceInfo deviceInfo);

    //bind phone
    @GET("hipspfm/hippius/v1/users/secondCheck/update")
    Observable<Response> bindPhone(@Query("captchaKey") String captchaKey,
                                   @Query("captcha") String captcha,
                                   @Query("phone") String phone,
                                   @Query("internationalTelCode") String internationalTelCode,
                                   @Header("Authorization") String authHeader);

    /**
     * 获取im token
     */
    @GET("hipsmsg/v1/im/token")
    Observable<IMToken> getIMToken(@Query(value = "platform") String platform);

    /**
     * check user whether is frozen or unfrozen
     */

    @GET("hipsdv/hippius/v1/deviceOperation/getFlagByUserAndDevice")
    Observable<UserDeviceStatus> getUserDeviceStatus(@Query("ime") String ime);

    /**
     * get the phone number for a JPush login token
     */
    @POST
    Observable<JPushPhoneBean> getPhoneByJpushToken(@Url String url,
                                                    @Body JPushPhoneRequest body,
                                                    @Header("Authorization") String authorization
    );

    /**
     * Client credentials, grant type and the one-click login token are all query parameters, and
     * there is no body. BaseLoginPresenter.doLoginByJpushToken calls this with grant type
     * "password" and the token from the one-click login.
     */
    @POST("oauth/public/v1/one-key")
    Observable<InjaOneClickAccessToken> getAccessTokenByOneClick(@Query("client_id") String clientId,
                                                                 @Query("client_secret") String clientSecret,
                                                                 @Query("grant_type") String grantType,
                                                                 @Query("loginToken") String loginToken
    );


    /**
     * The path starts with "/", so Retrofit resolves it from the host root and drops any path on
     * the base URL. organizationId fills the {organizationId} segment, and appFlag=true is always
     * part of the path.
     */
    @GET("/hijom/v1/{organizationId}/oss/enterprise-basic/current/detail?appFlag=true")
    Observable<InjaCompanyVerifyStatus> getCompanyVerifyInfo(@Path(value = "organizationId") String organizationId);


    /**
     * Every credential for the guest token is fixed in the query string, so the method takes no
     * arguments and sends no body.
     */
    @POST("oauth/oauth/token?client_id=YOUR_GUEST_CLIENT_ID&client_secret=YOUR_GUEST_CLIENT_SECRET&grant_type=password&username=Guest&password=YOUR_GUEST_PASSWORD")
    Observable<AccessToken> getTouristAccessToken();

    /**
     * Sends the same request as getTouristAccessToken, but as a Call, which can run synchronously
     * with execute() or with enqueue outside an Rx chain.
     */
    @POST("oauth/oauth/token?client_id=YOUR_GUEST_CLIENT_ID&client_secret=YOUR_GUEST_CLIENT_SECRET&grant_type=password&username=Guest&password=YOUR_GUEST_PASSWORD")
    Call<AccessToken> syncTouristAccessToken();
}
