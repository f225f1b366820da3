/*
 * Declares an ARouter provider service through which other modules look up applications, tenants
 * and maintenance info without depending on the implementing module. Lookups key on application
 * code, menu or application id, URL or tenant id. For code and id, separate FromCache methods
 * exist beside the plain ones.
 */
package com.zennomex.baselibrary.communication;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.InjaOrganization;

import java.util.ArrayList;

public interface IAppsProvider extends IProvider {
    void refreshUnReadNum();

    void refresh();

    Application getApplicationByCode(String code);

    Application getApplicationFromCacheByCode(String code);

    Application getApplicationFromCacheById(String id);

    AppAdsInfo2 getAppAdsInfo2(String menuId);

    ArrayList<Application> getApplicationsByUrl(String url);

    String getTenantIdByMenuId(String menuId);

    Application getApplicationById(String menuId);

    void init();

    InjaOrganization getTenantInfoByTenantId(String tenantId);

    InjaOrganization getTenantInfoByMenuId(String menuId);

    /**
     * Looks up by the pair of application code and tenant id, so the same code can resolve
     * differently per tenant.
     */
    Application getApplicationFromCacheByTID(String appCode, String tenantId);

    void setOrganizationId(String organizationCode, String organizationId);

    ArrayList<Application> getMineApplications();

    ArrayList<Application> getContactApplications();
    String getCommonApps(String userId);

    /**
     * maintenance
     */
    /**
     * @param menuId applicationId
     * @return MaintenanceInfo
     */
    AppMaintenanceList.MaintenanceInfo getMaintenanceInfoByMenuId(String menuId);
}
