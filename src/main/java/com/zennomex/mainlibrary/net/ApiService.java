/*
 * Declares the Retrofit endpoints that the main library calls. They cover the current user and
 * contact details per tenant, company and personal verification status, device registration and
 * device status, and update checks. They also cover the survey call, changing language, tenant or
 * role, mourning dates, the tenant theme, and banner or splash adverts. Each method returns an
 * RxJava Observable, and with Retrofit's RxJava adapter the request runs on subscription. Relative
 * paths resolve against the base URL of the Retrofit instance that creates the service.
 */
package com.zennomex.mainlibrary.net;

import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.bean.AppTheme;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaConfigBean;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserDeviceStatus;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.DeviceInfo;
import com.zennomex.baselibrary.dto.DeviceResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Takes no id because the path asks for "self", so the user returned depends on what the
     * request itself carries.
     */
    @GET("iam/hzero/v1/users/self")
    Observable<UserInfo> getUserInfo();

    @GET("iam/hzero/v1/users/{userId}/info")
    Observable<UserInfo> getUserInfo(@Path("userId") String userId);

    /**
     * Differs from getUserInfo(String) only by the "0" path segment; the caller chooses which of
     * the two to use.
     */
    @GET("iam/hzero/v1/0/users/{userId}/info")
    Observable<UserInfo> getUserInfoOrg(@Path("userId") String userId);

    @GET("hipspfm/hippius/v1/contact/detailV2")
    Observable<ArrayList<TenantUserInfo>> getTenantUserInfos(@Query("employeeId") String employeeId,
                                                             @Query("tenantId") String tenantId);

    /**
     * Same query parameters as getTenantUserInfos, with a "0" segment in the path.
     */
    @GET("hipspfm/hippius/v1/contact/0/detail")
    Observable<ArrayList<TenantUserInfo>> getTenantUserInfosOrg(@Query("employeeId") String employeeId,
                                                                @Query("tenantId") String tenantId);

    /**
     * The leading "/" makes Retrofit resolve this path against the host root, which drops any path
     * part of the base URL, unlike every other endpoint here. appFlag=true is fixed in the
     * template, and organizationId is filled into the path.
     */
    @GET("/hijom/v1/{organizationId}/oss/enterprise-basic/current/detail?appFlag=true")
    Observable<InjaCompanyVerifyStatus> getCompanyVerifyInfo(@Path("organizationId") String organizationId);

    @GET("hijom/v1/oss/personal-auth-flows/self/details-app")
    Observable<InjaSavePersonVerifyResponse> getPersonVerifyInfo();

    /**
     * The DeviceInfo object is serialised by the Retrofit converter and sent as the request body.
     */
    @POST("hipsdv/hippius/v1/device/collectDevice")
    Observable<DeviceResponse> collectDevice(@Body DeviceInfo deviceInfo);

    /**
     * Parameter names differ from the query keys: packageName is sent as bundleId, version as
     * edition, pt as platform and deviceId as ime.
     */
    @GET("hipsam/hippius/v1/apps/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdate(@Query("bundleId") String packageName,
                                                  @Query("edition") String version,
                                                  @Query("platform") String pt,
                                                  @Query("ime") String deviceId,
                                                  @Query("deviceBrand") String deviceBrand);

    /**
     * Same query keys as checkAppUpdate; only the "0" path segment differs.
     */
    @GET("hipsam/hippius/v1/0/apps/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdateOrg(@Query("bundleId") String packageName,
                                                     @Query("edition") String version,
                                                     @Query("platform") String pt,
                                                     @Query("ime") String deviceId,
                                                     @Query("deviceBrand") String deviceBrand);

    /**
     * Response<Void> discards any body, so only the HTTP status reaches the caller.
     */
    @POST("hipsst/hippius/v1/survey/collectUserSurvey")
    Observable<Response<Void>> collectUserSurvey();

    /**
     * The new value travels only as a query parameter of the PUT. Response<ResponseBody> hands the
     * caller the status and the raw, unconverted body.
     */
    @PUT("iam/hzero/v1/users/default-language")
    Observable<Response<ResponseBody>> setHzeroLanguage(@Query("language") String language);

    @GET("hipsam/hippius/v1/config/mourning-date")
    Observable<ArrayList<InjaConfigBean>> getDateOfMourning();

    @GET("hipsam/hippius/v1/theme/{tenantId}")
    Observable<AppTheme> getAppTheme(@Path("tenantId") String tenantId);

    @GET("hipsam/hippius/v1/banner/getBannerOrSplash")
    Observable<ArrayList<AdsInfo>> getBannerOrSplash(@Query("showType") String showType,
                                                     @Query("type") String type,
                                                     @Query("organizationId") String organizationId);

    /**
     * Like setHzeroLanguage, the value is sent only as a query parameter, and the raw response
     * comes back unconverted.
     */
    @PUT("iam/v1/users/tenant-id")
    Observable<Response<ResponseBody>> setHzeroOrganization(@Query("tenantId") String tenantId);

    @PUT("iam/v1/users/roles")
    Observable<Response<ResponseBody>> setHzeroRole(@Query("roleId") String roleId);

    /**
     * The device identifier goes under the query key "ime", the same key checkAppUpdate uses.
     */
    @GET("hipsdv/hippius/v1/deviceOperation/getFlagByUserAndDevice")
    Observable<UserDeviceStatus> getUserDeviceStatus(@Query("ime") String ime);
}
