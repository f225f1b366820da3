/*
 * Declares the remote HTTP endpoints of the contacts module as Retrofit methods. Each returns an
 * RxJava Observable of either a parsed bean or a raw Response. Many reads come in pairs: a default
 * path and an Org variant with an added 0 segment that takes the same parameters, such as
 * contact/search and contact/0/search. The phone-change endpoints each take a lastCheckKey query
 * parameter alongside the phone and captcha values, and checkPassword returns a LastCheckKey.
 * Paths that begin with a slash resolve from the server root rather than under the base URL's
 * path.
 */
package com.zennomex.yndt.contacts.net;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.BindThirdPartInfo;
import com.zennomex.baselibrary.bean.BusinessCards;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.bean.ContactSearch;
import com.zennomex.baselibrary.bean.CountryGroup;
import com.zennomex.baselibrary.bean.IMToken;
import com.zennomex.baselibrary.bean.QRCode;
import com.zennomex.baselibrary.bean.QRCodeInfo;
import com.zennomex.baselibrary.bean.Region;
import com.zennomex.baselibrary.bean.ShareRequest;
import com.zennomex.baselibrary.bean.ShareResponse;
import com.zennomex.baselibrary.bean.TenantBean;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartUnbind;
import com.zennomex.baselibrary.bean.UnitInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.dto.KeyValue;
import com.zennomex.baselibrary.dto.LastCheckKey;
import com.zennomex.baselibrary.dto.PropertyValue;
import com.zennomex.baselibrary.dto.TenantEmployeeId;
import com.zennomex.baselibrary.dto.UpdatePhoneValidateInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 第三方登录绑定
     */
    @Multipart
    @POST("oauth/open-bind")
    Observable<AccessToken2> bindThirdPart(@Query("access_token") String accessToken,
                                              @Part("grant_type") RequestBody grantType,
                                              @Part("client_id") RequestBody clientID,
                                              @Part("client_secret") RequestBody clientSecret,
                                              @Part("device_id") RequestBody deviceId,
                                              @Part("provider") RequestBody provider,
                                              @Part("open_access_token") RequestBody accessTokenForThird,
                                              @Part("open_id") RequestBody openId);


    /**
     * 上传文件
     */
    @Multipart
    @POST("hfle/v1/files/multipart?bucketName=public")
    Observable<String> uploadImage(@Part MultipartBody.Part image);

    /**
     * 获取用户信息
     */
    @GET("iam/hzero/v1/users/{userId}/info")
    Observable<UserInfo> getUserInfo(@Path("userId") String userId);

    /**
     * 获取用户信息
     */
    @GET("iam/hzero/v1/0/users/{userId}/info")
    Observable<UserInfo> getUserInfoOrg(@Path("userId") String userId);

    /**
     * 查询用户第三方账号
     */
    @GET("iam/hzero/v1/user-open-account")
    Observable<ArrayList<BindThirdPartInfo>> getUserThirdPartInfo();

    /**
     * 修改用户信息
     */
    @POST("hipspfm/hippius/v1/users/update")
    Observable<com.zennomex.baselibrary.dto.Response> updateUserInfo(@Body KeyValue keyValue);

    /**
     * 根据accessToken 获取到租户列表
     */
    @GET("/iiam/v1/sys/user/get/tenant/info")
    @Headers({"serviceName:hzero"})
    Observable<ArrayList<TenantBean>> getTenantList(@Query("userName") String userName);

    /**
     * 获取employee_id,employee_num
     */
    @GET("hipspfm/hippius/v1/contact/detailV2")
    Observable<ArrayList<TenantUserInfo>> getTenantUserInfos(@Query("employeeId") String employeeId,
                                                           @Query("employeeNum") String employeeNum,
                                                           @Query("organizationId") String organizationId,
                                                           @Query("userId") String userId,
                                                           @Query("type") String type);

    /**
     * 获取employee_id,employee_num
     */
    @GET("hipspfm/hippius/v1/contact/0/detail")
    Observable<ArrayList<TenantUserInfo>> getTenantUserInfosOrg(@Query("employeeId") String employeeId,
                                                           @Query("employeeNum") String employeeNum,
                                                           @Query("organizationId") String organizationId,
                                                           @Query("userId") String userId,
                                                           @Query("type") String type);


    /**
     * 搜索联系人
     */
    @GET("hipspfm/hippius/v1/contact/search")
    Observable<ContactSearch<ContactSearch.Employee>> searchContact(@Query("key") String key,
                                                                    @Query("page") int page,
                                                                    @Query("size") int size);

    /**
     * 搜索联系人
     */
    @GET("hipspfm/hippius/v1/contact/0/search")
    Observable<ContactSearch<ContactSearch.Employee>> searchContactOrg(@Query("key") String key,
                                                                    @Query("page") int page,
                                                                    @Query("size") int size);

    /**
     * 搜索部门
     */
    @GET("hipspfm/hippius/v1/contact/searchUnits")
    Observable<ContactSearch<ContactSearch.Unit>> searchUnit(@Query("key") String key,
                                                             @Query("page") int page,
                                                             @Query("size") int size);

    /**
     * 搜索部门
     */
    @GET("hipspfm/hippius/v1/contact/0/searchUnits")
    Observable<ContactSearch<ContactSearch.Unit>> searchUnitOrg(@Query("key") String key,
                                                                @Query("page") int page,
                                                                @Query("size") int size);

    /**
     * 组织联系人列表
     */
    @GET("hipspfm/hippius/v1/contact/mailListV2")
    Observable<ArrayList<ContactMain>> getContactMainListV2();

    /**
     * 组织联系人列表
     */
    @GET("hipspfm/hippius/v1/contact/0/mailList")
    Observable<ArrayList<ContactMain>> getContactMainListOrg();

    /**
     * 修改联系人信息
     */
    @PUT("hipspfm/hippius/v1/contact/{tenantId}/detail/{staffId}")
    Observable<com.zennomex.baselibrary.dto.Response> updateStaffInfo(@Path("tenantId") String tenantId,
                                         @Path("staffId") String staffId,
                                         @Body PropertyValue propertyValue);

    /**
     * 获取联系人部门/角色
     */
    @GET("hipspfm/hippius/v1/contact/{organizationId}/permission/units")
    Observable<UnitInfo> getUnitsInfoOrg(@Path("organizationId") String organizationId, @Query("unitId") String unitId);


    /**
     * Takes no parameters and returns the whole list as CountryGroup entries. The two region
     * lookups below each take countryId and regionId as query parameters.
     */
    @GET("hipspfm/hippius/v1/countries/all")
    Observable<ArrayList<CountryGroup>> getCountryList();

    /**
     * 获取省
     */
    @GET("hpfm/v1/countries/regions")
    Observable<ArrayList<Region>> getRegionList(@Query("countryId") String countryId,
                                                @Query("regionId") String regionId);

    /**
     * 获取市/县
     */
    @GET("hpfm/v1/0/country/region")
    Observable<Region> getRegion(@Query("countryId") String countryId,
                                 @Query("regionId") String regionId);

    /**
     * 获取IM token
     */
    @GET("hipsmsg/v1/im/token")
    Observable<IMToken> getIMToken(@Query("platform") String platform);

    /**
     * 获取二维码信息
     */
    @GET("hipspfm/hippius/v1/{tenantId}/qrCode/listForAPP")
    Observable<ArrayList<QRCodeInfo>> getMyQRCode(@Path("tenantId") String tenantId);

    /**
     * 获取二维码
     */
    @POST
    Observable<QRCode> getQRCode(@Url String url, @Body QRCode body);

    /**
     * 保存名片
     */
    @POST("hipsam/hippius/v1/business_cards/self")
    Observable<Response<ResponseBody>> saveBussinessCard(@Query("cardId") String cardId);

    /**
     * 获取保存的名片
     */
    @GET("hipsam/hippius/v1/business_cards/self")
    Observable<BusinessCards> getSaveCard();

    /**
     * 获取所有保存的名片
     */
    @GET("hipsam/hippius/v1/business_cards")
    Observable<ArrayList<BusinessCards>> getBussinessCard();

    /**
     * 删除名片
     */
    @DELETE("hipsam/hippius/v1/business_cards/self")
    Observable<Response<ResponseBody>> deleteBussinessCard();

    /**
     * 名片消息分享
     */
    @POST("hipspfm/hippius/v1/employee-users/shareCard")
    Observable<ShareResponse> shareCallingCard(@Body ShareRequest shareRequest);

    /**
     * 解绑第三方账户的接口
     */
    @POST("iam/hzero/v1/user-open-account/unbind")
    Observable<Response<ResponseBody>> unBindThirdAccount(@Body ThirdPartUnbind thirdPartUnbind);

    /**
     * 校验旧密码
     */
    @GET("iam/hzero/v1/users/password/pre-validate")
    Observable<LastCheckKey> checkPassword(@Query("password") String password);

    /**
     * check a captcha for update phone
     */
    @Deprecated
    @GET("iam/hzero/v1/users/phone-new/validate-captcha")
    Observable<Response<ResponseBody>> validateCaptchaForUpdatePhone(@Query("lastCheckKey") String lastCheckKey,
                                                                     @Query("captchaKey") String captchaKey,
                                                                     @Query("captcha") String captcha,
                                                                     @Query("phone") String phone);

    /**
     * check a captcha for update phone
     */
    @GET("hipspfm/hippius/v1/users/phone-new/validate-captcha")
    Observable<UpdatePhoneValidateInfo> validateSMSCaptchaForUpdatePhone(@Query("lastCheckKey") String lastCheckKey,
                                                                     @Query("captchaKey") String captchaKey,
                                                                     @Query("captcha") String captcha,
                                                                     @Query("phone") String phone);

    /**
     * get a captcha for update phone
     */
    @Deprecated
    @GET("iam/hzero/v1/users/phone-new/send-captcha")
    Observable<Captcha> getCaptchaForUpdatePhone(@Query("lastCheckKey") String lastCheckKey,
                                                 @Query("phone") String phone);
    /**
     * get a captcha for update phone
     */
    @GET("/hipspfm-extend/hippius/v1/cux/users/phone-new/send-captcha")
    Observable<Captcha> getSMSCodeForUpdatePhone(@Query("lastCheckKey") String lastCheckKey,
                                                 @Query("phone") String phone,
                                                 @Query("internationalTelCode") String internationalTelCode,
                                                 @Query("captcha") String captcha,
                                                 @Query("captchaKey") String captchaKey);

    /**
     * update phone
     */
    @GET("hipspfm/hippius/v1/users/phone-new/update")
    Observable<Response<ResponseBody>> updatePhone(@Query("lastCheckKey") String lastCheckKey,
                                                   @Query("phone") String phone,
                                                   @Query("internationalTelCode") String internationalTelCode,
                                                   @Query("captcha") String captcha);

    /**
     * 加入租户
     */
    @PUT("hipspfm/hippius/v1/tenant/joinTenant")
    Observable<Response<ResponseBody>> joinTenant(@Body TenantEmployeeId tenantEmployeeId);

    /**
     * 设置主租户
     */
    @PUT("hipspfm/hippius/v1/tenant/setMasterTenant/{userId}/{organizationId}")
    Observable<Response<Void>> setMasterTenant(@Path("userId") String userId, @Path("organizationId") String organizationId);

}
