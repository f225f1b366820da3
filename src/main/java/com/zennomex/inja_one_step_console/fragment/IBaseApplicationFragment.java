package com.zennomex.inja_one_step_console.fragment;

import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Banner;
import com.zennomex.baselibrary.bean.BaseListRsp;
import com.zennomex.baselibrary.bean.ConsoleDashboardData;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.bean.InjaTask;
import com.zennomex.baselibrary.bean.InjaWorkFlowCount;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.inja_one_step_console.bean.ConsoleData;

import java.util.ArrayList;

/**
 * View side of the applications screen; the presenter reports each load result through these
 * methods.
 */
public interface IBaseApplicationFragment extends IBaseFragment {
    /**
     * 获得应用数据
     */
    void onCommonApplications(ArrayList<Application> all);

    /**
     * 获得快捷的应用数据
     */
    void onShortcutApplications(ArrayList<Application> shortcut, boolean loadFromNet);

    /**
     * 获取到广告
     */
    void onBannerList(ArrayList<Banner> banner);

    /**
     * 获取广告失败
     */
    void onBannerError();

    /**
     * 数据加载完毕
     */
    void onComplete(boolean isRefresh);

    /**
     * 维护信息获取回来
     */
    void onMaintenanceInfo();

    /**
     * 加载失败
     *
     * @param requestCode 请求码
     * @param msg         提示信息
     */
    void onError(int requestCode, String msg);

    /**
     * 加载未读消息个数成功
     */
    void onMessageUnReadCountSuccess(String menuResource);

    /**
     * 加载未读消息个数失败
     */
    void onMessageUnReadCountError();

    /**
     * 加载机构列表
     *
     * @param organizations 机构列表
     */
    void onOrganizations(ArrayList<InjaOrganization> organizations, String currentId, String currentName, boolean loadFromNet);

    void onRoles(ArrayList<InjaRole> roles, String currentId, String currentName, boolean loadFromNet);

    void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuUnReadInfos);

    void onCategoryMenus(ArrayList<Menus.CategoryMenus> categoryMenus);

    /**
     * Success and failure share this one callback; isSuccess tells which case arrived.
     */
    void onAppAdsInfo(boolean isSuccess, ArrayList<AppAdsInfo2> appAdsInfoList, String errorMessage);

    void doConsoleListSuccess(ArrayList<ConsoleData> data);

    void onGetRoleListSuccess(ArrayList<InjaRole> roles);

    void onGetRoleListError();

    /**
     * Also called with null when the request fails.
     */
    void getPersonTaskSuccess(InjaTask task);

    /**
     * Also called with null when the request fails.
     */
    void getWorkFlowCountSuccess(InjaWorkFlowCount count);

    void doDashboardDataSuccess(BaseListRsp<ConsoleDashboardData> rsp);
}
