/*
 * Launches sub-applications described by Application records, picking a web page, a local file
 * page, a React Native screen or an adapter runtime according to the menu type. It keeps an
 * in-memory map from menu id to installed TApplication rows, which is rebuilt from the database
 * when the view is created and whenever a bus event reports a finished download or a deletion.
 * Every install and version check reads that map. Opening an app checks a subclass-supplied
 * maintenance record, records the click, and then either launches the installed copy or shows an
 * update dialog whose confirm button starts AppDownloadService. Download events come back through
 * RxBus and drive a floating progress overlay that is found by the package URL. Network calls and
 * the bus subscription share one CompositeDisposable, which onDestroy clears.
 */
package com.zennomex.baselibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.activity.IBaseHomeActivity;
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
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Subclasses must supply getMaintenanceInfo and may override the no-op hooks refreshUnReadNum,
 * hasNewApp, getApplicationsByUrl and getPageColor; the type parameters only narrow what
 * getPresenter returns.
 */
public abstract class BaseAppFragment<P extends BasePresenter<V>, V extends IBaseFragment> extends BaseFragment {

    private static final String TAG = "BaseAppFragment";
    private ApiService apiService;

    /**
     * Holds the count from the last getUpdateAbleNum call; that method resets it to 0 before
     * counting.
     */
    private int updateAbleNum = 0;
    private String currentTenantId;

    /**
     * 全局缓存，key-> menuId,Value-> TApplication
     */
    private ArrayMap<String, TApplication> cacheAppMap = new ArrayMap<>();

    /**
     * Created lazily by getDownloadIntent and reused for every start and pause request, so each
     * request overwrites the extras set by the one before.
     */
    private Intent downloadIntent;
    private TApplicationDao applicationDao;
    private ClickMenuDao clickMenuDao;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Kept apart from the composite so that a second onCreateView on the same fragment can drop
     * the earlier bus subscription before registering a new one.
     */
    private Disposable busDisposable;
    /**
     * userId is read from preferences only while it is empty, but tenant and role are reread on
     * every click, so switching tenant or role takes effect at the next launch.
     */
    private String roleId;
    private String userId;
    /**
     * Set when an app with messageShowFlag 1 is opened, and consumed the next time the fragment
     * becomes visible.
     */
    private boolean needRefreshUnReadNum;

    /**
     * Hook with an empty default body; onSupportVisible calls it at most once after each flagged
     * launch.
     */
    protected void refreshUnReadNum() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.fragment.BaseAppFragment");
        // Creates the service, the DAOs and the cache before super.onCreateView, so they are ready
        // before the superclass builds the view.
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        applicationDao = GreenDaoManager.getInstance().getDaoSession().getTApplicationDao();
        // CompositeDisposable.remove also disposes the removed item, so only one AppDownloadEvent
        // subscription stays alive per fragment.
        if (busDisposable != null) {
            compositeDisposable.remove(busDisposable);
        }
        busDisposable = RxBus.get().register(AppDownloadEvent.class, AndroidSchedulers.mainThread(), new Consumer<AppDownloadEvent>() {
            @Override
            public void accept(AppDownloadEvent event) throws Exception {
                onDownloadUpdate(event);
            }
        });
        compositeDisposable.add(busDisposable);
        // Requires applicationDao, which is assigned just above.
        initCacheAppMap();
        clickMenuDao = GreenDaoManager.getInstance().getDaoSession().getClickMenuDao();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.fragment.BaseAppFragment");
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected P getPresenter() {
        // Narrows the return type to P for subclasses. The superclass is used raw, so its
        // presenter comes back as BasePresenter and is cast here.
        return (P) super.getPresenter();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.e(TAG, "onVisible");
        // The flag is cleared before the hook runs, so the hook fires once per flagged launch even
        // if the fragment is shown again.
        if (needRefreshUnReadNum){
            needRefreshUnReadNum = false;
            refreshUnReadNum();
        }
    }

    /**
     * init app cache
     */
    private void initCacheAppMap() {
        // Rebuilds the map from scratch, so rows deleted from the database also drop out. If two
        // rows share a menu id, the one listed last wins.
        cacheAppMap.clear();
        List<TApplication> tApplicationList = applicationDao.queryBuilder().list();
        for (TApplication tApplication : tApplicationList) {
            cacheAppMap.put(tApplication.getMenuId(), tApplication);
        }
    }

    /**
     * get maintenance info
     *
     * @param menuId menu id
     * @return info
     */
    protected abstract AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId);

    /**
     * Hook that returns 0 unless a subclass overrides it.
     */
    protected int getPageColor() {
        return 0;
    }

    /**
     * get update num and can download app list
     *
     * @param applicationList update app list
     * @param downloadList    download app list
     */
    protected int getUpdateAbleNum(ArrayList<Application> applicationList, ArrayList<Application> downloadList) {
        // For example, with three cloud apps of which two differ from the cached version and one
        // of those has defaultDownloadFlag 1, the method returns 2 and adds one app to
        // downloadList.
        updateAbleNum = 0;
        for (Application application : applicationList) {
            if (isAppUpdateAble(application, cacheAppMap)) {
                // A null downloadList means count only.
                if (downloadList != null && 1 == application.getDefaultDownloadFlag()) {
                    downloadList.add(application);
                }
                updateAbleNum++;
            }
        }
        return updateAbleNum;
    }

    /**
     * Also the download screen's rule (DownloadActPresenter), over its own cache of installed packages.
     */
    public static boolean isAppUpdateAble(Application application, Map<String, TApplication> cacheAppMap) {
        // getMenuType must not be null, because toLowerCase is called on it. Only the cloud, local
        // and react types can be updatable. For example, cached "1.0.2" against server "1.0.3"
        // gives true, equal versions give false, and "online" gives false.
        if ("cloud".equals(application.getMenuType().toLowerCase())
                || "local".equals(application.getMenuType().toLowerCase())
                || "react".equals(application.getMenuType().toLowerCase())) {
            TApplication tApplication = cacheAppMap.get(application.getMenuId());
            String cacheVersion = (tApplication == null) ? null : tApplication.getMenuVersion();
            // A missing row or an empty cached version counts as updatable, so apps that were
            // never installed are included in the count.
            return tApplication == null || StringUtils.isEmpty(cacheVersion)
                    || !cacheVersion.equals(application.getMenuVersion());
        }
        return false;
    }

    protected boolean hasNewApp() {
        return false;
    }

    public void onDownloadUpdate(AppDownloadEvent event) {
        // 2: download finished, 4: app deleted
        if (event.getStatus() == 2
                || event.getStatus() == 4) {
            // A finished download or a deletion changes the database rows, so the cache is
            // reloaded; any later needUpdate or open call then sees the new state.
            initCacheAppMap();
        }

        // Home activities skip the overlay update here.
        if (!(getActivity() instanceof IBaseHomeActivity)) {
            updateFloatProgressStatus(event);
        }
    }

    private void updateFloatProgressStatus(AppDownloadEvent event) {
        // Bus events can arrive after the fragment is detached, when there is no activity to
        // search.
        if (getActivity() == null) return;
        FrameLayout content = getActivity().findViewById(android.R.id.content);
        // Overlays are tagged with the menu resource in showFloatProgress, so an event whose URL
        // matches that resource finds its overlay, and other downloads find none.
        FloatDownloadProgressView downloadProgressView = content.findViewWithTag(event.getUrl());
        if (downloadProgressView != null) {
            if (event.getStatus() == 2) {
                // Only an overlay that has not started fading shows the success toast, so a
                // repeated status-2 event for the same URL does not toast twice.
                if (downloadProgressView.getAlpha() == 1.0f) {
                    Toast(Utils.getString(R.string.base_download_success));
                }
                // Fades over 600 ms and then hides the view. The view stays attached to the
                // content frame until showFloatProgress removes it for the same resource.
                downloadProgressView.animate().alpha(0).setDuration(600);
                downloadProgressView.postDelayed(() -> downloadProgressView.setVisibility(View.GONE), 600);
            } else if (event.getStatus() == 0) {
                downloadProgressView.setProgress(event.getProgress());
            }
        }
    }

    /**
     * check if menu in maintenance status
     *
     * @param menuId menu id
     * @return true means in maintenance status, otherwise false
     */
    protected boolean isMaintenance(String menuId) {
        // Any non-null maintenance record counts as maintenance.
        return getMaintenanceInfo(menuId) != null;
    }

    /**
     * onSurveyAccept
     *
     * @param result result
     */
    private void onSurveyAccept(Response<Void> result) {
    }

    /**
     * onSurveyError
     *
     * @param throwable exp
     */
    private void onSurveyError(Throwable throwable) {
        // Appending "" turns a null message into the text "null" for the log call.
        LogUtils.e(TAG, throwable.getMessage() + "");
    }

    /**
     * open an application from home or sub menu
     *
     * @param application application
     */
    protected void openApplication(Application application) {
        // Does not go through the fast-click guard, unlike the three-argument
        // openApplicationForResult.
        openApplication(application, false);
    }

    protected void openApplicationForResult(Application application, int requestCode, Object object) {

        // Drops a tap that comes too soon after the last one, as judged by Utils.isFastClick.
        if (Utils.isFastClick()) {
            return;
        }
        openApplicationForResult(application, requestCode, object, false);
    }

    protected void openApplication(Application application, boolean floatProgress) {
        // A requestCode of -1 and a null caller select the plain startActivity path further down.
        openApplicationForResult(application, -1, null, floatProgress);

    }

    /**
     * open an application from home or sub menu
     *
     * @param application    application
     * @param floatProgress1 show float progress if needed
     */
    protected void openApplicationForResult(Application application, int requestCode, Object object, boolean floatProgress1) {
        // Marks the unread count as stale; it is refreshed on the next onSupportVisible.
        if (1 == application.getMessageShowFlag()) {
            needRefreshUnReadNum = true;
        }

        // A maintenance record stops the launch before the click is recorded, and the launch
        // extras are not cleared on this path.
        AppMaintenanceList.MaintenanceInfo maintenanceInfo = getMaintenanceInfo(application.getMenuId());
        if (maintenanceInfo != null) {
            showMaintenanceDialog(maintenanceInfo);
            return;
        }
        // save click data
        clickApp(application);
        // open by menu type
        if ("online".equals(application.getMenuType().toLowerCase())) {
            // Only online apps, and installed apps launched directly, report the click to the
            // server; the update-dialog paths do not.
            collectSubMenuSurvey(application.getMenuId());
            // The current screen orientation is passed to the web activity.
            int orientation = getResources().getConfiguration().orientation;
            // A result is requested only when requestCode is not -1 and a caller object is given;
            // otherwise the page opens as a plain activity.
            if (requestCode == -1 || requestCode == -1 || object == null) {
                // open common activity
                WebActivity.startActivity(getActivity(), application.getMenuResource(), application, orientation);
            } else {
                // open common activity
                WebActivity.startActivityForResult(object, application.getMenuResource(), application, orientation, requestCode);
            }
        } else if ("local".equals(application.getMenuType().toLowerCase())) {
            // if need update
            if (needUpdate(application)) {
                // Local apps keep requestCode and the caller through to the dialog, while react
                // and cloud apps use showDialog without them.
                showDialogForResult(application, requestCode, object, floatProgress1);
            } else {
                // open local activity
                openOfflineAppForResult(application, requestCode, object);
            }
        } else if ("react".equals(application.getMenuType().toLowerCase())) {
            // React apps use the same version rule as local apps, but open as a React Native
            // screen.
            if (needUpdate(application)) {
                showDialog(application, floatProgress1);
            } else {
                openReactNativeApp(application);
            }
        } else if ("cloud".equals(application.getMenuType().toLowerCase())) {
            // Cloud apps open through the adapter runtime route once they are current.
            if (needUpdate(application)) {
                showDialog(application, floatProgress1);
            } else {
                openCloudAdapterApp(application);
            }
        }
        // 回收
        application.setPushExtra(null);
        // Together with the push extra cleared just before, the banner and args extras are dropped
        // after dispatch, so a later launch of the same Application object does not carry them
        // again. openReactNativeApp has already read them by this point.
        application.setBannerSplashExtra(null);
        application.setArgsExtra(null);
    }

    private void clickApp(Application application) {
        // The user id is taken from preferences once it is known and then reused from the field.
        if (StringUtils.isEmpty(userId)) {
            userId = SPConfig.getString("sp_userid", "");
        }
        // A null tenant or role is matched with isNull in the query below, so rows saved without a
        // tenant or role are still found.
        currentTenantId = SPConfig.getString("inja_current_tenant_id", null);
        roleId = SPConfig.getString("current_role_id", null);
        // Looks up the single counter row for this menu, user, tenant and role. The insert below
        // keeps one row per combination.
        ClickMenu clickMenu = clickMenuDao.queryBuilder().where(
                ClickMenuDao.Properties.MenuId.eq(application.getMenuId()),
                ClickMenuDao.Properties.UserId.eq(userId),
                currentTenantId == null ? ClickMenuDao.Properties.OrgId.isNull() : ClickMenuDao.Properties.OrgId.eq(currentTenantId),
                roleId == null ? ClickMenuDao.Properties.RoleId.isNull() : ClickMenuDao.Properties.RoleId.eq(roleId)
        ).unique();
        // The first click creates the row with a count of 1; each later click adds 1.
        if (clickMenu == null) {
            clickMenu = new ClickMenu();
            clickMenu.setOrgId(currentTenantId);
            clickMenu.setRoleId(roleId);
            clickMenu.setUserId(userId);
            clickMenu.setMenuId(application.getMenuId());
            clickMenu.setClickTimes(1L);
        } else {
            clickMenu.setClickTimes(clickMenu.getClickTimes() + 1L);
        }
        // insertOrReplace writes either the new row or the updated count.
        clickMenuDao.insertOrReplace(clickMenu);
    }

    /**
     * 上报点击事件
     *
     * @param menuId menuId
     */
    private void collectSubMenuSurvey(String menuId) {
        // The menu id is transformed by Utils.en with a fixed second argument before it is sent.
        String dtoMenuId = Utils.en(menuId, "hipsst");
        MenuId param = new MenuId(dtoMenuId);
        Disposable disposable = apiService.collectSubMenuSurvey(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> onSurveyAccept(response), (throwable) -> onSurveyError(throwable));
        // Added to the composite so that onDestroy cancels a call still in flight.
        compositeDisposable.add(disposable);
    }

    /**
     * show maintenance dialog when menu is in maintenance status
     *
     * @param maintenanceInfo menu info
     */
    private void showMaintenanceDialog(AppMaintenanceList.MaintenanceInfo maintenanceInfo) {
        // The dialog shows the maintenance description from the record with a fixed image and
        // title; it has no launch action.
        Image3Dialog dialog = new Image3Dialog.Builder()
                .setMainImgRes(R.drawable.base_submenu_maintenance)
                .setMainTitle(Utils.getString(R.string.base_system_maintenance))
                .setContent(maintenanceInfo.getMaintenanceDescribe()).build(getActivity());
        dialog.show();
    }

    /**
     * open local activity
     *
     * @param application application
     */
    private void openOfflineAppForResult(Application application, int requestCode, Object object) {

        // Reports the click even when no installed row is found below.
        collectSubMenuSurvey(application.getMenuId());
        // Without a cached row nothing opens and no message is shown.
        TApplication TApplication = this.cacheAppMap.get(application.getMenuId());
        if (TApplication != null) {
            String url = TApplication.getMenuDirPath() + File.separator + application.getMenuLocalPath();
            LogUtils.e(TAG, url);
            int orientation = getResources().getConfiguration().orientation;
            // The page path is the install directory joined with the app's local path, opened as a
            // file URL.
            if (requestCode == -1 || requestCode == -1 || object == null) {
                // open common activity
                WebActivity.startActivity(getActivity(), "file://" + url, application, orientation);
            } else {
                // open common activity
                WebActivity.startActivityForResult(object, "file://" + url, application, orientation, requestCode);
            }
        }
    }

    /**
     * Plain launch with the defaults that select startActivity.
     */
    private void openOfflineApp(Application application) {
        openOfflineAppForResult(application, -1, null);
    }

    /**
     * open cloud adapter app
     *
     * @param application application
     */
    private void openCloudAdapterApp(Application application) {
        // Reports the click before checking the cache.
        collectSubMenuSurvey(application.getMenuId());
        LogUtils.e(TAG, application.getMenuLocalPath() + "===");
        TApplication TApplication = this.cacheAppMap.get(application.getMenuId());
        if (TApplication != null) {
            String JsBundleFile = TApplication.getMenuDirPath();
            // With no configured local path, the install directory itself is searched for a config
            // file.
            if (StringUtils.isEmpty(application.getMenuLocalPath())) {
                // find config file
                File jsBundleDir = new File(JsBundleFile);
                // The directory must exist and contain at least one entry; the first entry
                // returned by listFiles is passed to the runtime as the config path.
                if (jsBundleDir.exists() && jsBundleDir.isDirectory() && jsBundleDir.listFiles().length > 0) {
                    File configFile = jsBundleDir.listFiles()[0];
                    ARouter.getInstance()
                            .build("/runtime/adapter_act")
                            .withParcelable("application", application)
                            .withString("path", configFile.getAbsolutePath()).navigation();
                }
            } else {
                // With a local path, the runtime gets the install directory and the config path as
                // separate extras.
                ARouter.getInstance()
                        .build("/runtime/adapter_act")
                        .withParcelable("application", application)
                        .withString("path", TApplication.getMenuDirPath())
                        .withString("config_path", application.getMenuLocalPath()).navigation();
            }
            LogUtils.e(TAG, JsBundleFile + "====");
        }
    }

    /**
     * Returns null when the app is not installed; otherwise it returns a file URL built from the
     * install directory and the main menu resource.
     */
    protected String getOfflineAppPath(Application application) {
        String url = null;
        TApplication TApplication = this.cacheAppMap.get(application.getMenuId());
        if (TApplication != null) {
            url = "file://" + TApplication.getMenuDirPath() + File.separator + application.getMainMenuResource();
        }
        return url;
    }

    /**
     * open react native app
     *
     * @param application application
     */
    private void openReactNativeApp(Application application) {
        // Reports the click before checking the cache.
        collectSubMenuSurvey(application.getMenuId());
        TApplication TApplication = this.cacheAppMap.get(application.getMenuId());
        if (TApplication != null) {
            // The bundle path is the install directory joined with the app's local path; the push,
            // banner and args extras are passed through before openApplicationForResult clears
            // them.
            String JsBundleFile = TApplication.getMenuDirPath() + File.separator + application.getMenuLocalPath();
            ARouter.getInstance()
                    .build("/reactnative/reactnativeactivity")
                    .withString("js_bundle_file", JsBundleFile)
                    .withString("start_component", application.getAndroidComponentName())
                    .withString("push_extra", application.getPushExtra())
                    .withString("splash_banner_extra", application.getBannerSplashExtra())
                    .withString("args_extra", application.getArgsExtra())
                    .withString("menuId", application.getMenuId())
                    .navigation();
        }
    }

    /**
     * 显示选择弹窗
     *
     * @param application     application
     * @param requestCode     request code
     * @param object          caller for result
     * @param floatProgress   Make download progress as window
     */
    protected void showDialogForResult(Application application, int requestCode, Object object, boolean floatProgress) {
        // Whether a row is cached only chooses between the update wording and the new-download
        // wording.
        boolean isInstalled = hasOldVersion(application.getMenuId());
        String content = isInstalled ? Utils.getString(R.string.base_find_new_version) : Utils.getString(R.string.base_find_new_submenu);
        String okText = isInstalled ? Utils.getString(R.string.base_update_now) : Utils.getString(R.string.base_download);
        new InjaSubAppUpdateDialog.Builder()
                .setTitle(content)
                .setContent(application.getVersionDesc())
                .setOkText(okText)
                .setOnOkClickListener(new InjaSubAppUpdateDialog.SubAppUpdateDialogClickListener() {
                    @Override
                    public void onOkClick() {
                        // The confirm button starts the download; the dialog does not launch the
                        // app after it finishes.
                        update(application, floatProgress);
                    }
                })
                .setShowCancel(true).build().show(getActivity().getSupportFragmentManager());
    }

    /**
     * Variant without a result caller, used for the react and cloud paths.
     */
    protected void showDialog(Application application, boolean floatProgress) {
        showDialogForResult(application, -1, null, floatProgress);
    }

    /**
     * Opens the installed copy of a local, react or cloud app when the force-update flag is not
     * "1"; with the flag set to "1" it does nothing.
     */
    private void cancel(Application application, int requestCode, Object object) {
        boolean isNotForceUpdate = !"1".equals(application.getForceUpdateFlag());
        if (isNotForceUpdate &&
                "local".equals(application.getMenuType().toLowerCase())) {
            openOfflineAppForResult(application, requestCode, object);
        } else if (isNotForceUpdate &&
                "react".equals(application.getMenuType().toLowerCase())) {
            openReactNativeApp(application);
        } else if (isNotForceUpdate &&
                "cloud".equals(application.getMenuType().toLowerCase())) {
            openCloudAdapterApp(application);
        }
    }

    private void update(Application application, boolean floatProgress) {
        // Without a menu resource there is no download URL and no overlay tag, so nothing starts.
        if (application.getMenuResource() == null) {
            return;
        }
        // The overlay is posted to the main looper so that it is built on the UI thread.
        if (floatProgress) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showFloatProgress(application);
                }
            });
        }
        // Action 0 asks the service to start the download; pauseDownload sends 1.
        Intent downloadIntent = getDownloadIntent();
        downloadIntent.putExtra("extra_app", application);
        downloadIntent.putExtra("extra_action", 0);
        getActivity().startService(downloadIntent);
        // Posts an initial event for this resource, so listeners, including the overlay, react
        // before the service reports progress.
        RxBus.get().post(new AppDownloadEvent(0, application.getMenuResource(), 0));
    }

    private void showFloatProgress(Application application) {
        // The posted runnable may run after the fragment has been detached.
        if (getActivity() == null) return;
        // Inside a shortcut parent that is not in full-screen web mode, the parent tracks the
        // download by this fragment's index and no overlay is drawn here.
        if (getParentFragment() instanceof IShortCutAppFragment) {
            IShortCutAppFragment parentFragment = (IShortCutAppFragment) getParentFragment();
            if (!parentFragment.isFullScreenWeb()) {
                parentFragment.addShortCutAppDownloadListener(((IWebViewFragment) this).getIndex(), application);
                return;
            }
        }

        // Any overlay already shown for the same resource is removed first, so only one overlay is
        // attached per package.
        FrameLayout content = getActivity().findViewById(android.R.id.content);
        FloatDownloadProgressView downloadProgressView = content.findViewWithTag(application.getMenuResource());
        if (downloadProgressView != null) {
            content.removeView(downloadProgressView);
        }
        downloadProgressView = new FloatDownloadProgressView(getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        // Pinned to the top with fixed margins, across the full width of the content frame.
        layoutParams.topMargin = Utils.getDimen(R.dimen.dp_80);
        layoutParams.leftMargin = Utils.getDimen(R.dimen.dp_12);
        layoutParams.rightMargin = Utils.getDimen(R.dimen.dp_12);

        // The tag is what updateFloatProgressStatus matches against the URL of each event.
        downloadProgressView.setTag(application.getMenuResource());
        content.addView(downloadProgressView, layoutParams);
        // consume clicks so they don't reach views below
        downloadProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        downloadProgressView.setTvTip(application.getMenuName() + Utils.getString(R.string.base_app_downloading));
        downloadProgressView.setClickListener(new FloatDownloadProgressView.ClickListener() {
            @Override
            public void onStartClick(View view) {
                startDownload(application);
            }

            @Override
            public void onPauseClick(View view) {
                pauseDownload(application);
            }
        });
    }

    /**
     * start download app
     *
     * @param application app
     */
    protected void startDownload(Application application) {
        // Unlike update, this does not post a bus event and does nothing while detached.
        Intent downloadIntent = getDownloadIntent();
        downloadIntent.putExtra("extra_app", application);
        downloadIntent.putExtra("extra_action", 0);
        if (getActivity() != null) {
            getActivity().startService(downloadIntent);
        }
    }


    /**
     * pause download app
     *
     * @param application app
     */
    protected void pauseDownload(Application application) {
        Intent downloadIntent = getDownloadIntent();
        downloadIntent.putExtra("extra_app", application);
        // Action 1 asks the service to pause this app's download.
        downloadIntent.putExtra("extra_action", 1);
        if (getActivity() != null) {
            getActivity().startService(downloadIntent);
        }
    }

    protected Intent getDownloadIntent() {
        // Built once with the activity that is attached at that moment and then reused.
        if (downloadIntent == null) {
            downloadIntent = new Intent(getActivity(), AppDownloadService.class);
        }
        return downloadIntent;
    }

    /**
     * is need update
     *
     * @param application app
     * @return true means need update otherwise false
     */
    protected boolean needUpdate(Application application) {
        // Online apps are never updated. Any other type, including unknown ones, is compared with
        // the cache.
        if ("online".equals(application.getMenuType().toLowerCase())) {
            return false;
        }
        TApplication TApplication = this.cacheAppMap.get(application.getMenuId());
        // Needs update when nothing is cached, the cached version is empty, or it differs from the
        // server version; for example, cached "2.0" against "2.1" gives true.
        return TApplication == null || StringUtils.isEmpty(TApplication.getMenuVersion())
                || !TApplication.getMenuVersion().equals(application.getMenuVersion());
    }

    /**
     * is new app
     *
     * @param application app
     * @return true means new app otherwise false
     */
    protected boolean isNewApp(Application application) {
        // Online apps and unlisted types read the newest-menu flag; the two "more" entry types
        // defer to hasNewApp, which returns false unless overridden.
        if ("online".equals(application.getMenuType().toLowerCase())) {
            return 1 == application.getNewestMenuFlag();
        } else if ("application_type_more".equals(application.getMenuType().toLowerCase()) ||
                "application_type_more_2".equals(application.getMenuType().toLowerCase())) {
            return hasNewApp();
        }
        return 1 == application.getNewestMenuFlag();
    }

    /**
     * has old version
     *
     * @param menuId app
     * @return true means has old version otherwise false
     */
    protected boolean hasOldVersion(String menuId) {
        // Any cached row counts as installed, whatever its version.
        TApplication TApplication = this.cacheAppMap.get(menuId);
        return TApplication != null;
    }

    /**
     * uninstall app
     *
     * @param application application
     * @return true means uninstall success otherwise false
     */
    protected boolean unInstallApp(Application application) {
        // Nothing is deleted when the app is not in the cache.
        TApplication TApplication = this.cacheAppMap.get(application.getMenuId());
        if (TApplication != null) {
            // delete local app files
            String path = TApplication.getMenuDirPath();
            File menuDir = new File(path);
            LogUtils.e(TAG, menuDir.getAbsolutePath());
            // Removes the install directory before the database rows are removed.
            Utils.deleteFile(menuDir);

            // Every application sharing this download URL is removed from the database and the
            // cache. With the default getApplicationsByUrl returning null, only the files are
            // deleted.
            ArrayList<Application> applications = getApplicationsByUrl(application.getMenuResource());
            if (applications != null) {
                for (Application item : applications) {
                    TApplication subAppCache = cacheAppMap.get(item.getMenuId());
                    if (subAppCache != null) {
                        applicationDao.delete(subAppCache);
                    }
                    cacheAppMap.remove(item.getMenuId());
                    AppDownloadEvent deleteEvent = new AppDownloadEvent(4, item.getMenuResource());
                    // A status-4 event makes every registered fragment reload its cache through
                    // onDownloadUpdate.
                    RxBus.get().post(deleteEvent);
                }
            }
        }
        // Returns true on every path, including when nothing was installed.
        return true;
    }

    /**
     * Hook for subclasses to list the applications that share one package URL; it returns null
     * unless overridden.
     */
    protected ArrayList<Application> getApplicationsByUrl(String menuResource) {
        return null;
    }

    @Override
    public void onDestroy() {
        // clear disposes the bus subscription and pending survey calls but leaves the composite
        // usable if the view is created again.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The begin and end calls around super.onResume measure the superclass work, keyed by the
        // concrete class name.
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.fragment.BaseAppFragment");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.fragment.BaseAppFragment");
    }

    @Override
    public void onStart() {
        // The same measurement wraps super.onStart.
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.fragment.BaseAppFragment");
        super.onStart();
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.fragment.BaseAppFragment");
    }

}
