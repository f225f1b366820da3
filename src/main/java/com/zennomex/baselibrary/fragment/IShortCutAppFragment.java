package com.zennomex.baselibrary.fragment;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.InjaOrganization;

/**
 * Contract for a fragment that hosts shortcut apps in a web view switchable between small and full
 * screen.
 */
public interface IShortCutAppFragment {


    boolean onBackPressedSupport();

    /**
     * 切换到小屏幕web
     */
    void smallScreenWeb();

    /**
     * 切换到全屏web
     *
     * @param screenOrientation web 的方向
     */
    void fullScreenWeb(int screenOrientation);

    /**
     * 当前是否为全屏web
     */
    boolean isFullScreenWeb();

    /**
     * 添加快捷应用下载监听
     *
     * @param position       位置
     * @param application    当前正在下载的快捷应用
     */
    void addShortCutAppDownloadListener(int position, Application application);

    /**
     * 获取当前组织
     *
     * @return 组织
     */
    InjaOrganization getOrganization();


    /**
     * Optional to implement; the default does nothing.
     */
    default void setScreenWebHeight(int screenWidth, int screenHeight){
    }

    /**
     * 获取当前租户id
     *
     * @return 组织id
     */
    String getTenantId();
}
