/*
 * Extends the base screen with opening sub-applications of four menu types: online pages open in a
 * web screen, while local, React Native and cloud packages open from their installed folder or are
 * first offered for download when the installed version differs. Each open checks the subclass's
 * maintenance info, counts the click per user, tenant and role in the local database and reports
 * the menu to the server. Installed packages are read from the TApplication table into cacheAppMap
 * at creation and again when download events with status 2 or 4 arrive on RxBus. Downloads run in
 * AppDownloadService, and a floating progress view tagged with the download URL follows their
 * events.
 */
package com.zennomex.baselibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.MenuId;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.ClickMenu;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.baselibrary.greendao.gen.ClickMenuDao;
import com.zennomex.baselibrary.greendao.gen.TApplicationDao;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.service.AppDownloadService;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FloatDownloadProgressView;
import com.zennomex.baselibrary.widget.Image3Dialog;
import com.zennomex.baselibrary.widget.InjaSubAppUpdateDialog;
import com.zennomex.webview.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import retrofit2.Response;

/**
 * 子应用打开、下载和更新的基础Activity
 */
public abstract class BaseAppActivity<P extends BasePresenter<V>, V extends IBaseActivity> extends BaseActivity<P, V> {
    private static final String TAG = "BaseAppActivity";
    private ApiService apiService;

    private String userId;
    //租户ID
    private String currentTenantId;
    //角色ID
    private String roleId;


    private TApplicationDao applicationDao;
    //用于缓存数据库城的子应用数据 key ：子应用ID
    private ArrayMap<String, TApplication> cacheAppMap = new ArrayMap<String, TApplication>();
    private ClickMenuDao clickMenuDao;
    /**
     * One Intent is shared by every download request; callers overwrite its extras before each
     * startService.
     */
    private Intent downloadIntent;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DAOs, cache and download subscription are set up before super.onCreate because that call
        // runs onBindView, where subclasses may already open applications or call needUpdate.
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        applicationDao = GreenDaoManager.getInstance().getDaoSession().getTApplicationDao();
        initCacheAppMap();
        //订阅应用下载事件
        compositeDisposable.add(RxBus.get().register(AppDownloadEvent.class, AndroidSchedulers.mainThread(), new Consumer<AppDownloadEvent>() {
            @Override
            public void accept(AppDownloadEvent appDownloadEvent) throws Exception {
                onDownloadUpdate(appDownloadEvent);
            }
        }));
        clickMenuDao = GreenDaoManager.getInstance().getDaoSession().getClickMenuDao();
        super.onCreate(savedInstanceState);
    }

    //子应用的未读数清零的时候需要刷新红点 或者更多和移动应用是否有新的应用更新
    private boolean needRefreshUnReadNum;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so one open triggers only one refresh, on the next resume of
        // this screen.
        if (needRefreshUnReadNum) {
            needRefreshUnReadNum = false;
            refreshUnReadNum();
        }
    }

    //子应用更多和移动应用的未读数据、
    protected void refreshUnReadNum() {

    }


    /**
     * 应用更新
     *
     * @param appDownloadEvent
     */
    public void onDownloadUpdate(AppDownloadEvent appDownloadEvent) {
        // Status 2 and 4 reload the installed-package cache so needUpdate and hasOldVersion see
        // the new version; every status then goes on to the floating view.
        if (appDownloadEvent.getStatus() == 2 || appDownloadEvent.getStatus() == 4) {
            initCacheAppMap();
        }
        updateFloatProgressStatus(appDownloadEvent);
    }

    /**
     * Finds the floating view by its tag, which showFloatProgress sets to the download URL; when
     * no view was added for that URL, as when downloading without isAsLoad, nothing changes.
     */
    private void updateFloatProgressStatus(AppDownloadEvent event) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        FrameLayout contentContainer = (FrameLayout) viewGroup;
        //先找到 Tag 为 URL 的View
        FloatDownloadProgressView floatDownloadProgressView = (FloatDownloadProgressView) contentContainer.findViewWithTag(event.getUrl());
        if (null != floatDownloadProgressView) {
            if (event.getStatus() == 2) {
                // A status-2 event arriving after the fade has begun sees alpha below 1, so the
                // success toast shows once.
                if (floatDownloadProgressView.getAlpha() == 1.0f) {
                    Toast(Utils.getString(R.string.base_download_success));
                }
                floatDownloadProgressView.animate().alpha(0f).setDuration(600);
                // Removal is delayed by the same 600 ms as the fade, so the view vanishes after the
                // animation ends. The view is then removed from the container.
                floatDownloadProgressView.postDelayed(() -> contentContainer.removeView(floatDownloadProgressView), 600);
            } else if (event.getStatus() == 0) {
                // Status 0 carries progress; any other status leaves the view as it is.
                floatDownloadProgressView.setProgress(event.getProgress());
            }
        }
    }

    private void onSurveyError(Throwable throwable) {
        // Survey failures are only logged; a null message is logged as the text null.
        LogUtils.e(TAG, throwable.getMessage() + "");
    }

    private void onSurveyAccept(Response<Void> response) {

    }

    /**
     * Shown instead of opening when getMaintenanceInfo returns an entry, with that entry's
     * description as content.
     */
    private void showMaintenanceDialog(AppMaintenanceList.MaintenanceInfo info) {
        new Image3Dialog.Builder()
                .setMainImgRes(R.drawable.base_submenu_maintenance)
                .setMainTitle(Utils.getString(R.string.base_system_maintenance))
                .setContent(info.getMaintenanceDescribe())
                .build(this).show();
    }

    @Override
    protected P getPresenter() {
        return super.getPresenter();
    }

    /**
     * 打开应用
     *
     * @param application
     */
    protected void openApplication(Application application) {
        // When Utils.isFastClick() returns true the call does nothing; the two-argument overload
        // has no such check.
        if (Utils.isFastClick()) {
            return;
        }
        openApplication(application, false);
    }

    /**
     * 打开应用
     *
     * @param application
     * @param isAsLoad    是否是框条形式展示
     */
    protected void openApplication(Application application, boolean isAsLoad) {
        // Only apps with messageShowFlag 1 mark the unread count for refresh on the next onResume.
        if (1 == application.getMessageShowFlag()) {
            //子应用
            needRefreshUnReadNum = true;
        }

        AppMaintenanceList.MaintenanceInfo info = getMaintenanceInfo(application.getMenuId());

        // Maintenance blocks the open before any click is counted or survey sent.
        if (null != info) {
            showMaintenanceDialog(info);
            return;
        }

        // 统计点击次数
        clickApp(application);

        // Types are compared lower-cased, so "Online" and "ONLINE" match; an unknown type opens
        // nothing but still clears the extras below.
        if ("online".equals(application.getMenuType().toLowerCase())) {
            //在线模式
            collectSubMenuSurvey(application.getMenuId());
            // The current orientation is passed to WebActivity along with the URL and the
            // application.
            int orientation = this.getResources().getConfiguration().orientation;
            WebActivity.startActivity(this, application.getMenuResource(), application, orientation);
        } else if ("local".equals(application.getMenuType().toLowerCase())) {
            //离线模式
            boolean currentNeedUpdate = needUpdate(application);
            // local, react and cloud share one rule: if needUpdate is true the update dialog
            // replaces the open, otherwise the installed copy opens directly.
            if (currentNeedUpdate) {
                //需要更新
                showDialog(application, isAsLoad);
            } else {
                openOfflineApp(application);
            }
        } else if ("react".equals(application.getMenuType().toLowerCase())) {
            //react native 本地模式
            boolean currentNeedUpdate = needUpdate(application);
            if (currentNeedUpdate) {
                //需要更新
                showDialog(application, isAsLoad);
            } else {
                openReactNativeApp(application);
            }
        } else if ("cloud".equals(application.getMenuType().toLowerCase())) {
            //小程序APP
            boolean currentNeedUpdate = needUpdate(application);
            if (currentNeedUpdate) {
                //需要更新
                showDialog(application, isAsLoad);
            } else {
                openCloudAdapterApp(application);
            }
        }
        // Extras are one-shot: clearing them on the passed object means a later open of the same
        // Application does not resend push, banner or argument data.
        application.setPushExtra(null);
        application.setBannerSplashExtra(null);
        application.setArgsExtra(null);
    }

    private void clickApp(Application application) {
        // userId is read from preferences once and kept in the field; tenant and role are re-read
        // on every click.
        if (StringUtils.isEmpty(userId)) {
            userId = SPConfig.getString("sp_userid", "");
        }
        currentTenantId = SPConfig.getString("inja_current_tenant_id", null);
        roleId = SPConfig.getString("current_role_id", null);
        // A null tenant or role is matched with isNull because SQL equality with NULL never holds;
        // unique() expects at most one row per menu, user, tenant and role.
        ClickMenu clickMenu = clickMenuDao.queryBuilder()
                .where(ClickMenuDao.Properties.MenuId.eq(application.getMenuId()),
                        ClickMenuDao.Properties.UserId.eq(userId),
                        null == currentTenantId ? ClickMenuDao.Properties.OrgId.isNull() : ClickMenuDao.Properties.OrgId.eq(currentTenantId),
                        null == roleId ? ClickMenuDao.Properties.RoleId.isNull() : ClickMenuDao.Properties.RoleId.eq(roleId)).unique();
        // A first click stores 1 and each later click adds one, so the third open of a menu saves
        // 3; insertOrReplace writes either case.
        if (null == clickMenu) {
            clickMenu = new ClickMenu();
            clickMenu.setOrgId(currentTenantId);
            clickMenu.setRoleId(roleId);
            clickMenu.setUserId(userId);
            clickMenu.setMenuId(application.getMenuId());
            clickMenu.setClickTimes(1L);
        } else {
            clickMenu.setClickTimes(clickMenu.getClickTimes() + 1);
        }
        clickMenuDao.insertOrReplace(clickMenu);
    }

    private void collectSubMenuSurvey(String menuId) {
        // The menu ID passes through Utils.en with a fixed second argument before being wrapped in
        // MenuId for the request.
        String encrypMenuId = Utils.en(menuId, "hipsst");
        MenuId mmId = new MenuId(encrypMenuId);
        // The request runs on the IO scheduler with results on the main thread; keeping the
        // disposable lets onDestroy cancel it.
        Disposable disposable = apiService.collectSubMenuSurvey(mmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSurveyAccept(response), throwable -> onSurveyError(throwable));
        compositeDisposable.add(disposable);
    }

    private void openOfflineApp(Application application) {
        collectSubMenuSurvey(application.getMenuId());
        TApplication tApp = cacheAppMap.get(application.getMenuId());
        if (null != tApp) {
            String path = tApp.getMenuDirPath() + File.separator + application.getMenuLocalPath();
            int orientation = this.getResources().getConfiguration().orientation;
            WebActivity.startActivity(this, "file://" + path, application, orientation);
        }
    }

    private void openReactNativeApp(Application application) {
        collectSubMenuSurvey(application.getMenuId());
        TApplication tApp = cacheAppMap.get(application.getMenuId());
        if (null != tApp) {
            String path = tApp.getMenuDirPath() + File.separator + application.getMenuLocalPath();
            // ARouter passes the bundle path, component name, one-shot extras and menu ID to the
            // React Native screen; the extras are still present because openApplication clears
            // them only after this call returns.
            ARouter.getInstance().
                    build("/reactnative/reactnativeactivity")
                    .withString("js_bundle_file",//js 的路径
                            path)
                    .withString("start_component",//注册的组件名
                            application.getAndroidComponentName())
                    .withString("push_extra", application.getPushExtra())//推送扩展信息
                    .withString("splash_banner_extra", application.getBannerSplashExtra())//启动页或横幅扩展信息
                    .withString("args_extra", application.getArgsExtra())
                    .withString("menuId", application.getMenuId())
                    .navigation();
        }
    }

    private void openCloudAdapterApp(Application application) {
        collectSubMenuSurvey(application.getMenuId());
        LogUtils.e(TAG, application.getMenuLocalPath() + "===");
        TApplication tApp = cacheAppMap.get(application.getMenuId());
        if (null != tApp) {
            String path = tApp.getMenuDirPath();
            // With no menuLocalPath the first entry listed in the installed folder is opened, and
            // File.listFiles gives entries in no guaranteed order; with a path, the folder and
            // config path are passed separately.
            if (StringUtils.isEmpty(application.getMenuLocalPath())) {
                File file = new File(path);
                if (file.exists() && file.isDirectory() && file.listFiles().length > 0) {
                    File childFile = file.listFiles()[0];
                    ARouter.getInstance()
                            .build("/runtime/adapter_act")
                            .withParcelable("application", application)
                            .withString("path", childFile.getAbsolutePath())
                            .navigation();
                }
            } else {
                ARouter.getInstance()
                        .build("/runtime/adapter_act")
                        .withParcelable("application", application)
                        .withString("path", tApp.getMenuDirPath())
                        .withString("config_path", application.getMenuLocalPath())
                        .navigation();
            }
            LogUtils.e(TAG, path + "====");
        }
    }


    /**
     * Subclasses return a non-null entry to block opening that menu and show the maintenance
     * dialog.
     */
    protected abstract AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId);

    protected int getPageColor() {
        return 0;
    }

    /**
     * Any cached row for the menu counts as an installed old version, whatever its version string.
     */
    protected boolean hasOldVersion(String menuId) {
        TApplication tApp = cacheAppMap.get(menuId);
        return null != tApp;
    }

    private void showDialog(Application application, boolean isAsLoad) {
        boolean hasOldVersion = hasOldVersion(application.getMenuId());
        // An installed copy gets update wording; none gets new-app download wording.
        String title = hasOldVersion ? Utils.getString(R.string.base_find_new_version) : Utils.getString(R.string.base_find_new_submenu);
        String okText = hasOldVersion ? Utils.getString(R.string.base_update_now) : Utils.getString(R.string.base_download);
        new InjaSubAppUpdateDialog.Builder()
                .setTitle(title)
                .setContent(application.getVersionDesc())
                .setOkText(okText)
                .setOnOkClickListener(new InjaSubAppUpdateDialog.SubAppUpdateDialogClickListener() {
                    @Override
                    public void onOkClick() {
                        // Confirming starts the download, with the floating view when isAsLoad is
                        // true.
                        update(application, isAsLoad);
                    }
                })
                .setShowCancel(true)
                .build()
                .show(getSupportFragmentManager());
    }

    private void cancel(Application application) {
        // Without a forced update (forceUpdateFlag other than "1") this opens the installed copy
        // by type; with a forced update or an online type nothing happens.
        if (!"1".equals(application.getForceUpdateFlag()) && "local".equals(application.getMenuType().toLowerCase())) {
            openOfflineApp(application);
        } else if (!"1".equals(application.getForceUpdateFlag()) && "react".equals(application.getMenuType().toLowerCase())) {
            openReactNativeApp(application);
        } else if (!"1".equals(application.getForceUpdateFlag()) && "cloud".equals(application.getMenuType().toLowerCase())) {
            openCloudAdapterApp(application);
        }

    }

    /**
     * 下载
     */
    private void update(Application application, boolean isAsLoad) {
        // Without a download URL nothing happens: no floating view, no service start, no event.
        if (null == application.getMenuResource()) {
            return;
        }
        if (isAsLoad) {
            showFloatProgress(application);
        }

        // Action 0 starts the download; the pause button below sends action 1 for the same app.
        Intent intent = getDownloadIntent();
        intent.putExtra("extra_app", application);
        intent.putExtra("extra_action", 0);
        startService(intent);

        // The event is posted at once so subscribers, including this screen's own handler, see the
        // download begin before the service reports.
        AppDownloadEvent appDownloadEvent = new AppDownloadEvent(0, application.getMenuResource(), 0);
        RxBus.get().post(appDownloadEvent);
    }

    private void showFloatProgress(Application application) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        FrameLayout contentContainer = (FrameLayout) viewGroup;
        FloatDownloadProgressView progressView = new FloatDownloadProgressView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //需要其它类型设置，修改为Gravity.XXX 即可
        params.gravity = Gravity.TOP;
        params.topMargin = Utils.getDimen(R.dimen.dp_80);
        params.leftMargin = Utils.getDimen(R.dimen.dp_12);
        params.rightMargin = Utils.getDimen(R.dimen.dp_12);
        //把下载的URL 设置到TAG 上
        progressView.setTag(application.getMenuResource());
        contentContainer.addView(progressView, params);
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //吃掉点击事件，防止点击穿透
            }
        });
        progressView.setTvTip(application.getMenuName() + Utils.getString(R.string.base_app_downloading));
        // Start and pause resend the same application with actions 0 and 1 through the shared
        // download Intent.
        progressView.setClickListener(new FloatDownloadProgressView.ClickListener() {
            @Override
            public void onStartClick(View view) {
                Intent intent = getDownloadIntent();
                intent.putExtra("extra_app", application);
                intent.putExtra("extra_action", 0);
                startService(intent);
            }

            @Override
            public void onPauseClick(View view) {
                Intent intent = getDownloadIntent();
                intent.putExtra("extra_app", application);
                intent.putExtra("extra_action", 1);
                startService(intent);
            }
        });
    }

    private Intent getDownloadIntent() {
        if (null == downloadIntent) {
            downloadIntent = new Intent(this, AppDownloadService.class);
        }
        return downloadIntent;
    }

    public boolean needUpdate(Application application) {
        boolean currentNeedUpdate = false;
        // Online menus never need a download. Others need one when no copy is cached, its version
        // is empty, or the strings differ at all, not only when newer: cached 1.2 and offered 1.10
        // need an update, while 1.2 and 1.2 do not.
        if ("online".equals(application.getMenuType().toLowerCase())) {
            return false;
        } else {
            TApplication tApp = cacheAppMap.get(application.getMenuId());
            if (null == tApp
                    || StringUtils.isEmpty(tApp.getMenuVersion())
                    || !tApp.getMenuVersion().equals(application.getMenuVersion())) {
                currentNeedUpdate = true;
            } else {
                currentNeedUpdate = false;
            }
        }
        return currentNeedUpdate;
    }

    protected boolean isNewApp(Application application) {
        if ("online".equals(application.getMenuType().toLowerCase())) {
            return 1 == application.getNewestMenuFlag();
        } else {
            //cloud react  local
            if ("application_type_more".equals(application.getMenuType().toLowerCase()) || "application_type_more_2".equals(application.getMenuType().toLowerCase())) {
                return hasNewApp();
            } else {
                return 1 == application.getNewestMenuFlag();
            }
        }
    }

    protected boolean hasNewApp() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Disposing here ends the download subscription and any survey request still running;
        // BaseActivity disposes its own set separately.
        compositeDisposable.dispose();
        super.onDestroy();
    }


    private void initCacheAppMap() {
        // The cache is rebuilt from all rows on each call, on the calling thread; if two rows
        // share a menu ID, the one listed later replaces the earlier.
        cacheAppMap.clear();
        List<TApplication> applications = applicationDao.queryBuilder().list();
        for (TApplication tApplication : applications) {
            cacheAppMap.put(tApplication.getMenuId(), tApplication);
        }
    }

}
