/*
 * Callback class for loads: the tenant and role lists come with the current entry's id and name,
 * and app and menu lists come as ArrayLists. Some callbacks also take a loadFromNet flag. Every
 * body is empty, so the result is the same whether a subclass overrides a callback or not.
 */
package com.zennomex.inja_one_step_console.callback;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;

import java.util.ArrayList;

/**
 * Receives the data AppCenter loads (tenants, roles, menus, unread counts). Every callback is
 * empty here, so a listener overrides only the ones it needs.
 */
public abstract class AppListener {

    /**
     * The tenant list comes together with the current tenant's id and name, as the caller passes
     * them; onRoles below has the same shape for roles.
     */
    public void onOrganization(ArrayList<InjaOrganization> organizations, String currentId, String currentName, boolean loadFromNet) {
    }

    public void onRoles(ArrayList<InjaRole> roles, String currentId, String currentName, boolean loadFromNet) {
    }

    public void onCommonApplications(ArrayList<Application> applications) {
    }

    public void onMainApplications(ArrayList<Application> applications, boolean loadFromNet) {
    }

    public void onCategoryMenus(ArrayList<Menus.CategoryMenus> categoryMenus) {
    }

    public void onMineApplications(ArrayList<Application> applications) {
    }

    public void onContactApplication(ArrayList<Application> applications) {
    }

    public void onHotApplications(ArrayList<Application> applications) {
    }

    public void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuUnReadInfos) {
    }

    public void onMaintenanceInfoAccept() {
    }

    public void onComplete(boolean isRefresh) {
    }

    /**
     * This reports a failure as a numeric code with a message; nothing here reads or maps the
     * code.
     */
    public void onError(int code, String message) {
    }
}
