/*
 * Shows an app center with two five-column grids: common apps on top, and below them all other
 * apps grouped by category, with a tab strip kept in step with scrolling. Data arrive through the
 * onCommonApplications and onCategoryMenus callbacks, which fill mCommonApplications and
 * mApplications in place; both adapters render those lists, and onDownloadUpdate forwards download
 * progress to both. The edit button puts both adapters into edit mode, where a tap moves an app
 * between the lists instead of opening it. isMove tells a user drag from a tab-driven smooth
 * scroll, so the tabs and the scroll position do not drive each other in a loop. A blank last row
 * is sized from the measured grid height so that the last category can still scroll to the top.
 */
package com.zennomex.yndt.applications.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.applications.AppCenter;
import com.zennomex.yndt.applications.R2;
import com.zennomex.yndt.applications.adapter.ApplicationAdapter;
import com.zennomex.yndt.applications.adapter.CommonAppAdapter;
import com.zennomex.yndt.applications.callback.CommonAppItemTouchCallback;
import com.zennomex.yndt.applications.callback.IApp;
import com.zennomex.yndt.applications.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ApplicationActivity extends BaseApplicationActivity implements IBaseApplicationActivity,IApp {

    private static final String TAG = "ApplicationActivity";

    @BindView(R2.id.rcv_apps)
    RecyclerView rcvApps;
    @BindView(R2.id.tab_menu)
    TabLayout tabMenu;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rcv_common_apps)
    RecyclerView rcvCommonApps;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_finish)
    TextView tvFinish;
    @BindView(R2.id.tv_close)
    TextView tvClose;
    @BindView(R2.id.tv_home)
    TextView tvHome;

    /**
     * Adapter for the category grid, backed by mApplications, which holds title rows, app rows and
     * one trailing blank row.
     */
    private ApplicationAdapter mAdapter;
    private ArrayList<Application> mApplications = new ArrayList<>();

    private GridLayoutManager gridLayoutManager;
    /**
     * Reused by moveToPosition; SNAP_TO_START puts the target title at the top of the grid instead
     * of just scrolling it into view.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Filtered copy of the last category data; onRecyclerViewHeight reads its last entry to size
     * the blank row.
     */
    private ArrayList<Menus.CategoryMenus> mCategoryMenus;
    /**
     * Measured height of rcvApps. It stays 0 until the first layout pass, and onCategoryMenus only
     * resizes the blank row once it is nonzero.
     */
    private int currentRcvAppHeight = 0;

    private CommonAppAdapter commonAppAdapter;
    private GridLayoutManager commonGridLayoutManager;
    /**
     * Mutated in place and never reassigned, because commonAppAdapter was built with this same
     * list.
     */
    private ArrayList<Application> mCommonApplications = new ArrayList<>();
    private CommonAppItemTouchCallback commonAppItemTouchCallback;

    /**
     * Set by ARouter.getInstance().inject in onBindView, which runs before init passes it to both
     * adapters.
     */
    @Autowired
    IAppsProvider iAppsProvider;


    /**
     * With isAnimate false, overridePendingTransition(0,0) suppresses the window animation; with
     * true the default transition plays.
     */
    public static void startActivity(Activity activity,boolean isAnimate) {
        Intent intent = new Intent(activity,ApplicationActivity.class);
        activity.startActivity(intent);
        if (!isAnimate) {
            activity.overridePendingTransition(0,0);
        }
    }

    @Override
    protected Object setLayout() {
        return com.zennomex.yndt.applications.R.layout.yndt_app_activity_application;
    }


    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Injection must come before init, because init hands iAppsProvider to both adapters; both
        // adapters then exist before the base class's onBindView runs.
        ARouter.getInstance().inject(this);
        init();
        super.onBindView(savedInstanceState);
    }

    @Override
    public void onDownloadUpdate(AppDownloadEvent event) {
        // The base handling runs first, then both grids update, so an app shown in either list
        // reflects the same download state.
        super.onDownloadUpdate(event);
        mAdapter.updateStatus(event);
        commonAppAdapter.updateStatus(event);
    }

    @Override
    public boolean needUpdate(final Application application) {
        return super.needUpdate(application);
    }

    @Override
    protected int setStatusBarView() {
        return com.zennomex.yndt.applications.R.id.status_bar_view;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Builds both grids with 5 columns. The category grid gets a span lookup, a scroll listener
     * for tab syncing and a layout listener for the blank-row height. Two tab listeners exist:
     * tabSelectedListener, added here, scrolls to a category, while onTabSelectedListener, added
     * in onCategoryMenus, only restyles tabs.
     */
    private void init() {
        mAdapter = new ApplicationAdapter(this,mApplications,iAppsProvider);
        mAdapter.setAppManager(this);
        gridLayoutManager = new GridLayoutManager(this,5);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        rcvApps.setLayoutManager(gridLayoutManager);
        rcvApps.setAdapter(mAdapter);
        rcvApps.addOnScrollListener(onScrollListener);
        smoothScroller = new LinearSmoothScroller(this) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        tabMenu.addOnTabSelectedListener(tabSelectedListener);
        // Global layout callbacks fire on every layout pass; globalLayoutListener only acts when
        // the measured height actually changes.
        rcvApps.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        mAdapter.setOnItemClickListener(onAllAppItemClick);

        commonAppAdapter = new CommonAppAdapter(this,mCommonApplications,iAppsProvider);
        commonAppAdapter.setAppManager(this);
        commonGridLayoutManager = new GridLayoutManager(this,5);
        rcvCommonApps.setLayoutManager(commonGridLayoutManager);
        rcvCommonApps.setAdapter(commonAppAdapter);
        // Dragging in the common grid is turned on only by onEditClick and off again by finish or
        // cancel.
        commonAppItemTouchCallback = new CommonAppItemTouchCallback(commonAppAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(commonAppItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rcvCommonApps);
        commonAppAdapter.setOnItemClickListener(onCommonAppItemClick);

    }

    /**
     * The close icon and the home text both simply go back.
     */
    @OnClick({R2.id.iv_close,R2.id.tv_home})
    public void onCloseClick() {
        onBackPressed();
    }

    /**
     * Enters edit mode by swapping the header controls, enabling long-press drag and switching
     * both adapters, so item taps add or remove apps instead of opening them.
     */
    @OnClick(R2.id.tv_edit)
    public void onEditClick() {
        tvEdit.setVisibility(View.GONE);
        tvFinish.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        tvHome.setVisibility(View.GONE);
        tvClose.setVisibility(View.VISIBLE);

        commonAppItemTouchCallback.setLongPressDragEnabled(true);
        commonAppAdapter.setEditEnable(true);
        mAdapter.setEditEnable(true);
    }

    /**
     * Leaves edit mode and then hands the current common list, in its dragged order, to
     * sortMenuList.
     */
    @OnClick(R2.id.tv_finish)
    public void onFinishClick() {
        commonAppItemTouchCallback.setLongPressDragEnabled(false);
        tvFinish.setVisibility(View.GONE);
        tvEdit.setVisibility(View.VISIBLE);
        tvClose.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        tvHome.setVisibility(View.VISIBLE);
        commonAppAdapter.setEditEnable(false);
        mAdapter.setEditEnable(false);
        sortMenuList(mCommonApplications);
    }

    @OnClick(R2.id.tv_close)
    public void cancel() {
        commonAppItemTouchCallback.setLongPressDragEnabled(false);
        tvFinish.setVisibility(View.GONE);
        tvEdit.setVisibility(View.VISIBLE);
        tvClose.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        tvHome.setVisibility(View.VISIBLE);
        commonAppAdapter.setEditEnable(false);
        mAdapter.setEditEnable(false);
    }


    @Override
    public void onCommonApplications(ArrayList<Application> applications) {
        mCommonApplications.clear();
        mCommonApplications.addAll(applications);
        for(Application application : mCommonApplications) {
            application.setStatus("application_status_sub");
        }
        commonAppAdapter.notifyDataSetChanged();
    }

    /**
     * True only between a user drag starting and the scroll going idle. A programmatic smooth
     * scroll passes through SETTLING, not DRAGGING, so it leaves this false.
     */
    private boolean isMove = false;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // SETTLING after a fling keeps the earlier value, so the tabs keep following the
            // scroll until it is IDLE.
            if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isMove = true;
            } else if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                isMove = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!isMove) {
                return;
            }
            // If the first visible row is a category title, the presenter maps it to a tab index
            // and that tab is selected. tabSelectedListener sees isMove true and does not scroll
            // back.
            int position = gridLayoutManager.findFirstVisibleItemPosition();
            if ("application_category_title".equals(mApplications.get(position).getMenuType())) {
                int tabPosition = getPresenter().getTabPosition(position);
                if (tabPosition != tabMenu.getSelectedTabPosition()) {
                    tabMenu.getTabAt(tabPosition).select();
                }
            } else {
                // At the very top, where row 0 is not a title, tab 0 is forced so the first
                // category is highlighted.
                if (position == 0) {
                    int tabIndex = tabMenu.getSelectedTabPosition();
                    LogUtils.e(TAG, "=====:" + tabIndex + ":====");
                    if (tabIndex != 0) {
                        tabMenu.getTabAt(0).select();
                    }
                }
            }
        }
    };

    /**
     * Restyles tabs to match getCustomView: selected tabs get 18sp bold dark text with a visible
     * nav bar, and unselected tabs get 14sp normal gray text with the bar hidden. Tabs without a
     * custom view are left alone.
     */
    public TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();

            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                View navBar = view.findViewById(R.id.nav_bar);
                textView.setTextColor(Utils.getColor(com.zennomex.yndt.applications.R.color.dark_gray_4d));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(18);
                navBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();

            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                View navBar = view.findViewById(R.id.nav_bar);
                textView.setTextColor(Utils.getColor(com.zennomex.yndt.applications.R.color.gray_9b));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextSize(14);
                navBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Scrolls the grid to the title of the chosen category, but only when the user is not
     * dragging. Selections made by onScrolled therefore do not start a competing smooth scroll.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if(!isMove) {
                final int position = getPosition(tab.getPosition());
                moveToPosition(position);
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
     * In edit mode a tap removes the app from the common list; otherwise it opens the app.
     */
    private OnItemClickListener onCommonAppItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (commonAppAdapter.isEditEnable()) {
                // edit模式下的操作
                onCommonAppRemove(position);
            } else {
                // 非编辑模式
                openApplication(mCommonApplications.get(position));
            }
        }
    };

    /**
     * In edit mode a tap tries to add the app to the common list; otherwise it opens the app.
     */
    private OnItemClickListener onAllAppItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (mAdapter.isEditEnable()) {
                // edit模式下的操作
                onCommonAppAdd(position);
            } else {
                // 非编辑模式下的操作
                openApplication(mApplications.get(position));
            }
        }
    };

    /**
     * Copies the list item by item through Application.clone; a null list gives null, which the
     * filters below allow for.
     */
    private ArrayList<Application> cloneList(ArrayList<Application> list) {
        if(list == null) return null;
        ArrayList<Application> result = new ArrayList<>();
        for(Application item : list) {
            result.add(item.clone());
        }
        return result;
    }

    /**
     * Only these five fields are carried over, and the app list is cloned, so filtering the copy
     * changes neither the caller's categoryMenus nor its Application objects.
     */
    private Menus.CategoryMenus newCategoryMenu(Menus.CategoryMenus item) {
        Menus.CategoryMenus result = new Menus.CategoryMenus();
        result.setCategoryId(item.getCategoryId());
        result.setTenantId(item.getTenantId());
        result.setCategoryName(item.getCategoryName());
        result.setCategoryIcon(item.getCategoryIcon());
        result.setMenuVersionDTOList(cloneList(item.getMenuVersionDTOList()));
        return result;
    }

    /**
     * Removes common apps from each category, then drops any category left null or empty. For
     * example, a category whose 3 apps are all common gets no tab.
     */
    private void filterCategoryMenus(ArrayList<Menus.CategoryMenus> list) {
        Iterator<Menus.CategoryMenus> iterator = list.iterator();
        while(iterator.hasNext()) {
            Menus.CategoryMenus item = iterator.next();
            filterApplication(item.getMenuVersionDTOList());
            if(item.getMenuVersionDTOList() == null || item.getMenuVersionDTOList().size() == 0) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes in place through the iterator, which avoids a ConcurrentModificationException from
     * removing while looping.
     */
    private void filterApplication(ArrayList<Application> list) {
        if(list == null) return;
        Iterator<Application> iterator = list.iterator();
        while(iterator.hasNext()) {
            Application item = iterator.next();
            if(isCommonApplication(item)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onCategoryMenus(final ArrayList<Menus.CategoryMenus> categoryMenus,
                                ArrayList<Application> unCategoryApplications) {
        // 重新拷贝一个数据对象
        ArrayList<Menus.CategoryMenus> tempMenuList = new ArrayList<>();
        // All work is done on the copy; mCategoryMenus keeps the filtered copy, and the presenter
        // flattens it into the adapter rows.
        copyList(tempMenuList,categoryMenus);
        filterCategoryMenus(tempMenuList);
        ArrayList<Application> list = getPresenter().dealCategoryMenus(tempMenuList);
        mCategoryMenus = tempMenuList;
        tabMenu.removeAllTabs();
        mApplications.clear();

        TabLayout.Tab tab;
        View customView;
        for(int i = 0; i < tempMenuList.size(); i++) {
            String categoryName = tempMenuList.get(i).getCategoryName();
            customView = getCustomView(i,i==0,categoryName);
            tab = tabMenu.newTab().setCustomView(customView);
            // Each tab is tagged with its category id, and tabs are added in category order, so
            // tab index i matches tempMenuList index i.
            tab.setTag(tempMenuList.get(i).getCategoryId());
            tabMenu.addTab(tab);
        }

        // The styling listener is registered only after the tabs are added, so on the first call
        // tab 0 gets its selected look from getCustomView(i, i==0) rather than from the listener.
        tabMenu.addOnTabSelectedListener(onTabSelectedListener);
        // Rows whose menuId matches a common app are skipped; rows with a null menuId are always
        // kept, since isCommonApplication never matches null.
        for(Application item : list) {
            if (!isCommonApplication(item)) {
                mApplications.add(item);
            }
        }
        // The status decides the badge: common apps get "none", and every other row gets "add",
        // the only status onCommonAppAdd acts on.
        for (Application application : mApplications) {
            if (isCommonApplication(application)) {
                application.setStatus("application_status_none");
            } else {
                application.setStatus("application_status_add");
            }
        }
        // The blank row spans the full width through spanSizeLookup. Its height comes from
        // onRecyclerViewHeight.
        Application application = new Application();
        application.setMenuType("application_blank");
        mApplications.add(application);
        // Resizes without notifying, because notifyDataSetChanged follows. If the height is still
        // 0, globalLayoutListener does the resize once the grid is measured.
        if(currentRcvAppHeight != 0) {
            onRecyclerViewHeight(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Blank height = grid height minus the last category's height (rows × dp_90 + one dp_40). For
     * example, 7 apps give 7/5 = 1 plus 1 for the remainder, so 2 rows. A 1000px grid with a 400px
     * section gets a 600px blank, and a section taller than the grid gets 0.
     */
    private void onRecyclerViewHeight(boolean isShowBlank) {
        // 计算高度
        if(mCategoryMenus == null || mCategoryMenus.size() <= 0) {
            return;
        }
        Menus.CategoryMenus lastMenus = mCategoryMenus.get(mCategoryMenus.size() - 1);
        // This list is non-null and non-empty, because filterCategoryMenus drops null and empty
        // categories before mCategoryMenus is set.
        int appSize = lastMenus.getMenuVersionDTOList().size();
        int lineSize = appSize / 5 + (appSize % 5 > 0 ? 1 : 0);
        float height = getResources().getDimension(com.zennomex.yndt.applications.R.dimen.dp_90) * lineSize
                + getResources().getDimension(com.zennomex.yndt.applications.R.dimen.dp_40);
        mAdapter.setBlankHeight(currentRcvAppHeight - (int) height > 0 ? currentRcvAppHeight - (int)height : 0);
        // True when called from globalLayoutListener, which needs a refresh; false when called
        // from onCategoryMenus, which refreshes itself.
        if(isShowBlank) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a copy of each source category; retList is not cleared first.
     */
    private void copyList(ArrayList<Menus.CategoryMenus> retList, ArrayList<Menus.CategoryMenus> sourList) {
        for(Menus.CategoryMenus menus : sourList) {
            retList.add(newCategoryMenu(menus));
        }
    }

    /**
     * Inflates one tab view and styles it as selected or unselected, using the same sizes, colors
     * and nav-bar visibility as onTabSelectedListener.
     */
    public View getCustomView(int pos,boolean selected,String categoryName) {
        View v = LayoutInflater.from(this).inflate(com.zennomex.yndt.applications.R.layout.base_custom_pager_nav, null);
        TextView textView = (TextView) v.findViewById(com.zennomex.yndt.applications.R.id.tv_title);
        View navBar = v.findViewById(com.zennomex.yndt.applications.R.id.nav_bar);

        textView.setText(categoryName);
        if (selected) {
            textView.setTextSize(18);
            textView.setTextColor(Utils.getColor(com.zennomex.yndt.applications.R.color.dark_gray_4d));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            navBar.setVisibility(View.VISIBLE);
        } else {
            textView.setTextSize(14);
            textView.setTextColor(Utils.getColor(com.zennomex.yndt.applications.R.color.gray_9b));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            navBar.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * The presenter maps a tab index to the adapter position of that category's title row.
     */
    private int getPosition(int tabPosition) {
        return getPresenter().getTitlePosition(tabPosition);
    }

    private void moveToPosition(int position) {
        smoothScroller.setTargetPosition(position);
        gridLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Title and blank rows span all 5 columns and app rows span 1; the 5 must match the
     * GridLayoutManager span count in init.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // 标题和空白占满一行
            if ("application_category_title".equals(mApplications.get(position).getMenuType())) {
                return 5;
            } else if("application_blank".equals(mApplications.get(position).getMenuType())) {
                return 5;
            } else {
                return  1;
            }
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // 在这里得到它的高
            int height = rcvApps.getMeasuredHeight();
            // Comparing against the cached height limits the recalculation to the first measure
            // and to later size changes.
            if(currentRcvAppHeight != height) {
                currentRcvAppHeight = height;
                onRecyclerViewHeight(true);
            }
        }
    };

    /**
     * Matches by menuId. Common entries with a null menuId never match, and a null argument menuId
     * never matches because equals(null) is false.
     */
    private boolean isCommonApplication(Application application) {
        for(Application app: mCommonApplications) {
            if(app.getMenuId() != null && app.getMenuId().equals(application.getMenuId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        // Maintenance information comes from the AppCenter singleton, keyed by menuId.
        return AppCenter.getInstance().getMaintenanceInfoByMenuId(menuId);
    }

    /**
     * Taps past the end of the list are ignored. The item returns to status "add" and is appended
     * at the end of mApplications before it is removed here, since the same index is read twice.
     * Removing position 2 from 6 items notifies removal at 2 and a change for range (2, 3), so the
     * rows that shifted rebind.
     */
    private void onCommonAppRemove(int position) {
        if (position >= mCommonApplications.size()) return;

        mCommonApplications.get(position).setStatus("application_status_add");
        mApplications.add(mCommonApplications.get(position));
        mAdapter.notifyDataSetChanged();
        mCommonApplications.remove(position);

        commonAppAdapter.notifyItemRemoved(position);

        commonAppAdapter.notifyItemRangeChanged(position,mCommonApplications.size() - position);

    }

    /**
     * Acts only on rows with status "add". The original row is marked "none" and removed from
     * mApplications, and a clone marked "sub" is appended to the common list, so each list holds
     * its own object.
     */
    private void onCommonAppAdd(int position) {
        if("application_status_add".equals(mApplications.get(position).getStatus())) {
            mApplications.get(position).setStatus("application_status_none");
            Application temp = mApplications.get(position).clone();
            temp.setStatus("application_status_sub");
            mCommonApplications.add(temp);
            commonAppAdapter.notifyItemInserted(mCommonApplications.size() - 1);
            if(position < mApplications.size()) {
                mApplications.remove(position);
            }
            mAdapter.notifyItemRangeChanged(position,mApplications.size());
            // Position 0 gets a full refresh; other positions get an animated removal.
            if(position > 0) {
                mAdapter.notifyItemRemoved(position);
            } else {
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Marks every row whose menuId equals the given app's back to "add" and refreshes just those
     * rows; a null menuId matches nothing.
     */
    private void changeAllAppStatusToAdd(Application application) {
        for(int i = 0; i < mApplications.size(); i++) {
            Application temp = mApplications.get(i);
            if(application.getMenuId() != null
                    && application.getMenuId().equals(temp.getMenuId())) {
                temp.setStatus("application_status_add");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Marks the row at position as "none" and refreshes only that row.
     */
    private void changeAllAppStatusToNone(int position) {
        mApplications.get(position).setStatus("application_status_none");
        mAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initImmersionBar.
        ImmersionBar.with(this).destroy();
    }
}
