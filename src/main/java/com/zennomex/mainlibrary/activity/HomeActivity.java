/*
 * Hosts the main tabbed screen: a bottom TabLayout whose tabs come from the functions list in the
 * stored HippiusConfig, paired with a ViewPager2 filled by TabPageAdapter. onBindView builds the
 * tabs, picks the starting page, starts presenter requests and subscribes to login, logout, tenant
 * and company-verify events on RxBus. Presenter results then come back through the IHomeActivity
 * methods, which apply themes, badges, update prompts and screenshot rules. Tenant state is kept
 * here and pushed to registered listeners on each change. Pending deep links are read from the
 * config store and cleared on every resume. A launcher icon choice is recorded when the theme
 * arrives and applied only on back press, which ends the process if the icon changed.
 */
package com.zennomex.mainlibrary.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.MyContextWrapper;
import com.zennomex.baselibrary.ResultCallback;
import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.activity.ThirdAuthorizationActivity;
import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.AppTheme;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.communication.IMessageProvider;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.net.cache.ACache;
import com.zennomex.baselibrary.rxbus.CompanyVerifyEvent;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.MasterTenantUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.GlobalConfigUtils;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.TimerRecord;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.InjaAppUpdateDialog;
import com.zennomex.baselibrary.widget.InjaTipDialog;
import com.zennomex.baselibrary.widget.TipDialog;
import com.zennomex.baselibrary.widget.dialog.AssemblyDialogFragment;
import com.zennomex.mainlibrary.R;
import com.zennomex.mainlibrary.R2;
import com.zennomex.mainlibrary.adapter.TabPageAdapter;
import com.zennomex.mainlibrary.presenter.HomeActivityPresenter;
import com.zennomex.mainlibrary.service.SplashDownloadService;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.u2tzjtne.globalgray.GlobalGray;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Locale;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONObject;

/**
 * 主页面
 */
@Route(path = "/home/homeactivity")
public class HomeActivity extends BaseAppActivity<HomeActivityPresenter, IHomeActivity>
        implements IHomeActivity {

    private static final String TAG = "HomeActivity";

    /**
     * Bottom tab strip. onBindView creates or refits one tab per configured function, and each
     * tab's custom view holds the iv_tab, tv_tab and iv_faker views used by theming and badges.
     */
    @BindView(R2.id.tb_navigation)
    TabLayout tbNavigation;
    /**
     * Page container. Swiping is turned off in onBindView, so pages change only through tab
     * touches, onNewIntent, openApp and the entry-animation callback.
     */
    @BindView(R2.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Holds the RxBus subscriptions made in onBindView. onDestroy clears them, so the handlers
     * stop receiving events once the activity is destroyed.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private TabPageAdapter tabAdapter;
    /**
     * True from onCreate until the first onEnterAnimationComplete, so the start-page handling
     * there runs once per creation.
     */
    boolean createFlag = false;
    /**
     * Config position of the home function. It stays 0 when no config is stored.
     */
    int homePageIndex = 0;
    /**
     * Config position of the tab chosen last. It is saved under SELECTED_INDEX and restored on
     * recreation.
     */
    int currentPageIndex = 0;
    private final static String SELECTED_INDEX = "SELECTED_INDEX";
    /**
     * Number of configured functions, and so of tabs. It is 0 when the config has no function
     * list, which leaves every tab loop empty.
     */
    private int pageNum;
    /**
     * Read once in onBindView from the config store. When it is null no tabs are built, and both
     * badge setters return early.
     */
    private HippiusConfig hippiusConfig;
    private ArrayList<HippiusConfig.Function> tabConfigs;
    /**
     * Click form of the tab-touch logic in onBindView. A tab's tag is its config position. Any tab
     * other than home sends a user without an access token to the login route instead of
     * switching.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //这里tag为点击的位置index
            int tag = (int) v.getTag();
            // The home position is always allowed. Any other position needs a non-empty access
            // token; without one the login route opens and the tab does not switch.
            if (tag != hippiusConfig.getFunctionHomePageIndex()
                    && StringUtils.isEmpty(Hippius.getAccessToken())) {
                ARouter.getInstance().build("/injaLogin/injaLoginActivity").navigation();
                return;
            }
            // Recorded before the page lookup, so the saved index follows the last chosen tab even
            // when no page is found for it.
            currentPageIndex = tag;
            // The config position is turned into an adapter page through its string form. For
            // example, tag 3 asks getPageCurrentIndex("3"), and a negative answer means there is
            // no page, so the selection stays as it was.
            if (tag < pageNum && tabAdapter != null) {
                //获取对应的页面位置
                int pagePosition = tabAdapter.getPageCurrentIndex(String.valueOf(tag));
                if (pagePosition < 0) {
                    return;
                }
                //编排选中
                for (int i = 0; i < pageNum; i++) {
                    // Only the tab at the page position is marked selected and every other custom
                    // view is cleared. That selected state drives each tab's icon and text colour.
                    TabLayout.Tab tabAt = tbNavigation.getTabAt(i);
                    tabAt.getCustomView().setSelected(pagePosition == i);
                }
                //Viewpager选中对应页
                viewPager.setCurrentItem(pagePosition, false);
            }
        }
    };

    private void onTenantUpdate(MasterTenantUpdateEvent event) {

    }

    @Override
    public void afterSetHzeroLanguage() {

    }

    /**
     * Plain explicit-intent launch with no extras, so the start page comes from config.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    @Override
    protected Object setLayout() {
        return R.layout.main_activity_home;
    }

    /**
     * Set by doUpdateAppIcon only when the launcher icon really changes. onBackPressedSupport then
     * schedules the process exit.
     */
    private boolean needKillProcess = false;

    /**
     * Six launcher components that doUpdateAppIcon toggles. After any switch, exactly one of them
     * is enabled and the other five are disabled.
     */
    private ComponentName iconDefault;
    private ComponentName iconSet1;
    private ComponentName iconSet2;
    private ComponentName iconSet3;
    private ComponentName iconSet4;
    private ComponentName iconSet5;
    /**
     * Package manager taken from the application context in onCreate. It must be set before
     * enableComponent or disableComponent runs.
     */
    private PackageManager mPm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate, so the span covers the base class work too, and it
        // ends at the last line of this method.
        TraceManager.startActivityTrace(this.getClass()
                .getName());
        super.onCreate(savedInstanceState);
        // Armed here and consumed by the first onEnterAnimationComplete.
        createFlag = true;
        iconDefault = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.SplashActivity");
        iconSet1 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon1");
        iconSet2 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon2");
        iconSet3 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon3");
        iconSet4 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon4");
        iconSet5 = new ComponentName(getBaseContext(), "com.zennomex.hippius.activity.icon5");
        mPm = getApplicationContext().getPackageManager();
        // Uses the tab strip's window to hide the soft keyboard. This relies on tbNavigation being
        // bound by the time super.onCreate returns.
        hideSoftInput(tbNavigation);
        AppInstrumentation.onActivityCreateEnd();
    }

    private void enableComponent(ComponentName componentName) {
        // DONT_KILL_APP keeps the running process alive when a component state changes. Ending the
        // process is handled separately on back press.
        mPm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }

    private void disableComponent(ComponentName componentName) {
        mPm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * Looks up maintenance info for a menu through the apps provider. It returns null when no
     * provider is set, so callers must accept null.
     */
    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        if (appsProvider != null) {
            return appsProvider.getMaintenanceInfoByMenuId(menuId);
        }
        return null;
    }

    // region Fields Menu

    /**
     * 当前租户ID
     */
    private String mCurrentTenantId;

    /**
     * 当前租户名
     */
    private String mCurrentTenantName;

    /**
     * Created lazily by addTenantChangeListener and null until the first listener arrives, which
     * is why both notify loops check for null.
     */
    private ArrayList<IBaseHomeActivity.OnTenantChangeListener> mOnTenantChangeListeners;

    @Override
    protected int getPageColor() {
        return R.color.inja_main_color;
    }


    /**
     * A tenant id equal to the current one is ignored, so the presenter and listeners see each
     * change once. A null id never matches, so onLogout's setCurrentTenant(null, null) always
     * clears the fields and notifies listeners with nulls, even when they were already null.
     */
    @Override
    public void setCurrentTenant(String tenantId, String tenantName) {
        //当前租户切换后生效
        if (mCurrentTenantId != null && mCurrentTenantId.equals(tenantId)) {
            return;
        }
        mCurrentTenantId = tenantId;
        mCurrentTenantName = tenantName;
        // The presenter is updated before the listeners are told, so its tenant id already matches
        // what the listeners receive.
        getPresenter().setCurrentTenantId(mCurrentTenantId);
        if (mOnTenantChangeListeners != null) {
            for (IBaseHomeActivity.OnTenantChangeListener listener : mOnTenantChangeListeners) {
                // Null entries are skipped; addTenantChangeListener adds whatever it is given.
                if (listener != null) {
                    listener.onTenantChange(mCurrentTenantId, mCurrentTenantName);
                }
            }
        }
    }

    /**
     * 角色变更
     *
     * @param roleId 角色ID
     */
    @Override
    public void setRoleId(String roleId) {
        // Role changes have no duplicate check, so every call reaches every non-null listener.
        if (mOnTenantChangeListeners != null) {
            for (IBaseHomeActivity.OnTenantChangeListener listener : mOnTenantChangeListeners) {
                if (listener != null) {
                    listener.onRoleChange(roleId);
                }
            }
        }
    }

    @Override
    public void addTenantChangeListener(IBaseHomeActivity.OnTenantChangeListener listener) {
        if (mOnTenantChangeListeners == null) {
            mOnTenantChangeListeners = new ArrayList<>();
        }
        mOnTenantChangeListeners.add(listener);
        // A listener added after a tenant is set receives the current tenant at once. One added
        // before any tenant is set hears nothing until setCurrentTenant runs.
        if (mCurrentTenantId != null) {
            listener.onTenantChange(mCurrentTenantId, mCurrentTenantName);
        }
    }

    @Override
    public void removeTenantChangeListener(IBaseHomeActivity.OnTenantChangeListener listener) {
        if (mOnTenantChangeListeners != null) {
            // Removing a listener that was never added, or removing before the list exists,
            // changes nothing.
            mOnTenantChangeListeners.remove(listener);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Only the exact stored value zh_CN selects Simplified Chinese; anything else, for example
        // en_US or a device language of ja, falls through to English. When sp_lang is unset, the
        // device language from Utils.getLanguage() is compared instead.
        String langChoose = "zh_CN".equals(SPConfig.getString("sp_lang", Utils.getLanguage())) ? "zh_CN" : "en_US";
        if ("zh_CN".equals(langChoose)) {
            // Wrapping here, before the base context is attached, makes resource lookups in this
            // activity use the chosen locale.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Locale.SIMPLIFIED_CHINESE));
        } else
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Locale.ENGLISH));
    }

    /**
     * Providers from other modules. When messageProvider is null, the app-level badge count is
     * simply not set.
     */
    IMessageProvider messageProvider;
    IAppsProvider appsProvider;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Router injection runs first, so any routed fields are filled before the config is read.
        ARouter.getInstance().inject(this);
        // The whole tab setup depends on this config entry. If it is missing, homePageIndex stays
        // 0, tabConfigs stays null and no tabs are built.
        hippiusConfig = (HippiusConfig) Hippius.getConfig("inja_hippius_config");
        if (hippiusConfig != null) {
            homePageIndex = hippiusConfig.getFunctionHomePageIndex();
            tabConfigs = hippiusConfig.getFunctions();
        }
        if (savedInstanceState != null) {
            // After recreation the saved tab wins. If the key is absent, the home index is used,
            // the same as on a fresh start.
            currentPageIndex = savedInstanceState.getInt(SELECTED_INDEX, homePageIndex);
        } else {
            currentPageIndex = homePageIndex;
        }

        if (tabConfigs != null) {
            pageNum = tabConfigs.size();
            //viewPager设置适配器
            tabAdapter = new TabPageAdapter(this, getSupportFragmentManager(), getLifecycle(), tabConfigs);
            viewPager.setAdapter(tabAdapter);
            // Keeps every other page alive: with 4 tabs the limit is 3, so no page is dropped when
            // switching. With 0 or 1 tab the default is used, since ViewPager2 rejects a limit of
            // 0.
            viewPager.setOffscreenPageLimit(pageNum > 1 ? pageNum - 1 : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
            for (int i = 0; i < pageNum; i++) {

                // Tabs already in the layout are reused and only given the adapter's custom view.
                // Missing tabs are created, tagged with their config position, wired to the touch
                // handler and added.
                TabLayout.Tab tabAt = tbNavigation.getTabAt(i);
                if (tabAt == null) {
                    final TabLayout.Tab tab = tbNavigation.newTab();
                    tab.setCustomView(tabAdapter.getCustomView(i));
                    // The tag and the touch listener go on the custom view's parent, the tab's own
                    // view, so the whole tab area responds. The tag is read back as the config
                    // position.
                    View view = (View) tab.getCustomView().getParent();
                    view.setTag(i);
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only ACTION_DOWN is handled, so the page switches as the finger goes
                            // down. Other events of the gesture fall through to the final return.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                int tag = (int) v.getTag();
                                if (tag != hippiusConfig.getFunctionHomePageIndex()
                                        && StringUtils.isEmpty(Hippius.getAccessToken())) {
                                    ARouter.getInstance().build("/injaLogin/injaLoginActivity").navigation();
                                    // Returning true consumes the touch, so the TabLayout does not
                                    // select a tab the user may not open.
                                    return true;
                                }
                                currentPageIndex = tag;
                                if (tag < pageNum && tabAdapter != null) {
                                    //获取对应的页面位置
                                    int pagePosition = tabAdapter.getPageCurrentIndex(String.valueOf(tag));
                                    if (pagePosition < 0) {
                                        // No page exists for this tab, so the touch is consumed
                                        // and nothing moves.
                                        return true;
                                    }
                                    //编排选中
                                    for (int i = 0; i < pageNum; i++) {
                                        TabLayout.Tab tabAt = tbNavigation.getTabAt(i);
                                        tabAt.getCustomView().setSelected(pagePosition == i);
                                    }
                                    //Viewpager选中对应页
                                    viewPager.setCurrentItem(pagePosition, false);
                                }
                            }
                            // Returning false lets TabLayout run its normal tab selection after
                            // the page has already been switched here.
                            return false;
                        }
                    });
                    tbNavigation.addTab(tab);
                } else {
                    tabAt.setCustomView(tabAdapter.getCustomView(i));
                }

                //TAB默认选中首页
                if (currentPageIndex == i) {
                    // Marks the starting tab selected. If the home function is not a pop-up page,
                    // the pager moves to home's page. For example, homePageIndex 1 with isPopPage
                    // 0 shows page getPageCurrentIndex("1"); with isPopPage 1 the pager stays put
                    // and onEnterAnimationComplete shows a dialog instead.
                    tbNavigation.getTabAt(i).getCustomView().setSelected(true);
                    if (tabConfigs != null && tabConfigs.size() > homePageIndex && tabConfigs.get(homePageIndex).getIsPopPage() != 1) {
                        //首页默认展示页面,页面本身也是弹框样式的时候不初始化viewpager
                        viewPager.setCurrentItem(tabAdapter.getPageCurrentIndex(String.valueOf(homePageIndex)), false);
                    }
                } else {
                    tbNavigation.getTabAt(i).getCustomView().setSelected(false);
                }
            }
        }

        // A single function needs no navigation, so the bar is hidden. showTabLayout can still
        // show it later.
        if (pageNum == 1) {
            tbNavigation.setVisibility(View.GONE);
        }

        String accessToken = Hippius.getAccessToken();
        // Swiping is off, so every page change goes through code that maps tab positions to pages
        // with getPageCurrentIndex.
        viewPager.setUserInputEnabled(false);
        //打开页面初始化应用和更新应用列表 apk包不存在常规APP
        if (appsProvider != null && !appPageExist()) {
            // The provider is started here only when no tab hosts an application page (see
            // appPageExist). Its list is refreshed only for a signed-in user.
            appsProvider.init();
            if (!StringUtils.isEmpty(accessToken)) {
                appsProvider.refresh();
            }
        }

        if (!StringUtils.isEmpty(accessToken)) {
            // Secondary requests wait for the first idle moment of the main thread, and only for a
            // signed-in user. Otherwise onLoginSuccess issues them later.
            doLowRequest();
        }

        // Mourning state is requested whether or not the user is signed in. The answer arrives in
        // refreshMourning.
        getPresenter().getMourningDate();

        // All four handlers run on the main thread and stay subscribed until onDestroy clears the
        // composite.
        compositeDisposable.add(RxBus.get().register(MasterTenantUpdateEvent.class, AndroidSchedulers.mainThread(), event -> onTenantUpdate(event)));
        compositeDisposable.add(RxBus.get().register(LoginSuccessEvent.class, AndroidSchedulers.mainThread(), event -> onLoginSuccess(event)));
        compositeDisposable.add(RxBus.get().register(LogoutEvent.class, AndroidSchedulers.mainThread(), event -> onLogout(event)));
        compositeDisposable.add(RxBus.get().register(CompanyVerifyEvent.class, AndroidSchedulers.mainThread(), event -> onCompanyVerifySuccess(event)));
    }

    private void onCompanyVerifySuccess(CompanyVerifyEvent event) {
        // After company verification the app list is set up and refreshed again, then verification
        // info is requested again.
        appsProvider.init();
        appsProvider.refresh();
        getPresenter().getCompanyVerifyInfo();
    }


    private void onLogout(LogoutEvent event) {
        // Clears the tenant and notifies every listener with a null id and name.
        setCurrentTenant(null, null);
    }

    private void onLoginSuccess(LoginSuccessEvent event) {
        // Order on login: user info, company info and language first, then push id registration,
        // then the idle-time batch and the app list refresh.
        doMainRequest();
        getPresenter().registerJpushId();
        doLowRequest();
        appsProvider.init();
        appsProvider.refresh();
    }

    @Override
    public void refreshHomePage() {
        appsProvider.init();
        appsProvider.refresh();
        getPresenter().getCompanyVerifyInfo();
        getPresenter().getMourningDate();
        doLowRequest();
    }


    private void doMainRequest() {
        // With no stored user id, the full user info is fetched; once an id is stored, the lookup
        // goes by that id.
        if (StringUtils.isEmpty(SPConfig.getString("sp_userid", ""))) {
            getPresenter().getUserInfo();
        } else {
            getPresenter().getUserInfoByUserId();
        }
        getPresenter().getCompanyVerifyInfo();
        getPresenter().setHzeroLanguage();
    }

    /***
     * 设置空闲时才调用
     */
    private void doLowRequest() {
        // The idle handler returns false, so it runs once at the next idle point of this thread's
        // queue and is then removed. Each call queues a new one-shot handler, so two calls run the
        // batch twice.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                getPresenter().getPersonVerifyInfoFromNet();
                getPresenter().getOptions();
                getPresenter().collectUserSurvey();
                getPresenter().collectDeviceInfo();
                getPresenter().checkAppUpdate();
                getPresenter().updateSplash();
                return false;
            }
        });
    }

    @Override
    public void refreshMourning(boolean isMourning) {
        // True turns the whole UI grayscale; false restores colour.
        GlobalGray.enable(isMourning);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the last chosen config position, which onBindView reads back on recreation.
        outState.putInt(SELECTED_INDEX, currentPageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return super.onCreateFragmentAnimator();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Runs once per creation; later calls return here.
        if (!createFlag) {
            return;
        }
        createFlag = false;
        // Nothing happens when homePageIndex is outside the tab list. A normal home page is
        // selected only if the pager still sits at item 0, so a page chosen earlier is kept. A
        // pop-up home page is shown as an AssemblyDialogFragment over the current page.
        if (homePageIndex < pageNum) {
            if (tabConfigs.get(homePageIndex) != null && tabConfigs.get(homePageIndex).getIsPopPage() != 1) {
                if (viewPager.getCurrentItem() != 0) {
                    return;
                }
                viewPager.setCurrentItem(tabAdapter.getPageCurrentIndex(String.valueOf(hippiusConfig.getFunctionHomePageIndex())), false);
            } else {
                AssemblyDialogFragment.newBuilder().setFunction(tabConfigs.get(homePageIndex)).setIndex(homePageIndex).build()
                        .show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(this.getClass()
                .getName());
        super.onResume();
        // need_open_app is one-shot: it is read, acted on 500 ms later and cleared right after, so
        // it fires on only one resume.
        JSONObject object = (JSONObject) Hippius.getConfig("need_open_app");
        if (object != null) {
            final String menuId = object.optString("menuId", "");
            final String extraJson = object.optString("pushExtra", "{}");
            final String menuTenantId = object.optString("tenantId", "");
            // The app opening is posted to the main looper with a 500 ms delay, so it runs after
            // this resume has finished.
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openAppByTenantId(menuId, menuTenantId, extraJson);
                }
            }, 500);
        }
        Hippius.putConfig("need_open_app", null);

        // Scheme links carry menuid, menucode and args query parameters. openApp prefers the id
        // and falls back to the code.
        Uri uri = (Uri) Hippius.getConfig("scheme_open_app");
        if (uri != null) {
            final String menuId = uri.getQueryParameter("menuid");
            final String code = uri.getQueryParameter("menucode");
            final String extraJson = uri.getQueryParameter("args");
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openApp(menuId, code, extraJson);
                }
            }, 500);
        }
        Hippius.putConfig("scheme_open_app", null);

        // Third-party authorisation links go straight to ThirdAuthorizationActivity and are then
        // cleared.
        Uri oauthUri = (Uri) Hippius.getConfig("scheme_third_party_auth");
        if (oauthUri != null) {
            ThirdAuthorizationActivity.startActivity(this, oauthUri);
        }
        Hippius.putConfig("scheme_third_party_auth", null);

        AppInstrumentation.onActivityResumeEnd();
    }

    private void openAppByTenantId(String appId, String tenantId, String extraJson) {
        // Nothing opens without an app id. An app missing from the cache for that tenant is
        // skipped without notice.
        if (StringUtils.isEmpty(appId)) {
            return;
        }
        Application application = appsProvider.getApplicationFromCacheByTID(appId, tenantId);
        if (application != null) {
            // The push extras are copied into both the push field and the args field before the
            // app opens.
            application.setPushExtra(extraJson);
            application.setArgsExtra(extraJson);
            openApplication(application, true);
        }
    }

    private void openApp(String appId, String code, String extraJson) {
        Application application = null;
        // The id is looked up first, and the code only when the id is empty. If no cached app
        // matches, the code is compared with each function's page code. For example, a code equal
        // to function 2's page code selects tab 2 and moves the pager to item 2.
        if (!StringUtils.isEmpty(appId)) {
            application = appsProvider.getApplicationFromCacheById(appId);
        } else if (!StringUtils.isEmpty(code)) {
            application = appsProvider.getApplicationFromCacheByCode(code);
        }
        if (application != null) {
            application.setArgsExtra(extraJson);
            openApplication(application, true);
        } else {
            ArrayList<HippiusConfig.Function> functionList = hippiusConfig.getFunctions();
            for (int i = 0; i < functionList.size(); i++) {
                if (code != null && code.equals(functionList.get(i).getPageCode())) {
                    TabLayout.Tab tabAt = tbNavigation.getTabAt(i);
                    if (tabAt != null && tabAt.getCustomView() != null) {
                        tabAt.select();
                        viewPager.setCurrentItem(i, false);
                    }
                    return;
                }
            }
        }
    }


    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(this.getClass()
                .getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }

    private boolean appPageExist() {
        // True when any tab's route is one of the two application fragments. In that case
        // onBindView leaves provider setup alone.
        if (tabConfigs == null) return false;
        for (HippiusConfig.Function function : tabConfigs) {
            if ("/application/appafragment".equals(function.getExtra().getRoutePath())
                    || "/application/applicationbfragment".equals(function.getExtra().getRoutePath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pageCode = intent.getStringExtra("pageCode");
        // The pageCode extra picks a tab by its config page code, and each tab's selected state is
        // set to match. If no code matches, every tab is cleared, pagePosition stays 0, and the
        // page mapped from position 0 is shown.
        if (!StringUtils.isEmpty(pageCode) && tabAdapter != null) {
            int pagePosition = 0;
            ArrayList<HippiusConfig.Function> tabConfigs = this.tabConfigs;
            if (tabConfigs != null && tabConfigs.size() > 0) {
                for (int i = 0; i < this.tabConfigs.size(); i++) {
                    if (pageCode.equals(this.tabConfigs.get(i).getPageCode())) {
                        tbNavigation.getTabAt(i).getCustomView().setSelected(true);
                        pagePosition = i;
                    } else if (tbNavigation.getTabAt(i).getCustomView().isSelected()) {
                        tbNavigation.getTabAt(i).getCustomView().setSelected(false);
                    }
                }
            }

            // Both the config position and the adapter page are range-checked before the pager
            // moves, so an out-of-range result leaves the current page.
            if (pagePosition >= 0 && pagePosition < tbNavigation.getTabCount()) {
                //获取对应的页面位置
                int pageCurrentIndex = tabAdapter.getPageCurrentIndex(String.valueOf(pagePosition));
                if (pageCurrentIndex >= 0 && pageCurrentIndex < tabAdapter.getItemCount()) {
                    viewPager.setCurrentItem(pageCurrentIndex, false);
                }
            }
        }
    }

    @Override
    public void onForbidScreenShot(boolean forbid) {
        //记录到SP文件
        SPConfig.putString("sp_forbid_screen_shot", forbid ? "Y" : "N");
        //设置截屏权限
        if (forbid) {
            // The choice is saved as Y or N in sp_forbid_screen_shot and applied at once.
            // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps list.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onForbidDeviceType() {
        showDeviceForbidDialog();
    }

    @Override
    public void onDeviceForbidden() {
        // The OK button of the tip finishes this activity.
        showTip(Utils.getString(com.zennomex.baselibrary.R.string.base_system_type_forbidden));
    }

    private void showTip(String msg){
        // An empty message shows no dialog.
        if(StringUtils.isEmpty(msg)){
            return;
        }
        new InjaTipDialog.Builder()
                .setTitle(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_tip))
                .setContent(msg)
                .setOnOkClickListener(this::finish)
                .build().show(getSupportFragmentManager());
    }

    @Override
    public void onAppUpdate(AppVersionResponse dto, final boolean isForce) {
        // A forced update gets its own title. The version appears as v followed by the edition.
        String title = isForce ? Utils.getString(R.string.base_find_force_version) : Utils.getString(R.string.base_find_new_version);
        new InjaAppUpdateDialog.Builder()
                .setTitle(title)
                .setVersionCode("v" + dto.getEdition())
                .setContent(dto.getMessage())
                .setIsForce(isForce)
                .setOnOkClickListener(new InjaAppUpdateDialog.AppUpdateDialogClickListener() {
                    @Override
                    public void onOkClick() {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String url = dto.getUrl();
                            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                                url = "http://" + url;
                            }
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast(Utils.getString(R.string.base_wrong_download_url));
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        // Declining a forced update ends the process; declining an optional one
                        // leaves the app running.
                        if (isForce) {
                            System.exit(0);
                        }
                    }
                }).build().show(getSupportFragmentManager());
    }

    public void showDeviceForbidDialog() {
        new TipDialog.Builder()
                .setContent(Utils.getString(R.string.base_only_specified_device))
                .setOkText(Utils.getString(R.string.base_ok))
                .setCancelable(false)
                .setOnOkClickListener((dialog, which) -> {
                    // The access token is cleared before the process exits.
                    Hippius.setAccessToken("");
                    dialog.dismiss();
                    System.exit(0);
                })
                .build(this)
                .show();
    }

    /**
     * 切换主题
     *
     * @param isSuccess 获取成功 or 获取失败
     */
    @Override
    public void onAppTheme(boolean isSuccess, AppTheme appTheme) {
        // Without a tab adapter there are no tabs to theme, so only the icon choice is reset to
        // the default.
        if (tabAdapter == null) {
            updateAppIcon("");
            return;
        }
        // On success the theme is broadcast, each tab's icon URLs are cached under fixed keys, and
        // four tabs (contact, app, me, message) are restyled by their config page index. On
        // failure a failed theme is broadcast and the adapter restores the default tab look.
        if (isSuccess) {
            appTheme.setSuccess(true);
            RxBus.get().post(appTheme);
            //contacts
            int contactIndex = hippiusConfig.getPageIndex("contact");
            ACache.get(getApplication()).put("contact_select_icon", appTheme.getContactIcon());
            ACache.get(getApplication()).put("contact_un_select_icon", appTheme.getUnSelectContactIcon());
            updatePageTabTheme(contactIndex,
                    appTheme.getContactIcon(), appTheme.getUnSelectContactIcon(),
                    appTheme.getSelectContactColor(), appTheme.getUnSelectContactColor());

            //app
            int appIndex = hippiusConfig.getPageIndex("app");
            ACache.get(getApplication()).put("app_select_icon", appTheme.getMainIcon());
            ACache.get(getApplication()).put("app_un_select_icon", appTheme.getUnSelectMainIcon());
            updatePageTabTheme(appIndex,
                    appTheme.getMainIcon(), appTheme.getUnSelectMainIcon(),
                    appTheme.getSelectMainColor(), appTheme.getUnSelectMainColor());

            //me
            int meIndex = hippiusConfig.getPageIndex("me");
            ACache.get(getApplication()).put("me_select_icon", appTheme.getMyIcon());
            ACache.get(getApplication()).put("me_un_select_icon", appTheme.getUnSelectMyIcon());
            updatePageTabTheme(meIndex,
                    appTheme.getMyIcon(), appTheme.getUnSelectMyIcon(),
                    appTheme.getSelectMyColor(), appTheme.getUnSelectMyColor());

            //message
            int messageIndex = hippiusConfig.getPageIndex("message");
            ACache.get(getApplication()).put("message_select_icon", appTheme.getMessageIcon());
            ACache.get(getApplication()).put("message_un_select_icon", appTheme.getUnSelectMessageIcon());
            updatePageTabTheme(messageIndex,
                    appTheme.getMessageIcon(), appTheme.getUnSelectMessageIcon(),
                    appTheme.getSelectMessageColor(), appTheme.getUnSelectMessageColor());

            // Only records the preset icon code; the launcher switch happens on back press.
            updateAppIcon(appTheme.getPresetIconCode());
        } else {
            AppTheme appTheme1 = new AppTheme();
            appTheme1.setSuccess(false);
            RxBus.get().post(appTheme1);
            tabAdapter.resetAppTheme(tbNavigation);
            updateAppIcon("");
        }
    }

    @Override
    public void updateAppTheme(String theme) {
    }

    private void updateAppIcon(String iconName) {
        // Recorded only; doUpdateAppIcon applies it from onBackPressedSupport. An empty string
        // arrives when theming fails or no adapter exists.
        presetIconCode = iconName;
    }

    private String presetIconCode = "";

    private void doUpdateAppIcon(String iconName) {
        // Icon indexes 1 to 5 enable the matching alias; any other value enables the default
        // component and is stored as -1. Because the stored fallback is also -1, an app already on
        // the default icon that gets an index outside 1..5 changes nothing. For example, stored 2
        // and new 4 enable iconSet4, disable the other five, store 4 and set needKillProcess.
        int icon = getPresenter().getIconIndex(iconName);
        int oldIconIndex = SPConfig.getInt("sp_current_icon", -1);
        if (icon == oldIconIndex) {
            //相同不用重启进程
            return;
        }
        // Set before the switch, so any differing index, including a return to the default, leads
        // to the process exit on back press.
        needKillProcess = true;
        switch (icon) {
            case 1:
                disableComponent(iconDefault);
                enableComponent(iconSet1);
                disableComponent(iconSet2);
                disableComponent(iconSet3);
                disableComponent(iconSet4);
                disableComponent(iconSet5);
                SPConfig.putInt("sp_current_icon", 1);
                break;
            case 2:
                disableComponent(iconDefault);
                disableComponent(iconSet1);
                enableComponent(iconSet2);
                disableComponent(iconSet3);
                disableComponent(iconSet4);
                disableComponent(iconSet5);
                SPConfig.putInt("sp_current_icon", 2);
                break;
            case 3:
                disableComponent(iconDefault);
                disableComponent(iconSet1);
                disableComponent(iconSet2);
                enableComponent(iconSet3);
                disableComponent(iconSet4);
                disableComponent(iconSet5);
                SPConfig.putInt("sp_current_icon", 3);
                break;
            case 4:
                disableComponent(iconDefault);
                disableComponent(iconSet1);
                disableComponent(iconSet2);
                disableComponent(iconSet3);
                enableComponent(iconSet4);
                disableComponent(iconSet5);
                SPConfig.putInt("sp_current_icon", 4);
                break;
            case 5:
                disableComponent(iconDefault);
                disableComponent(iconSet1);
                disableComponent(iconSet2);
                disableComponent(iconSet3);
                disableComponent(iconSet4);
                enableComponent(iconSet5);
                SPConfig.putInt("sp_current_icon", 5);
                break;
            default:
                enableComponent(iconDefault);
                disableComponent(iconSet1);
                disableComponent(iconSet2);
                disableComponent(iconSet3);
                disableComponent(iconSet4);
                disableComponent(iconSet5);
                SPConfig.putInt("sp_current_icon", -1);
        }
    }

    /**
     * 获取默认图标
     *
     * @param position 下标
     * @param isSelect true 选中 false 正常
     */
    public int getDefaultIcon(int position, boolean isSelect) {
        // Maps tab positions 0..4 to bundled drawables. For example, position 2 selected gives
        // main_tab_c_select, and position 3 unselected gives main_tab_d_normal. Positions of 5 or
        // more, or negative ones, return 0, meaning no fallback drawable.
        if (position == 0 && isSelect) {
            return R.drawable.main_tab_a_select;
        } else if (position == 0) {
            return R.drawable.main_tab_a_normal;
        } else if (position == 1 && isSelect) {
            return R.drawable.main_tab_b_select;
        } else if (position == 1) {
            return R.drawable.main_tab_b_normal;
        } else if (position == 2 && isSelect) {
            return R.drawable.main_tab_c_select;
        } else if (position == 2) {
            return R.drawable.main_tab_c_normal;
        } else if (position == 3 && isSelect) {
            return R.drawable.main_tab_d_select;
        } else if (position == 3) {
            return R.drawable.main_tab_d_normal;
        } else if (position == 4 && isSelect) {
            return R.drawable.main_tab_e_select;
        } else if (position == 4) {
            return R.drawable.main_tab_e_normal;
        } else {
            return 0;
        }
    }

    /**
     * @param index            页面下标
     * @param iconUrl          图标 URL
     * @param unSelectIconUrl  未选中图标 URL
     * @param selectFontColor  选中字体颜色
     * @param unSelectFontColor 未选中字体颜色
     */
    private void updatePageTabTheme(int index,
                                    String iconUrl, String unSelectIconUrl,
                                    String selectFontColor, String unSelectFontColor) {
        // Cached bitmaps are keyed by their URL. Both the selected and unselected bitmaps must be
        // cached to build the state list locally; otherwise both are loaded from the network, with
        // this position's default drawables as fallbacks. Text colours are applied in either case.
        View ivTab = tbNavigation.getTabAt(index).getCustomView();
        ImageView iv = ivTab.findViewById(R.id.iv_tab);
        TextView tv = ivTab.findViewById(R.id.tv_tab);
        //如果缓存中有图片 从缓存中取
        if (ACache.get(getApplication()).getAsBitmap(iconUrl) != null &&
                ACache.get(getApplication()).getAsBitmap(unSelectIconUrl) != null) {
            StateListDrawable s = new StateListDrawable();
            BitmapDrawable bd = new BitmapDrawable(Hippius.getApplicationContext().getResources(), ACache.get(getApplication()).getAsBitmap(iconUrl));
            // The selected state is added first and the negated state second. A StateListDrawable
            // uses the first matching state set, so a selected tab shows bd and any other tab
            // shows bd2.
            s.addState(new int[]{android.R.attr.state_selected}, bd);
            BitmapDrawable bd2 = new BitmapDrawable(Hippius.getApplicationContext().getResources(), ACache.get(getApplication()).getAsBitmap(unSelectIconUrl));
            s.addState(new int[]{-android.R.attr.state_selected}, bd2);
            iv.setImageDrawable(s);
        } else {
            setNetImageDrawable(iv, iconUrl, getDefaultIcon(index, true), unSelectIconUrl, getDefaultIcon(index, false));
        }
        setTextViewColorSelector(tv, selectFontColor, unSelectFontColor);
    }

    /**
     * 从网络加载选中和未选中的图标
     *
     * @param iv           图片控件
     * @param urlSelect    选中图标
     * @param defaultIdSelect   选中时默认图标
     * @param urlUnSelect  未选中图标
     * @param defaultIdUnSelect 未选中时默认图标
     */
    private void setNetImageDrawable(ImageView iv, String urlSelect, int defaultIdSelect, String urlUnSelect, int defaultIdUnSelect) {
        // Load errors are ignored, so on failure the ImageView keeps whatever drawable it already
        // had.
        ImageLoadUtils.addSelectorFromNet(urlSelect, defaultIdSelect, urlUnSelect,
                defaultIdUnSelect, new ResultCallback<Drawable>() {
                    @Override
                    public void onSuccess(Drawable stateListDrawable) {
                        iv.setImageDrawable(stateListDrawable);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
    }


    @Override
    public void onSplashDownload(ArrayList<AdsInfo> adsInfos) {
        // The list reaches SplashDownloadService as a parcelable extra. Any exception while
        // starting the service is caught and dropped.
        try {
            Intent intent = new Intent(this, SplashDownloadService.class);
            intent.putParcelableArrayListExtra("extra_splash", adsInfos);
            startService(intent);
        }catch (Exception e){

        }
    }

    private void setTextViewColorSelector(TextView textView, String color, String color2) {

        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. It throws
        // IllegalArgumentException on anything it cannot parse.
        int color_ = Color.parseColor(color);
        int color2_ = Color.parseColor(color2);

        // The selected state comes first, then not-selected. ColorStateList picks the first
        // matching entry, so selected tabs get color and the rest get color2.
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{-android.R.attr.state_selected};
        int[] colors = new int[]{color_, color2_};
        ColorStateList colorList = new ColorStateList(states, colors);

        textView.setTextColor(colorList);
    }

    /**
     * 控制tab角标
     */
    private ArrayMap<String, BadgeView> badgeViewMap = new android.util.ArrayMap<>();

    /**
     * One BadgeView per key, made on first use and reused afterwards, so repeated counts update
     * the same badge instead of adding new ones.
     */
    private BadgeView getBadgeView(String key) {
        BadgeView badgeView = badgeViewMap.get(key);
        if (badgeView == null) {
            badgeView = new BadgeView(this);
            badgeViewMap.put(key, badgeView);
        }
        return badgeView;
    }

    @Override
    public void setBadgeViewCount(String key, int count) {
        if (hippiusConfig == null) {
            return;
        }
        // The key is turned into a tab position through the config page index, and the badge is
        // attached to that tab's iv_faker view.
        int chatIndex = hippiusConfig.getPageIndex(key);
        View chatScene = tbNavigation.getTabAt(chatIndex).getCustomView();
        ImageView iv_faker = chatScene.findViewById(R.id.iv_faker);
        BadgeView badgeView = getBadgeView(key);
        badgeView.setTargetView(iv_faker);
        badgeView.setBadgeCount(count);
    }

    @Override
    public void setAppBadgeCount(int count) {
        if (messageProvider != null) {
            messageProvider.setBadgeCount(count);
        }
    }

    @Override
    public void setBadgeViewCount(int index, int count) {
        if (hippiusConfig == null)return;
        ArrayList<HippiusConfig.Function> functionList = hippiusConfig.getFunctions();
        // An index at or beyond the function count is ignored. Badges set by index use the index
        // as a text key, so 2 becomes "2", kept apart from name keys such as message in the same
        // map. The same count is also sent to the app-level badge.
        if (index >= functionList.size()) return;

        View chatScene = tbNavigation.getTabAt(index).getCustomView();
        ImageView iv_faker = chatScene.findViewById(R.id.iv_faker);
        BadgeView badgeView = getBadgeView(index+"");
        badgeView.setTargetView(iv_faker);
        badgeView.setBadgeCount(count);
        //设置App角标全局一致
        if (messageProvider != null){
            messageProvider.setBadgeCount(count);
        }

    }

    @Override
    public void setTabBarVisible(boolean visible) {
        showTabLayout(visible);
    }

    @Override
    protected HomeActivityPresenter createPresenter() {
        return new HomeActivityPresenter();
    }

    /**
     * Lazily created 200 ms alpha animations for the tab bar. Flags track which one is running, so
     * a show cancels a running hide and a hide cancels a running show.
     */
    private Animation visibleAnim;

    private Animation goneAnim;

    private boolean isVisibleAnimStart = false;

    private boolean isGoneAnimStart = false;

    private void showVisibleAnim() {
        if (visibleAnim == null) {
            visibleAnim = new AlphaAnimation(0, 1);
            visibleAnim.setDuration(200);
            visibleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isVisibleAnimStart = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isVisibleAnimStart = false;
                    // The bar is set VISIBLE only when the fade-in ends.
                    tbNavigation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // A running fade-out is stopped and reset first and its flag cleared, so the check below
        // may start the fade-in.
        if (isGoneAnimStart) {
            goneAnim.cancel();
            goneAnim.reset();
            isGoneAnimStart = false;
        }
        // A fade-in starts only when the bar is GONE and no fade-in is running, so repeated show
        // calls during the fade do nothing.
        if (!isVisibleAnimStart && tbNavigation.getVisibility() == View.GONE) {
            tbNavigation.startAnimation(visibleAnim);
        }
    }

    private void showGoneAnim() {
        if (goneAnim == null) {
            goneAnim = new AlphaAnimation(1, 0);
            goneAnim.setDuration(200);
            goneAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isGoneAnimStart = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isGoneAnimStart = false;
                    // The bar becomes GONE only when the fade-out ends.
                    tbNavigation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (isVisibleAnimStart) {
            visibleAnim.cancel();
            visibleAnim.reset();
            isVisibleAnimStart = false;
        }
        // Mirrors the fade-in rule: a fade-out starts only from VISIBLE with no fade-out already
        // running.
        if (!isGoneAnimStart && tbNavigation.getVisibility() == View.VISIBLE) {
            tbNavigation.startAnimation(goneAnim);
        }
    }

    /**
     * Cancels and drops both animations; called from onDestroy.
     */
    private void clearAnim() {
        if (visibleAnim != null) {
            visibleAnim.cancel();
            visibleAnim = null;
        }
        if (goneAnim != null) {
            goneAnim.cancel();
            goneAnim = null;
        }
    }

    /**
     * 显示普通的 tab（有动画）
     */
    @Override
    public void showTabLayout(boolean isShow) {
        // When the bottom tab is configured as fixed, visibility changes at once; otherwise it
        // fades over 200 ms.
        if (!GlobalConfigUtils.isBottomTabFix()) {
            if (isShow) {
                showVisibleAnim();
            } else {
                showGoneAnim();
            }
        } else {
            tbNavigation.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Request codes registered by fragments through requestResult. Each entry is used once.
     */
    private ArrayMap<Integer, Fragment> requestFragmentMap = new ArrayMap<>();

    @Override
    public void requestResult(int requestCode, Fragment fragment) {
        // A later registration under the same code replaces the earlier fragment.
        requestFragmentMap.put(requestCode, fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The registered fragment gets the result and its entry is removed. Then every tab
        // fragment also receives the result, whatever the request code.
        Fragment fragment = requestFragmentMap.get(requestCode);
        if (fragment != null) {
            requestFragmentMap.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        //分发给各tab页面
        if (tabAdapter != null && tabAdapter.getFragments() != null && tabAdapter.getFragments().length > 0 ){
            BaseFragment[] fragments = tabAdapter.getFragments();
            for (BaseFragment fragment1:fragments){
                fragment1.onActivityResult(requestCode,resultCode,data);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            // Ends the RxBus subscriptions before the base class teardown.
            compositeDisposable.clear();
        }
        clearAnim();
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // The base back handling runs first. Then the recorded icon is applied, and if it changed,
        // the process is ended 200 ms later.
        super.onBackPressedSupport();
        doUpdateAppIcon(presetIconCode);
        if (needKillProcess) {
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 200);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Ends the _HOME timing record on every focus change, whether focus is gained or lost.
        TimerRecord.endRecord("_HOME");
    }

    @Override
    protected IHomeActivity createView() {
        // The activity serves as its own view for the presenter.
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(this.getClass()
                .getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

}
