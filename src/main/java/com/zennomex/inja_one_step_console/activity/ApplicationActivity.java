/*
 * Application screen with two grids: a draggable common-apps grid on top, and an all-apps grid
 * grouped by category with a tab strip linked to its scroll position. Data comes in through
 * onCategoryMenus and onCommonApplications, which fill mApplications and mCommonApplications. A
 * status string on each Application ("application_status_add", "_none" or "_sub") decides what a
 * click does in edit mode, and the two lists are kept in step through menu ids. Tab taps scroll
 * the grid to the position the presenter maps for that tab, and user drags select tabs back;
 * isMove keeps these two paths from triggering each other. A trailing blank item, sized by
 * onRecyclerViewHeight, lets the last category scroll up to the top.
 */
package com.zennomex.inja_one_step_console.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UpdateCommonAppEvent;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.R2;
import com.zennomex.inja_one_step_console.adapter.AppSearchAdapter;
import com.zennomex.inja_one_step_console.adapter.ApplicationAdapter;
import com.zennomex.inja_one_step_console.adapter.CommonAppAdapter;
import com.zennomex.inja_one_step_console.callback.CommonAppItemTouchCallback;
import com.zennomex.inja_one_step_console.callback.IApp;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Both adapters receive this activity through setAppManager, and it answers their IApp calls such
 * as needUpdate and isNewApp by passing them to the base class.
 */
public class ApplicationActivity extends BaseApplicationActivity implements IBaseApplicationActivity, IApp {

    private static final String TAG = "ApplicationActivity";
    public static final String ANCHOR_CATEGORY_ID = "anchor_category_id";
    /**
     * 是否简单模式启动
     */
    public static final String SIMPLE = "simple";
    @BindView(R2.id.tab_menu)
    TabLayout tabMenu;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rcv_common_apps)
    RecyclerView rcvCommonApps;
    @BindView(R2.id.rcv_apps)
    RecyclerView rcvApps;
    @BindView(R2.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.tv_finish)
    TextView tvFinish;
    @BindView(R2.id.tv_add_apps)
    TextView tvAddApps;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    @BindView(R2.id.ctlt_bar)
    CollapsingToolbarLayout ctllBar;
    @BindView(R2.id.view_border)
    View viewBorder;
    /**
     * Category id read from the intent. When it is non-empty, onCategoryMenus selects the matching
     * tab after loading and collapses the app bar; the value "all" maps to the first tab.
     */
    private String anchorCategoryId;
    /**
     * Registered in onBindView and disposed in onDestroy, so events stop reaching this screen once
     * it is destroyed.
     */
    private Disposable updateCommonAppDisposable;

    private ApplicationAdapter mAdapter;
    //category
    private ArrayList<Menus.CategoryMenus> mCategoryMenus;

    /**
     * Lays out the all-apps grid; spanSizeLookup makes title and blank rows take the whole width.
     */
    private GridLayoutManager gridLayoutManager;

    //all应用数据
    private ArrayList<Application> mApplications = new ArrayList<Application>();

    //用于计算空白
    private int currentRcvAppHeight = 0;
    //常用程序数据

    private String mUserId;
    /**
     * Passed to commonAppAdapter when it is built. Every change to this list is followed by a
     * notify call on that adapter.
     */
    private ArrayList<Application> mCommonApplications = new ArrayList<Application>();

    private CommonAppAdapter commonAppAdapter;
    private GridLayoutManager commonGridLayoutManager;
    /**
     * Long-press drag is turned on only in edit mode, by onEditClick, and turned off again by
     * onFinishClick.
     */
    private CommonAppItemTouchCallback commonAppItemTouchCallback;
    /**
     * Set by the first onCommonApplications call. Later deliveries return early and never replace
     * the list, including any local edits made to it.
     */
    private boolean initFlag;
    /**
     * Column count for both grids. It is also the divisor for the row count in
     * onRecyclerViewHeight.
     */
    private int spanCount = 4;

    // hippius 接口代理；
    @Autowired
    IAppsProvider iAppsProvider;

    /**
     * An empty or null anchor id is left out of the intent, so readIntent then gets null. When
     * animate is false, passing 0, 0 to overridePendingTransition removes the transition
     * animation.
     */
    public static void startActivity(Activity activity, boolean animate,
                                    String anchorCategoryId, boolean isSimple) {
        Intent intent = new Intent(activity, ApplicationActivity.class);
        if (!StringUtils.isEmpty(anchorCategoryId)) {
            intent.putExtra(ANCHOR_CATEGORY_ID, anchorCategoryId);
        }
        intent.putExtra(SIMPLE, isSimple);
        activity.startActivity(intent);
        if (!animate) {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens without an anchor category and with the simple flag set to false.
     */
    public static void startActivity(Activity activity, boolean animate) {
        startActivity(activity, animate, null, false);
    }

    @Override
    protected Object setLayout() {
        return R.layout.app_activity_application;
    }

    /**
     * Order matters: readIntent sets the anchor before data arrives, and inject must run before
     * init, because init passes iAppsProvider to both adapters. The event subscription is
     * registered last, after both adapters exist.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

        readIntent(getIntent());
        ARouter.getInstance().inject(this);
        init();
        super.onBindView(savedInstanceState);
        updateCommonAppDisposable = RxBus.get().register(UpdateCommonAppEvent.class, AndroidSchedulers.mainThread(),
                this::onUpdateCommonAppEvent);
    }

    /**
     * Ends the RxBus subscription so onUpdateCommonAppEvent no longer runs after this screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        updateCommonAppDisposable.dispose();
        super.onDestroy();
    }

    private void readIntent(Intent intent) {
        anchorCategoryId = intent.getStringExtra(ANCHOR_CATEGORY_ID);
    }

    /**
     * Handles common-app changes made elsewhere. A removal is looked up by menu id in the common
     * adapter, and an addition in the all-apps adapter. A negative position means the menu id was
     * not found, and the event is ignored.
     */
    private void onUpdateCommonAppEvent(UpdateCommonAppEvent event) {
        if (event.operation == AppSearchAdapter.OPERATION_REMOVE) {
            int position = commonAppAdapter.getPositionByMenuId(event.menuId);
            if (position >= 0) {
                onCommonAppRemove(position);
            }
        } else if (event.operation == AppSearchAdapter.OPERATION_ADD) {
            int position = mAdapter.getPositionByMenuId(event.menuId);
            if (position >= 0) {
                onCommonAppAdd(position);
            }
        }
    }

    /**
     * After the base class handles a download event, both grids update the status of the affected
     * item.
     */
    @Override
    public void onDownloadUpdate(AppDownloadEvent event) {
        super.onDownloadUpdate(event);
        mAdapter.updateStatus(event);
        commonAppAdapter.updateStatus(event);
    }

    @Override
    public boolean needUpdate(Application item) {
        return super.needUpdate(item);
    }

    /**
     * Scans AppCenter's current full list and returns false when it is null or when no entry
     * passes isNewApp.
     */
    @Override
    protected boolean hasNewApp() {
        ArrayList<Application> apps = AppCenter.getInstance().getCurrentAllApplications();
        if (apps == null) {
            return false;
        }
        for (Application app : apps) {
            if (isNewApp(app)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isNewApp(Application application) {
        return super.isNewApp(application);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void init() {
        mUserId = SPConfig.getString("sp_userid", "");
        mAdapter = new ApplicationAdapter(this, mApplications, iAppsProvider);
        mAdapter.setAppManager(this);
        gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        rcvApps.setLayoutManager(gridLayoutManager);
        rcvApps.setAdapter(mAdapter);
        // With no item animator, notifyItemChanged calls from status changes redraw in place,
        // without change animations.
        rcvApps.setItemAnimator(null);
        //tabLayout绑定rcv
        tabMenu.addOnTabSelectedListener(onTabSelectedListener);
        // Recalculates the bottom blank height each time the grid's measured height changes.
        rcvApps.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        //rcv滑动监听
        rcvApps.addOnScrollListener(onScrollListener);
        //满足条件移动position置顶
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START makes moveToPosition bring the target category title to the top
                // edge of the grid.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        mAdapter.setOnItemClickListener(onAllAppItemClick);


        //常用应用程序
        commonAppAdapter = new CommonAppAdapter(this, mCommonApplications, iAppsProvider);
        commonAppAdapter.setAppManager(this);
        commonGridLayoutManager = new GridLayoutManager(this, spanCount);
        rcvCommonApps.setLayoutManager(commonGridLayoutManager);
        rcvCommonApps.setAdapter(commonAppAdapter);
        rcvCommonApps.setItemAnimator(null);
        commonAppItemTouchCallback
                = new CommonAppItemTouchCallback(commonAppAdapter);
        // Lets the common grid handle drag gestures through commonAppItemTouchCallback, which
        // starts with drag disabled until onEditClick enables it.
        new ItemTouchHelper(commonAppItemTouchCallback)
                .attachToRecyclerView(rcvCommonApps);
        commonAppAdapter.setOnItemClickListener(onCommonAppItemClick);
    }

    /**
     * Either adapter may still be null if unread info arrives before init, so each is checked
     * before unread counts are passed on.
     */
    @Override
    public void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> infos) {
        if (mAdapter != null) {
            mAdapter.onMenuUnReadInfos(infos);
        }
        if (commonAppAdapter != null) {
            commonAppAdapter.onMenuUnReadInfos(infos);
        }
    }

    @Override
    protected void refreshUnReadNum() {
        super.refreshUnReadNum();
        // Also asks AppCenter for per-menu unread info, on top of the base refresh.
        AppCenter.getInstance().getMenuUnReadInfos();
    }

    //关闭入口
    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        onBackPressedSupport();
    }

    //编辑模式
    @OnClick({R2.id.tv_edit, R2.id.tv_add_apps})
    public void onEditClick() {
        tvEdit.setVisibility(View.GONE);
        tvFinish.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        //添加提示
        tvNotice.setVisibility(View.VISIBLE);
        tvAddApps.setVisibility(View.GONE);
        viewBorder.setVisibility(View.GONE);
        tvTitle.setText(Utils.getString(R.string.base_edit_common_apps));
        appBarLayout.setExpanded(true, true);
        commonAppItemTouchCallback.setLongPressDragEnabled(true);
        commonAppAdapter.setEditEnable(true);
        mAdapter.setEditEnable(true);
    }

    @OnClick(R2.id.tv_finish)
    public void onFinishClick() {
        commonAppItemTouchCallback.setLongPressDragEnabled(false);
        tvEdit.setVisibility(View.VISIBLE);
        tvFinish.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        //添加提示
        tvNotice.setVisibility(View.GONE);
        tvTitle.setText(Utils.getString(R.string.base_edit_common_apps));
        commonAppAdapter.setEditEnable(false);
        mAdapter.setEditEnable(false);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)
                ctllBar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        ctllBar.setLayoutParams(params);
        sortMenuList(mCommonApplications);
        refreshAddCtrl();
    }

    private void onRecyclerViewHeight(boolean isUpdate) {
        // With no categories loaded there is no last category to measure, so the blank height is
        // left as it is.
        if (mCategoryMenus == null || mCategoryMenus.size() <= 0) {
            return;
        }
        //包括分类 所有
        int  size = mCategoryMenus.get(mCategoryMenus.size() - 1).getMenuVersionDTOList().size();
        // Ceiling division. For example, 10 apps with spanCount 4 gives 10/4 = 2, and the
        // remainder 2 adds 1, so 3 rows.
        int lineCount = size / spanCount + (((size % spanCount) > 0) ? 1 : 0);
        int lastCategoryHeight = (int) (lineCount *
                getResources().getDimension(R.dimen.dp_74) +
                getResources().getDimension(R.dimen.dp_40));
        // The blank fills whatever height the last category (its rows plus a title) leaves free,
        // so the last category can still scroll to the top. The result is clamped at 0 when the
        // content is taller than the grid.
        int bottomBlankHeight = currentRcvAppHeight - lastCategoryHeight;
        mAdapter.setBlankHeight(Math.max(bottomBlankHeight, 0));
        // Pass false when the caller notifies the adapter itself, as onCategoryMenus does.
        if(isUpdate) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //计算tabLayout与rcvMyApp的联动
    private int getPosition(int selectTabPosition) {
        // The presenter maps a tab index to the adapter position of that category's title.
        return getPresenter().getTitlePosition(selectTabPosition);
    }

    /**
     * True from the start of a user drag until scrolling goes idle, which includes any fling.
     * While it is true, onScrolled selects tabs, and onTabSelected does not scroll, which stops a
     * feedback loop between the two.
     */
    private boolean isMove = false;
    private RecyclerView.SmoothScroller smoothScroller;

    /**
     * Starts a smooth scroll that puts item n at the top, because the scroller snaps to start.
     */
    private void moveToPosition(int n) {
        smoothScroller.setTargetPosition(n);
        gridLayoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onMainApplications(ArrayList<Application> applications) {

    }

    /**
     * Marks every common app "application_status_sub" so that edit mode shows them as removable.
     */
    @Override
    public void onCommonApplications(ArrayList<Application> applications) {
        if (initFlag) {
            return;
        }
        initFlag = true;
        mCommonApplications.clear();
        mCommonApplications.addAll(applications);
        for (Application app : mCommonApplications) {
            app.setStatus("application_status_sub");
        }
        commonAppAdapter.notifyDataSetChanged();
        refreshAddCtrl();
    }

    @Override
    public void onCategoryMenus
            (ArrayList<Menus.CategoryMenus> categoryMenus, ArrayList<Application> allApps) {
        // Rebuilds everything from scratch. Tabs are recreated with the first one styled as
        // selected, and each tab's tag holds its category id.
        this.mCategoryMenus = categoryMenus;
        tabMenu.removeAllTabs();
        this.mApplications.clear();

        for (int i = 0; i < categoryMenus.size(); i++) {
            //get tab View
            TabLayout.Tab tab = tabMenu.newTab()
                    .setCustomView(getCustomView(i, i == 0, categoryMenus.get(i).getCategoryName()));
            tab.setTag(categoryMenus.get(i).getCategoryId());
            tabMenu.addTab(tab);
        }
        // allApps also supplies the category title entries that spanSizeLookup and onScrolled look
        // for, since mApplications is filled only from it.
        mApplications.addAll(allApps);
        for (Application bean : mApplications) {
            // Apps already in the common list become "none", meaning they cannot be added again;
            // all others become "add".
            if (isCommonApplication(bean)) {
                bean.setStatus("application_status_none");
            } else {
                bean.setStatus("application_status_add");
            }
        }
        // The trailing blank entry is the full-width row whose height onRecyclerViewHeight sets.
        // It is added only when there is at least one app.
        if (mApplications != null && mApplications.size() > 0) {
            Application blankApplication = new Application();
            blankApplication.setMenuType("application_blank");
            mApplications.add(blankApplication);
        }
        // A height of 0 means no layout has been measured yet. In that case globalLayoutListener
        // computes the blank once the grid is measured.
        if (currentRcvAppHeight != 0) {
            onRecyclerViewHeight(false);
        }
        refreshAddCtrl();
        mAdapter.notifyDataSetChanged();

        // Posted to the main looper so the anchor tab is selected after this call returns and the
        // new tabs and adapter data are in place.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(anchorCategoryId)) {
                    int index = getPositionByCategoryId(categoryMenus);
                    tabMenu.getTabAt(index).select();
                    appBarLayout.setExpanded(false, false);
                }
            }
        });
    }

    /**
     * Requires a non-null anchorCategoryId. The value "all" gives 0, a matching category id gives
     * its index, and an unknown id also falls back to 0.
     */
    public int getPositionByCategoryId(ArrayList<Menus.CategoryMenus> categoryMenus) {
        if("all".equals(anchorCategoryId)) {
            return 0;
        }
        for(int i = 0; i < categoryMenus.size(); i++){
            if(anchorCategoryId.equals(categoryMenus.get(i).getCategoryId())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        // Looks up maintenance info by menu id in AppCenter and returns it unchanged.
        AppMaintenanceList.MaintenanceInfo info = AppCenter.getInstance().getMaintenanceInfoByMenuId(menuId);
        return info;
    }

    private OnItemClickListener onCommonAppItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // In edit mode a tap removes the common app; otherwise it opens that app.
            if (commonAppAdapter.isEditEnable()) {
                onCommonAppRemove(position);
            } else {
                openApplication(mCommonApplications.get(position));
            }
        }
    };

    private OnItemClickListener onAllAppItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The position indexes mApplications. In edit mode a tap tries to add the app to the
            // common list; otherwise it opens the app.
            if (mAdapter.isEditEnable()) {
                onCommonAppAdd(position);
            } else {
                openApplication(mApplications.get(position));
            }
        }
    };

    private void onCommonAppRemove(int position) {
        // Ignores positions beyond the list, for example from a stale event or click.
        if (position >= mCommonApplications.size()) {
            return;
        }
        // Entries with the same menu id are reset to "add" before removal, while the common entry
        // can still be read.
        changeAllAppStatusToAdd(mCommonApplications.get(position));
        mCommonApplications.remove(position);
        commonAppAdapter.notifyItemRemoved(position);
        // Rebinds every item after the removed one so their positions stay current. For example,
        // removing index 1 of 5 refreshes the range (1, 3).
        commonAppAdapter.notifyItemRangeChanged(position, mCommonApplications.size() - position);
    }

    private void refreshAddCtrl() {
        // The add-apps prompt and its border show only while the common list is empty.
        if (mCommonApplications != null && mCommonApplications.size() > 0) {
            tvAddApps.setVisibility(View.GONE);
            viewBorder.setVisibility(View.GONE);
        } else {
            tvAddApps.setVisibility(View.VISIBLE);
            viewBorder.setVisibility(View.VISIBLE);
        }

        // Tabs and the all-apps grid are hidden when no apps are loaded.
        if (mApplications != null && mApplications.size() > 0) {
            tabMenu.setVisibility(View.VISIBLE);
            rcvApps.setVisibility(View.VISIBLE);
        } else {
            tabMenu.setVisibility(View.GONE);
            rcvApps.setVisibility(View.GONE);
        }
    }

    private void onCommonAppAdd(int position) {
        // Acts only on "add" entries, so tapping an app that is already common or a title does
        // nothing. Otherwise it marks the entry and its duplicates "none" and appends a clone
        // marked "sub" to the end of the common grid.
        if ("application_status_add".equals(mApplications.get(position).getStatus())) {
            changeAllAppStatusToNone(position);
            Application temp = mApplications.get(position).clone();
            temp.setStatus("application_status_sub");
            mCommonApplications.add(temp);
            commonAppAdapter.notifyItemInserted(mCommonApplications.size() - 1);
            refreshAddCtrl();
        }
    }

    /**
     * The same menu id can appear under several categories, so every matching entry is reset. An
     * app with a null menu id matches nothing.
     */
    private void changeAllAppStatusToAdd(Application application) {
        for (int i = 0; i < mApplications.size(); i++) {
            Application temp = mApplications.get(i);
            if (application.getMenuId() != null &&
                    application.getMenuId().equals(temp.getMenuId())) {
                temp.setStatus("application_status_add");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The tapped position is always updated, even when its menu id is null. Other entries are
     * updated only when their menu id matches.
     */
    private void changeAllAppStatusToNone(int position) {
        Application application = mApplications.get(position);
        for (int i = 0; i < mApplications.size(); i++) {
            Application temp = mApplications.get(i);
            if (i == position || (application.getMenuId() != null &&
                    application.getMenuId().equals(temp.getMenuId()))) {
                temp.setStatus("application_status_none");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 设置Tab标签
     */
    public View getCustomView(int position, boolean isShow, String title) {
        // Inflated with no parent. isShow chooses the selected look (main color, bold) or the
        // unselected look (normal weight).
        View view = LayoutInflater.from(this).inflate(R.layout.inja_console_tab_customview, null);
        TextView iv_mine = (TextView) view.findViewById(R.id.tv_custom_title);
        iv_mine.setText(title);
        if (isShow) {
            iv_mine.setTextColor(Utils.getColor(R.color.inja_main_color));
            iv_mine.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            iv_mine.setTextColor(Utils.getColor(R.color.inja_black_e60));
            iv_mine.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return view;
    }

    /**
     * tabLayout选择
     */
    public TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Only selections not caused by a drag scroll the grid. During a drag, onScrolled
            // makes the selection and the grid stays where the user moved it.
            if (!isMove) {
                int index = getPosition(tab.getPosition());
                moveToPosition(index);
            }
            // Restyles the tab's own title view, which matches the selected look from
            // getCustomView.
            TextView iv_mine = tab.getCustomView().findViewById(R.id.tv_custom_title);
            iv_mine.setTextColor(Utils.getColor(R.color.inja_main_color));
            iv_mine.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView iv_mine = tab.getCustomView().findViewById(R.id.tv_custom_title);
            iv_mine.setTextColor(Utils.getColor(R.color.inja_black_e60));
            iv_mine.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (!isMove) {
                int index = getPosition(tab.getPosition());
                moveToPosition(index);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * RecyclerView高度计算
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass, but recalculates only when the measured height changes.
            // This keeps the notifyDataSetChanged in onRecyclerViewHeight from triggering endless
            // recalculation.
            int rcvAppHeight = rcvApps.getMeasuredHeight();
            if (currentRcvAppHeight != rcvAppHeight) {
                currentRcvAppHeight = rcvAppHeight;
                onRecyclerViewHeight(true);
            }
        }
    };

    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if ("application_category_title".equals(
                    mApplications.get(position).getMenuType())) {
                return spanCount;
            } else if ("application_blank".equals(
                    mApplications.get(position).getMenuType())) {
                return spanCount;
            }
            return 1;
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Dragging sets isMove and idle clears it, so a fling keeps isMove set until it stops.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isMove = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isMove = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);
            // Scrolling started by code, such as moveToPosition, never changes the selected tab.
            if (!isMove) {
                return;
            }
            // The tab changes only when a category title reaches the top. The presenter maps that
            // position back to its tab index, and the tab is selected only if it differs from the
            // current one.
            int topPosition = gridLayoutManager.findFirstVisibleItemPosition();
            if ("application_category_title".equals(
                    mApplications.get(topPosition).getMenuType())) {
                int selectTabPosition = getPresenter().getTabPosition(topPosition);
                if (selectTabPosition != tabMenu.getSelectedTabPosition()) {
                    tabMenu.getTabAt(selectTabPosition).select();
                }
            } else if (topPosition == 0) {
                int selected = tabMenu.getSelectedTabPosition();
                LogUtils.e(TAG, "=====:" + selected + ":====");
                if (selected != 0) {
                    tabMenu.getTabAt(0).select();
                }
            }
        }
    };

    private boolean isCommonApplication(Application application) {
        // Matches on menu id; a null menu id on a common app never matches.
        for (Application bean : mCommonApplications) {
            if (bean.getMenuId() != null &&
                    bean.getMenuId().equals(application.getMenuId())) {
                return true;
            }
        }
        return false;
    }


    /* *******************************************生命周期拦截*******************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AGConnect APMS tracing wraps each lifecycle callback: it starts before the super call
        // and ends after it.
        TraceManager.startActivityTrace(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        // Same begin-and-end timing around the restart callback.
        AppInstrumentation.onActivityRestartBegin(this.getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        // Same begin-and-end timing around the resume callback.
        AppInstrumentation.onActivityResumeBegin(this.getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        // Same begin-and-end timing around the start callback.
        AppInstrumentation.onActivityStartBegin(this.getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }


}
