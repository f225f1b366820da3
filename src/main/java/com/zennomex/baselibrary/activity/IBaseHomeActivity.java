/*
 * Contract a home screen exposes to its pages: listeners that are told about tenant and role
 * changes, badge counts set on the app icon, by tab index or by app code, tab bar visibility,
 * theme switching, setting the current tenant and role, and handing a request code to the fragment
 * that launched a sub-page.
 */
package com.zennomex.baselibrary.activity;

import androidx.fragment.app.Fragment;

public interface IBaseHomeActivity extends IBaseActivity {

    /**
     * Listeners added through addTenantChangeListener get both callbacks, one for a tenant switch
     * with its id and name and one for a role switch with its id.
     */
    interface OnTenantChangeListener {
        void onTenantChange(String tenantId, String tenantName);

        void onRoleChange(String roleId);
    }

    void addTenantChangeListener(OnTenantChangeListener listener);

    void removeTenantChangeListener(OnTenantChangeListener listener);

    /**
     * 设置应用角标数量
     */
    void setAppBadgeCount(int count);

    /**
     * @param index        索引
     * @param messageCount 消息数量
     */
    void setBadgeViewCount(int index, int messageCount);

    /**
     * Same as the index form, but the badge is found by app code instead of tab position.
     */
    void setBadgeViewCount(String appCode, int messageCount);

    void setTabBarVisible(boolean visible);

    void updateAppTheme(String themeName);

    void setCurrentTenant(String tenantId, String tenantName);

    /**
     * @param requestCode      请求码
     * @param launcherFragment 拉起子页面的启动页面
     */
    void requestResult(int requestCode, Fragment launcherFragment);

    /**
     * 刷新首页
     */
    void refreshHomePage();

    void setRoleId(String roleId);
}
