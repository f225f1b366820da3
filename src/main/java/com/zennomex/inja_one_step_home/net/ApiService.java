/*
 * Declares the Retrofit GET endpoints that the home module's presenters call. Each method returns
 * an RxJava Observable, and the HTTP request is made only when something subscribes to it. The
 * @Query arguments become URL query pairs, and @Path("organizationId") fills the tenant segment of
 * the path. The home list endpoint returns the raw Response<ResponseBody> rather than a parsed
 * bean, because its caller caches and compares the body text itself.
 */
package com.zennomex.inja_one_step_home.net;

import com.zennomex.baselibrary.bean.BaseListRsp;
import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.bean.InjaSearchWorkFlowRsp;
import com.zennomex.baselibrary.bean.InviteTenderBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    //首页
    @GET("hocp/public/v1/content-info/tab-all-content")
    Observable<Response<ResponseBody>> getHomeItemList(@Query("moduleCode") String moduleCode,
                                                                            @Query("source") String source,
                                                                            @Query("lang") String lang);
    //工作流搜索
    @GET("hwkf/v1/{organizationId}/personal-process/task/page")
    Observable<InjaSearchWorkFlowRsp> getSearchWorkFlow(@Path("organizationId") String organizationId,
                                                        @Query("page") int page,
                                                        @Query("size") int size,
                                                        @Query("flowName") String flowName);

    /**
     * This overload hits the same path as the one above but has no page parameter, so the URL
     * carries only size and flowName. InjaSearchPresenter uses this form for its one-shot search,
     * and WorkFlowFragmentPresenter uses the paged form.
     */
    @GET("hwkf/v1/{organizationId}/personal-process/task/page")
    Observable<InjaSearchWorkFlowRsp> getSearchWorkFlow(@Path("organizationId") String organizationId,
                                                        @Query("size") int size,
                                                        @Query("flowName") String flowName);
    //查找子菜单及公告
    @GET("iam/v1/{organizationId}/cux-menus/queryApp-subMenu-notice")
    Observable<InjaSearchRsp> getSubmenuOrAnnouncement(@Path("organizationId") String organizationId,
                                                       @Query("query") String query,
                                                       @Query("flag") String flag);

    /**
     * This is the paged form of the submenu/notice query. ApplicationsFragmentPresenter calls it
     * with flag "0". InjaSearchPresenter uses the three-argument form above, with "0" for submenus
     * and "1" for notices.
     */
    @GET("iam/v1/{organizationId}/cux-menus/queryApp-subMenu-notice")
    Observable<InjaSearchRsp> getSubmenuOrAnnouncement(@Path("organizationId") String organizationId,
                                                       @Query("query") String query,
                                                       @Query("flag") String flag,
                                                       @Query("page") int page,
                                                       @Query("size") int size);
    //招标公告查询
    @GET("ssrc/v1/64/ynjt-ssrc-bid-headers/notice-query")
    Observable<BaseListRsp<InviteTenderBean>> getInviteTendersData(@Query("page") int page,
                                                                   @Query("size") int size,
                                                                   @Query("type") String type,
                                                                   @Query("keywords") String keywords,
                                                                   @Query("noticeFlag") int noticeFlag,
                                                                   @Query("winNoticeFlag") int winNoticeFlag);
    //招聘公告
    @GET("sslm/v1/0/supplier/recruit/queryRecruitNoticeList")
    Observable<BaseListRsp<InviteTenderBean>> getRecruitmentData(@Query("page") int page,
                                                                   @Query("size") int size,
                                                                   @Query("noticeType") String noticeType,
                                                                   @Query("keywords") String keywords);
}
