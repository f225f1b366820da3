/*
 * Callbacks the presenter uses to deliver common apps, category menus together with common apps,
 * typed error messages and the message for a successful sort.
 */
package com.zennomex.yndt.applications.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Menus;

import java.util.ArrayList;

public interface IBaseApplicationActivity extends IBaseActivity {

    void onCommonApplications(ArrayList<Application> list);

    void onCategoryMenus(ArrayList<Menus.CategoryMenus> list, ArrayList<Application> commonApp);

    /**
     * The type code lets implementations tell apart which request failed.
     */
    void onError(int type, String message);

    void onSortMenuSuccess(String msg);
}
