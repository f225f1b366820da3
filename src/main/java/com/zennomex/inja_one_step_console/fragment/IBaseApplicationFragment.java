package com.zennomex.yndt.applications.fragment;

import com.zennomex.baselibrary.bean.AppAdsInfo;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Banner;
import com.zennomex.baselibrary.bean.Organization;
import com.zennomex.baselibrary.fragment.IBaseFragment;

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
    void onShortcutApplications(ArrayList<Application> shortcut);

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
    void onComplete();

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
    void onOrganizations(ArrayList<Organization> organizations);

    /**
     * Success and failure share this one callback; isSuccess tells which case arrived.
     */
    void onAppAdsInfo(boolean isSuccess, AppAdsInfo appAdsInfo, String errorMessage);
}
