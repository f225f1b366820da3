/*
 * Declares, as a Retrofit interface, the REST endpoints the console calls; RetrofitClient turns it
 * into a service object. Each method returns an RxJava Observable, so a request is sent only when
 * a caller subscribes, and the caller picks threads with subscribeOn and observeOn. Path arguments
 * fill the braces in the URL, Query arguments become URL parameters and Body arguments are
 * serialized as the request payload. The endpoints cover ads, banners, menus and unread counts,
 * roles and tenant switching, workflow tasks, dashboard cards, messages, user info and menu
 * ordering.
 */
package com.zennomex.inja_one_step_console.net;

import com.zennomex.baselibrary.bean.AppAdsInfo;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Banner;
import com.zennomex.baselibrary.bean.BaseListRsp;
import com.zennomex.baselibrary.bean.ConsoleDashboardData;
import com.zennomex.baselibrary.bean.InjaConsoleAssemblyRsp;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.bean.InjaPersonTaskList;
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.bean.InjaTask;
import com.zennomex.baselibrary.bean.InjaTaskRequestBody;
import com.zennomex.baselibrary.bean.InjaUserInfo;
import com.zennomex.baselibrary.bean.InjaWorkFlowCount;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.ScanLoginResult;
import com.zennomex.baselibrary.dto.SortMenuInfo;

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

/**
 * Holds no state; each call builds one independent HTTP request whose relative path is resolved
 * against the base URL set up in RetrofitClient.
 */
public interface ApiService {
    /**
     * 获取广告页面数据
     * @param organizationId 组织id
     * @return appAdsInfo
     */
    @Deprecated
    @GET("hipsam/hippius/v1/ads/checkStatus")
    Observable<AppAdsInfo> getAppAdsInfo(@Query("organizationId") String organizationId);

    /**
     * 获取广告页面数据
     * @param organizationId 组织id
     * @return appAdsInfo
     */
    @GET("hipsam/hippius/v1/ads/checkStatusV2")
    Observable<java.util.ArrayList<AppAdsInfo2>> getAppAdsInfo2(@Query("organizationId") String organizationId);

    /**
     * 获取应用菜单
     * @return menu
     */
    @GET("hipssm/hippius/v1/submenu/appUpdateSceForOneToMany")
    Observable<Menus> getMenus();

    /**
     * 获取应用菜单
     * @return menu
     */
    @GET("hipssm/hippius/v1/submenu/appUpdateSceForOne")
    Observable<Menus> getMenu();

    /**
     * 获取角色列表
     * @param lang 语言
     * @param organizationId 组织Id
     * @param currentTenantId 当前租户id
     * @param unionLabel 是否包含继承角色
     * @return ArrayList<InjaRole>
     */
    @GET("iam/hzero/v1/member-roles/self-roles")
    Observable<ArrayList<InjaRole>> getRoleList(
            @Query("lang") String lang,
            @Query("organizationId") String organizationId,
            @Query("currentTenantId") String currentTenantId,
            @Query("unionLabel") boolean unionLabel
    );

    /**
     * 获取banner
     * @param showType 显示的地方
     * @param organizationId 组织id
     * @return ArrayList<Banner>
     */
    @GET("hipsam/hippius/v1/banner/getBannerOrSplash")
    Observable<ArrayList<Banner>> getBannerOrSplash(
            @Query("showType") String showType,//splash welcome TOP
            @Query("organizationId") String organizationId);

    /**
     * 获取各个组件对应的未读信息数量
     * @param menuIds 应用ids
     * @return ArrayList<MenuUnReadInfo>
     */
    @GET("hipssm/hippius/v1/subapp-messages/list")
    Observable<ArrayList<MenuUnReadInfo>> getMenuUnReadInfos(@Query("menuIds") String menuIds);

    /**
     * 获取应用维护列表
     * @return appMaintenanceList
     */
    @GET("hipssm/hippius/v1/menuMaintenance/getMenuMaintenance")
    Observable<ArrayList<AppMaintenanceList>> getMaintenanceList();

    /**
     * 获取代办
     * @param organizationId 组织id
     */
    @GET("hwkf/v1/{organizationId}/personal-process/flowCount")
    Observable<InjaWorkFlowCount> getWorkFLowCount(@Path("organizationId")String organizationId);

    /**
     * 获取代办
     * @param organizationId 组织id
     */
    @GET("hwkf/v1/{organizationId}/personal-process/flowLatest")
    Observable<InjaTask> getNewPersonWorkFLowList(@Path("organizationId")String organizationId);

    /**
     * 获取扫码登录状态
     * @param qrCodeId 二维码id
     * @param type 电脑mobile
     * @return scanLoginResult
     */
    @POST("oauth/api/user/scanCode")
    Observable<ScanLoginResult> scanLogin(@Query("qrCodeId") String qrCodeId, @Query("type") String type);

    /**
     * 获取工作流列表
     * @param organizationId 组织id
     * @param injaTaskRequestBody injaTaskRequestJson
     */
    @POST("hwkf/v1/{organizationId}/m/personal-process/flow-list")
    Observable<InjaPersonTaskList> getPersonWorkFLowList(@Path("organizationId")String organizationId, @Body InjaTaskRequestBody injaTaskRequestBody);

    /**
     * Takes no parameters; only the self-tenants path shapes the request, and the result is a list
     * of InjaOrganization.
     */
    @GET("iam/hzero/v1/users/self-tenants")
    Observable<ArrayList<InjaOrganization>> getInjaOrganizations();

    /**
     * Returns the raw retrofit Response, so the caller can read the HTTP status and the
     * unconverted body; the tenant id goes in the query string of a PUT with no body.
     */
    @PUT("iam/v1/users/tenant-id")
    Observable<Response<ResponseBody>> setHzeroOrganization(@Query("tenantId") String tenantId);

    /**
     * With a Void body type only the HTTP status and headers are usable; userId and organizationId
     * fill the two path segments in that order.
     */
    @PUT("hipspfm/hippius/v1/tenant/setMasterTenant/{userId}/{organizationId}")
    Observable<Response<Void>> setMasterTenant(@Path("userId") String userId, @Path("organizationId") String organizationId);

    /**
     * Same shape as setHzeroOrganization: a bodiless PUT with roleId in the query string,
     * returning the raw Response unconverted.
     */
    @PUT("iam/v1/users/roles")
    Observable<Response<ResponseBody>> setHzeroRole(@Query("roleId") String roleId);

    /**
     * Uses the same URL as getRoleList but sends none of its lang, organizationId, currentTenantId
     * or unionLabel parameters.
     */
    @GET("iam/hzero/v1/member-roles/self-roles")
    Observable<ArrayList<InjaRole>> getInjaRoles();

    /**
     * The role id becomes the last path segment of the card catalog URL.
     */
    @GET("hpfm/v1/cux-role-card-catalogs/{roleId}")
    Observable<InjaConsoleAssemblyRsp> getConsoleAssemblyList(@Path("roleId") String roleId);

    /**
     * Two organization values are sent: organizationId in the path and tenantId in the query, so
     * the caller supplies both. Results arrive wrapped in BaseListRsp.
     */
    @GET("mrpt/v1/{organizationId}/report-applications/listApplicationMobile")
    Observable<BaseListRsp<ConsoleDashboardData>> getDashBoardDataList(
            @Path("organizationId") String organizationId,
            @Query("tenantId") String tenantId,
            @Query("cardClassification") String cardClassification
    );

    /**
     * All five values go in the query string. Retrofit writes count as decimal text and ignoreBase
     * as true or false, and leaves out a String parameter whose value is null.
     */
    @GET("hipsmsg/v1/appMessages/user/newestTwoMessages")
    Observable<ArrayList<Message>> getLatestChannelMessageList(
            @Query("direction") String direction,
            @Query("count") int count,
            @Query("organizationId") String organizationId,
            @Query("baseOnMsgId") String baseOnMsgId,
            @Query("ignoreBase") boolean ignoreBase);

    /**
     * Returns the current user's profile; the request carries no parameters.
     */
    @GET("iam/hzero/v1/users/self")
    Observable<InjaUserInfo> getInjaUserInfo();

    /**
     * hipssm/hippius/v1/submenuAttach/sortCommonMenu
     */
    @POST("hipssm/hippius/v1/submenuAttach/sortCommonMenu")
    Observable<com.zennomex.baselibrary.dto.Response> sortCommonMenu(@Body SortMenuInfo sortMenuInfo);

    /**
     * hipssm/hippius/v1/submenuAttach/sortMainMenu
     */
    @POST("hipssm/hippius/v1/submenuAttach/sortMainMenu")
    io.reactivex.Observable<com.zennomex.baselibrary.dto.Response> sortAreaMenu(@retrofit2.http.Body SortMenuInfo sortMenuInfo);
}
