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
 * View side of the console: BaseApplicationPresenter reports AppCenter data and its own loads
 * through these methods.
 */
public interface IBaseApplicationFragment extends IBaseFragment {

    void onOrganizations(ArrayList<InjaOrganization> organizations, String currentId, String currentName, boolean loadFromNet);

    void onRoles(ArrayList<InjaRole> roles, String currentId, String currentName, boolean loadFromNet);

    void onShortcutApplications(ArrayList<Application> applications, boolean loadFromNet);

    void onCommonApplications(ArrayList<Application> applications);

    void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuUnReadInfos);

    void onCategoryMenus(ArrayList<Menus.CategoryMenus> categoryMenus);

    void onMaintenanceInfo();

    void onComplete(boolean isRefresh);

    void onError(int code, String message);

    void onBannerList(ArrayList<Banner> banners);

    void onBannerError();

    /**
     * Success and failure share this callback; isSuccess tells which case arrived.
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
