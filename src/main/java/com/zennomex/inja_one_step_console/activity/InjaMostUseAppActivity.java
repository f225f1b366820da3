/*
 * Shows the most-used applications from AppCenter in a list. Tapping a row opens that app, and
 * removing a row deletes its click record from the local greenDAO database. onBindView reads the
 * user, tenant and role ids from SPConfig, and these ids, together with the menu id, pick the
 * ClickMenu row that deleteApplication removes. The adapter is given the same mostUseAppList that
 * refresh fills and the remove callback shrinks, so each list change is followed by a notify call
 * on the adapter. The lifecycle overrides surround the super calls with trace calls.
 */
package com.zennomex.inja_one_step_console.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.ClickMenu;
import com.zennomex.baselibrary.greendao.gen.ClickMenuDao;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.R2;
import com.zennomex.inja_one_step_console.adapter.MostUseAppAdapter;
import com.zennomex.inja_one_step_console.presenter.InjaMostUseAppPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;

public class InjaMostUseAppActivity
    extends BaseAppActivity<InjaMostUseAppPresenter, IInjaMostUseAppActivity>
    implements IInjaMostUseAppActivity {

  /**
   * Filled by ARouter injection and passed to the adapter in onBindView, so injection must happen
   * before that point.
   */
  @Autowired
  IAppsProvider iAppsProvider;

  @BindView(R2.id.rv_list) RecyclerView rvMostUseList;

  private MostUseAppAdapter adapter;

  private ClickMenuDao clickMenuDao;
  private String userId;
  private String currentTenantId;
  private String roleId;
  /**
   * Created where it is declared, so the adapter can receive this list before refresh adds any
   * items.
   */
  private ArrayList<Application> mostUseAppList = new ArrayList<>();

  @Override protected Object setLayout() {
    return R.layout.inja_activity_most_use_app;
  }

  @Override protected void onBindView(Bundle savedInstanceState) {
    userId = SPConfig.getString("sp_userid", "");
    // The tenant and role default to null rather than empty, and deleteApplication treats null as
    // matching rows whose column is null.
    currentTenantId = SPConfig.getString("inja_current_tenant_id", null);
    roleId = SPConfig.getString("current_role_id", null);
    clickMenuDao = GreenDaoManager.getInstance().getDaoSession().getClickMenuDao();
    adapter = new MostUseAppAdapter(mostUseAppList, this, new MostUseAppAdapter.OnMostUseAppListener() {

      @Override public void onItemClick(int position) {
        openApplication(mostUseAppList.get(position));
      }

      @Override public void onItemRemove(int position) {
        // The database record is deleted using the item before it is removed from the list, and
        // then the adapter is told about that same position.
        deleteApplication(mostUseAppList.get(position));
        mostUseAppList.remove(position);
        adapter.notifyItemRemoved(position);
      }
    }, iAppsProvider);
    rvMostUseList.setLayoutManager(new LinearLayoutManager(this));
    rvMostUseList.setAdapter(adapter);

    refresh();
  }

  private void deleteApplication(Application app) {
    // All four conditions must match. For example, with currentTenantId null and roleId "r1", the
    // query needs OrgId to be null and RoleId to equal "r1". greenDAO's unique() returns null when
    // no row matches and throws when more than one row matches.
    final ClickMenu clickMenu = clickMenuDao.queryBuilder()
        .where(ClickMenuDao.Properties.MenuId.eq(app.getMenuId()), ClickMenuDao.Properties.UserId.eq(userId),
            currentTenantId == null ? ClickMenuDao.Properties.OrgId.isNull() : ClickMenuDao.Properties.OrgId.eq(currentTenantId),
            roleId == null ? ClickMenuDao.Properties.RoleId.isNull() : ClickMenuDao.Properties.RoleId.eq(roleId)).unique();
    // If no record matches, nothing is deleted, but the caller still removes the row from the
    // list.
    if (clickMenu != null) {
      clickMenuDao.delete(clickMenu);
    }
  }

  private void refresh() {
    ArrayList<Application> originList = AppCenter.getInstance().getMostUseApp();
    // A null or empty result leaves the list as it is. Otherwise the items are appended without
    // clearing what is already there.
    if (originList != null && originList.size() > 0) {
      mostUseAppList.addAll(originList);
      adapter.notifyDataSetChanged();
    }
  }

  @Override protected int setStatusBarView() {
    // The status bar view id is taken from the base library's R, not from this module's R.
    return com.zennomex.baselibrary.R.id.status_bar_view;
  }

  @Override protected InjaMostUseAppPresenter createPresenter() {
    return null;
  }

  @Override protected IInjaMostUseAppActivity createView() {
    return null;
  }

  @Override protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String tag) {
    return null;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    TraceManager.startActivityTrace(getClass().getName());
    super.onCreate(savedInstanceState);
    AppInstrumentation.onActivityCreateEnd();
  }

  @Override protected void onRestart() {
    AppInstrumentation.onActivityRestartBegin(getClass().getName());
    super.onRestart();
    AppInstrumentation.onActivityRestartEnd();
  }

  @Override protected void onResume() {
    AppInstrumentation.onActivityResumeBegin(getClass().getName());
    super.onResume();
    AppInstrumentation.onActivityResumeEnd();
  }

  @Override protected void onStart() {
    AppInstrumentation.onActivityStartBegin(getClass().getName());
    super.onStart();
    AppInstrumentation.onActivityStartEnd();
  }
}
