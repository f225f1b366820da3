package com.zennomex.inja_one_step_console;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.communication.IAppsProvider;

import java.util.ArrayList;

/**
 * IAppsProvider for other modules, found by ARouter through the interface. It holds no state of
 * its own: every call goes to the AppCenter singleton, so the listeners registered there and the
 * data handed out here are the same. ARouter builds this class with its public no-argument
 * constructor, which AppCenter (a singleton with a private constructor) does not offer.
 */
@Route(path = "/apps/appsprovider")
public class AppsProvider implements IAppsProvider {

    private final Gson mGson = new Gson();

    @Override
    public void init(Context context) {
    }

    private AppCenter center() {
        return AppCenter.getInstance();
    }

    @Override
    public void refreshUnReadNum() {
        center().getMenuUnReadInfos();
    }

    @Override
    public void refresh() {
        center().refresh();
    }

    @Override
    public Application getApplicationByCode(String code) {
        return center().getApplicationByCode(code);
    }

    @Override
    public Application getApplicationFromCacheByCode(String code) {
        return center().getApplicationFromCacheByMenuCode(code);
    }

    @Override
    public Application getApplicationFromCacheById(String id) {
        return center().getApplicationFromCacheByMenuId(id);
    }

    @Override
    public AppAdsInfo2 getAppAdsInfo2(String menuId) {
        return center().getAppAdsInfo(menuId);
    }

    @Override
    public ArrayList<Application> getApplicationsByUrl(String url) {
        return center().getApplicationsByUrl(url);
    }

    @Override
    public String getTenantIdByMenuId(String menuId) {
        return center().getTenantIdByMenuId(menuId);
    }

    @Override
    public Application getApplicationById(String menuId) {
        return center().getApplicationById(menuId);
    }

    @Override
    public void init() {
        center().init();
    }

    @Override
    public InjaOrganization getTenantInfoByTenantId(String tenantId) {
        return center().getTenantInfoByTenantId(tenantId);
    }

    @Override
    public InjaOrganization getTenantInfoByMenuId(String menuId) {
        return center().getTenantInfoByMenuId(menuId);
    }

    @Override
    public Application getApplicationFromCacheByTID(String appCode, String tenantId) {
        return center().getApplicationFromCacheByTID(appCode, tenantId);
    }

    /**
     * AppCenter keys tenants by id and keeps a display name beside it; the code given here stands
     * in for that name.
     */
    @Override
    public void setOrganizationId(String organizationCode, String organizationId) {
        center().setCurrentOrgId(organizationId, organizationCode);
    }

    @Override
    public ArrayList<Application> getMineApplications() {
        return center().getMineApplications();
    }

    @Override
    public ArrayList<Application> getContactApplications() {
        return center().getContactApplications();
    }

    /**
     * The current tenant's common apps as JSON. AppCenter holds only the signed-in user's menus,
     * so userId selects nothing further.
     */
    @Override
    public String getCommonApps(String userId) {
        return mGson.toJson(center().getCommonApps());
    }

    @Override
    public AppMaintenanceList.MaintenanceInfo getMaintenanceInfoByMenuId(String menuId) {
        return center().getMaintenanceInfoByMenuId(menuId);
    }
}
