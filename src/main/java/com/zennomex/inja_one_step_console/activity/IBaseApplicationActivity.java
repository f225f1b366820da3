/*
 * Callbacks that the application-list presenter uses to deliver results to its screen: common
 * apps, main apps, category menus together with the common apps, unread menu info, a positioned
 * error message, and a successful menu sort.
 */
package com.zennomex.inja_one_step_console.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;

import java.util.ArrayList;

public interface IBaseApplicationActivity extends IBaseActivity {

  void onCommonApplications(ArrayList<Application> commonApps);

  void onMainApplications(ArrayList<Application> mainApps);

  /**
   * Category menus and common apps arrive in one call, so the screen can refresh both together.
   */
  void onCategoryMenus(ArrayList<Menus.CategoryMenus> categoryMenus,
      ArrayList<Application> commonApps);

  void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuIds);

  void onError(int position, String msg);

  void onSortMenuSuccess(String application);
}
