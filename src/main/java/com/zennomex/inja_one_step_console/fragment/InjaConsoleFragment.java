/*
 * Shows a console home screen whose cards sit in a RecyclerView backed by consoleDataList. The
 * cards are seeded from the presenter's per-role cache and then replaced by network results in
 * doConsoleListSuccess. Tenant and role are restored from SPConfig and changed through pop-up
 * selectors; a tenant change refetches to-do tasks and workflow counts, and both changes are
 * passed on to AppCenter. Presenter callbacks store their results in fields and set needRefresh
 * flags, which onResume replays to the adapter. RxBus sticky subscriptions, held in a
 * CompositeDisposable that is cleared in onDestroy, react to verify-status and message events, and
 * the scroll position restyles the header.
 */
package com.zennomex.inja_one_step_console.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.BaseListRsp;
import com.zennomex.baselibrary.bean.ConsoleDashboardData;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.bean.InjaTask;
import com.zennomex.baselibrary.bean.InjaWorkFlowCount;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.contact.adpter.OnOrgClickListener;
import com.zennomex.baselibrary.decode.IQRCodeProcessor;
import com.zennomex.baselibrary.decode.QRCodeFactory;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.CompanyVerifyStatus;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaSelectPopWindow;
import com.zennomex.baselibrary.widget.InjaSelectRolePopWindow;
import com.zennomex.hippius.R;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.activity.ApplicationActivity;
import com.zennomex.inja_one_step_console.activity.ConsoleItemManagerActivity;
import com.zennomex.inja_one_step_console.activity.InjaMostUseAppActivity;
import com.zennomex.inja_one_step_console.adapter.ConsoleAdapter;
import com.zennomex.inja_one_step_console.bean.ConsoleData;
import com.zennomex.inja_one_step_console.presenter.BaseApplicationPresenter;
import com.zennomex.webview.WebActivity;
import com.huawei.hms.ml.scan.HmsScan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the fragment under this ARouter path so callers can build it by path string.
 */
@Route(path = "/injaConsole/injaConsoleFragment")
public class InjaConsoleFragment extends BaseApplicationFragment implements IBaseApplicationFragment, IInjaConsoleFragment {


    /**
     * Request code for the scan screen; onActivityResult matches it and then reads the
     * "scanResult" parcelable.
     */
    private static final int SCAN_REQUEST_CODE = 0x1000;
    /**
     * Request code for ConsoleItemManagerActivity; when it returns, the card list is reloaded from
     * the per-role cache whatever the resultCode is.
     */
    private static final int SCAN_UPDATE_CONSOLE_ITEM = 0x1001;
    @BindView(R.id.rv_console)
    RecyclerView rvConsole;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_tenant_name)
    TextView tvTenantName;
    private ConsoleAdapter adapter;
    private ArrayList<ConsoleData> consoleDataList;
    /**
     * Last status parsed from the per-tenant cache, or null; passed as is to
     * goInjaCompanyVerifyPage.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    /**
     * Created in onBindView before the RxBus subscriptions, because a sticky CompanyVerifyStatus
     * event can arrive on registration and getCompanyVerifyStatus parses with it.
     */
    private Gson mGson;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Filled by onOrganizations; selectTenant shows its picker only while this list is non-empty.
     */
    private ArrayList<InjaOrganization> mOrganizations = new ArrayList<>();

    /**
     * While this is null or empty, every tenant-scoped presenter request in this class is skipped.
     */
    private String currentTenantId;
    private InjaOrganization mCurrentOrganization;
    /**
     * Lets onResume run the initial network loads only once in the fragment's life.
     */
    boolean isFirstResume = true;
    /**
     * Replaced by onRoles; the role pop-up's position indexes straight into it.
     */
    private ArrayList<InjaRole> mRoleList = new ArrayList<>();
    private String roleId;
    private String roleName;

    /**
     * Kept as one final instance and refilled in place by onCommonApplications; onApplicationClick
     * indexes it by the adapter position.
     */
    private final ArrayList<Application> mCommonApps = new ArrayList<>();

    private ArrayList<Application> mMostUseApp = new ArrayList<>();

    private InjaTask mInjaTask;
    private InjaWorkFlowCount mInjaWorkFlowCount;
    /**
     * Set whenever a result arrives so that onResume pushes the stored result to the adapter
     * again, then clears it.
     */
    private boolean needRefreshInjaTask = false;
    private boolean needRefreshWorkFlowCount = false;

    /**
     * Set when the workflow app is opened; the next onResume calls getPersonTask so tasks and
     * counts are fetched again after the user returns.
     */
    private boolean needRefreshWorkData = false;
    @BindView(R.id.nsv_console)
    NestedScrollView nsvConsole;
    @BindView(R.id.cl_role)
    ConstraintLayout clRole;
    @BindView(R.id.iv_tenant_down)
    ImageView ivTenantDown;
    @BindView(R.id.iv_role_down)
    ImageView ivRoleDown;
    /**
     * Record which header style is applied, so scroll callbacks restyle the views only when the
     * 40dp threshold is crossed, not on every pixel.
     */
    boolean hasBig = false;
    boolean hasSmall = false;
    @BindView(R.id.iv_search_small)
    ImageView ivSearchSmall;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;

    /**
     * The event's contents are ignored; the status is re-read from the per-tenant cache instead.
     */
    public void onCompanyStatusUpdate(CompanyVerifyStatus event) {
        getCompanyVerifyStatus();
    }

    /**
     * Reads the verify status cached as JSON under a per-tenant key. With no tenant the previously
     * parsed status is kept; a tenant with no cached entry has none (not the previous tenant's).
     */
    private void getCompanyVerifyStatus() {
        if (!StringUtils.isEmpty(currentTenantId)) {
            String companyStatus = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");
            if (!StringUtils.isEmpty(companyStatus)) {
                injaCompanyVerifyStatus = mGson.fromJson(companyStatus, InjaCompanyVerifyStatus.class);
            } else {
                injaCompanyVerifyStatus = null;
            }
        }
    }

    /**
     * Requests tasks and workflow counts and hands the tenant to the presenter's two tenant
     * setters; with no tenant nothing is requested.
     */
    private void getPersonTask() {
        if (!StringUtils.isEmpty(currentTenantId)) {
            getPresenter().getPersonalTask(currentTenantId);
            getPresenter().getWorkFlowCount(currentTenantId);
            getPresenter().setHzeroTenantId(currentTenantId);
            getPresenter().setMasterTenant(currentTenantId);
        }
    }

    /**
     * The dashboard is tenant-scoped, so without a tenant no request is made and the card keeps
     * its current data.
     */
    private void getDashBoardData() {
        if (!StringUtils.isEmpty(currentTenantId)) {
            getPresenter().getDashBoardDataByTenantId(currentTenantId);
        }
    }

    @Override
    public void doDashboardDataSuccess(BaseListRsp<ConsoleDashboardData> rsp) {
        // A null response or null content passes null to the adapter, so a failed load clears the
        // dashboard card instead of leaving stale numbers.
        if (rsp != null && rsp.getContent() != null) {
            adapter.refreshDashboardData(rsp.getContent());
        } else {
            adapter.refreshDashboardData(null);
        }
    }

    @Override
    public void getPersonTaskSuccess(InjaTask task) {
        mInjaTask = task;
        needRefreshInjaTask = true;
        if (mInjaTask == null || mInjaTask.isFailed()) {
            adapter.refreshWorkFlowList(null);
        } else {
            adapter.refreshWorkFlowList(mInjaTask);
        }
    }

    @Override
    public void getWorkFlowCountSuccess(InjaWorkFlowCount count) {
        mInjaWorkFlowCount = count;
        needRefreshWorkFlowCount = true;
        if (mInjaWorkFlowCount == null || mInjaWorkFlowCount.isFailed()) {
            adapter.refreshWorkFlowCount(null);
        } else {
            adapter.refreshWorkFlowCount(mInjaWorkFlowCount);
            // The app badge is updated only on success; a null or failed count leaves the badge at
            // its previous value.
            setAppBadgeCount(mInjaWorkFlowCount.getWaitToDo());
        }
    }

    private void setAppBadgeCount(int count) {
        // If the host activity is not an IBaseHomeActivity, the badge update is silently dropped.
        if (getActivity() instanceof IBaseHomeActivity) {
            ((IBaseHomeActivity) getActivity()).setAppBadgeCount(count);
        }
    }

    @Override
    public void doConsoleListSuccess(ArrayList<ConsoleData> data) {
        // The list is refilled in place, keeping the instance the adapter holds, only when its
        // contents differ by ArrayList.equals (same elements, same order); an identical list
        // causes no rebind.
        if (consoleDataList == null || data == null || (!consoleDataList.equals(data))) {
            consoleDataList.clear();
            consoleDataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
        if (data.size() > 0 && adapter != null) {
            boolean needRefreshApp = false;
            // Each card type triggers its own load: an app-category card schedules the app
            // refresh, a card-apply card loads the dashboard, and a to-do card fetches tasks and
            // counts. A type that appears twice repeats its request.
            for (ConsoleData consoleData : data) {
                if ("ONE_STOP_SUBAPP_CATEGORY".equals(consoleData.getType())) {
                    needRefreshApp = true;
                }
                if ("ONE_STOP_CARDAPPLY_MANAGEMENT".equals(consoleData.getType())) {
                    getDashBoardData();
                }
                if ("ONE_STOP_TODO_CATEGORY".equals(consoleData.getType())) {
                    if (!StringUtils.isEmpty(currentTenantId)) {
                        getPresenter().getPersonalTask(currentTenantId);
                        getPresenter().getWorkFlowCount(currentTenantId);
                    }
                }
            }
            if (needRefreshApp) {
                // Posted 500 ms later on the RecyclerView so it runs after the rebind from
                // notifyDataSetChanged; it runs once however many app-category cards exist.
                rvConsole.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshAppCard();
                    }
                }, 500);
            }
        }
    }

    boolean isPause = false;

    @Override
    public void onResume() {
        // Cleared first, so common apps that arrive from here on are applied at once rather than
        // only flagged.
        isPause = false;
        // The first network load of the card list needs both an access token and a role; the
        // verify status and the tenant's tasks are loaded alongside it.
        if (isFirstResume) {
            isFirstResume = false;
            if (!StringUtils.isEmpty(Hippius.getAccessToken()) && !StringUtils.isEmpty(roleId)) {
                getPresenter().getConsoleItemListWithNet(roleId);
            }
            getCompanyVerifyStatus();
            getPersonTask();
        }
        super.onResume();
        // Applies common apps that arrived while paused; if the adapter does not exist yet, the
        // flag stays set for a later resume.
        if (needRefreshCommonApp) {
            if (adapter != null) {
                needRefreshCommonApp = false;
                refreshAppCard();
            }
        }
        // Pushes the stored task and count to the adapter again, even if the success callbacks
        // already did; failed results are shown as null, as in those callbacks.
        if (needRefreshInjaTask) {
            if (adapter != null) {
                needRefreshInjaTask = false;
                if (mInjaTask == null || mInjaTask.isFailed()) {
                    adapter.refreshWorkFlowList(null);
                } else {
                    adapter.refreshWorkFlowList(mInjaTask);
                }
            }
        }
        if (needRefreshWorkFlowCount) {
            if (adapter != null) {
                needRefreshWorkFlowCount = false;
                if (mInjaWorkFlowCount == null || mInjaWorkFlowCount.isFailed()) {
                    adapter.refreshWorkFlowCount(null);
                } else {
                    adapter.refreshWorkFlowCount(mInjaWorkFlowCount);
                }
            }
        }
        // After returning from the workflow app, tasks and counts are fetched from the network
        // rather than replayed from the fields.
        if (needRefreshWorkData) {
            needRefreshWorkData = false;
            getPersonTask();
        }
        // The most-used list is re-read from AppCenter on every resume, not only when a flag is
        // set.
        refreshMostUseApp();
    }

    private boolean needRefreshCommonApp = false;

    /**
     * Sends the common apps to the adapter, then rebuilds mMostUseApp from AppCenter and sends
     * both lists together for the app card.
     */
    private void refreshAppCard() {
        adapter.refreshApplications(mCommonApps);
        mMostUseApp.clear();
        ArrayList<Application> mostUseList = AppCenter.getInstance().getMostUseApp();
        if (mostUseList != null && mostUseList.size() > 0) {
            mMostUseApp.addAll(mostUseList);
        }
        if (adapter != null) {
            adapter.refreshAppCardData(mCommonApps, mMostUseApp);
        }
    }

    /**
     * Same copy from AppCenter as refreshAppCard, but updates only the most-used section; an empty
     * or null source leaves the list empty.
     */
    private void refreshMostUseApp() {
        mMostUseApp.clear();
        ArrayList<Application> mostUseList = AppCenter.getInstance().getMostUseApp();
        if (mostUseList != null && mostUseList.size() > 0) {
            mMostUseApp.addAll(mostUseList);
        }
        if (adapter != null) {
            adapter.refreshMostUseApplications(mMostUseApp);
        }
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        slidingImpl();
        refresh.setOnRefreshListener(this::onRefreshListener);
        // The header background is a bitmap of the drawable blurred with radius 25; it starts
        // fully transparent and the scroll listener raises its alpha.
        ivTopBg.setImageBitmap(Utils.blurBitmap(getContext(), Utils.drawableToBitmap(Utils.getDrawable(R.drawable.inja_top_blur)), 25));
        ivTopBg.setImageAlpha(0);

        // Restores the tenant and role from the last session; selectRole writes the two role keys
        // read here.
        currentTenantId = SPConfig.getString("inja_current_tenant_id", null);
        roleId = SPConfig.getString("current_role_id", null);
        roleName = SPConfig.getString("current_role_name", null);
        tvRole.setText(roleName);

        consoleDataList = new ArrayList<>();
        // Cached cards for the stored role are shown straight away, before any network result;
        // with no role the list starts empty.
        if (!StringUtils.isEmpty(roleId)) {
            consoleDataList.addAll(((BaseApplicationPresenter) getPresenter()).getConsoleItemListByCache(roleId));
        }
        adapter = new ConsoleAdapter(consoleDataList, getActivity(), new ConsoleAdapter.ConsoleItemClickListener() {
            @Override
            public void onClickCompanyVerify() {
                // Re-reads the cache first so the verify page gets the status for the tenant
                // selected now.
                getCompanyVerifyStatus();
                goInjaCompanyVerifyPage(injaCompanyVerifyStatus);
            }

            @Override
            public void onConsoleSetting() {
                Intent intent = new Intent(getActivity(), ConsoleItemManagerActivity.class);
                // Started for a result so that onActivityResult reloads the cards from cache when
                // the manager closes.
                startActivityForResult(intent, SCAN_UPDATE_CONSOLE_ITEM);
            }

            @Override
            public void onApplicationManager() {
                ApplicationActivity.startActivity(getActivity(), true);
            }

            @Override
            public void onMostApplicationManager() {
                Intent intent = new Intent(getActivity(), InjaMostUseAppActivity.class);
                startActivity(intent);
            }

            @Override
            public void onApplicationClick(int position) {
                // Ignores positions outside the current list, for example a click that lands after
                // the list was refilled with fewer apps.
                if (position < 0 || position >= mCommonApps.size()) {
                    return;
                }
                Application app = mCommonApps.get(position);
                // Opening the workflow app from the common apps also marks tasks and counts for a
                // refetch on return.
                if ("hips.workflow".equals(app.getMenuCode())) {
                    needRefreshWorkData = true;
                }
                openApplication(mCommonApps.get(position));
            }

            @Override
            public void onOpenWorkFlowApp(boolean isWorkFlowTask) {
                // Both overloads look up the workflow app in the current organization; if it is
                // missing nothing opens and the refresh flag is not set.
                Application app = AppCenter.getInstance().getCurrentOrganizationApplication("hips.workflow");
                if (app == null) {
                    return;
                }
                needRefreshWorkData = true;
                try {
                    // A task with a URL opens directly in WebActivity. Otherwise its five
                    // identifiers are packed as JSON into the app's args extra before opening.
                    // With no task, or when isWorkFlowTask is false, the app opens without args.
                    if (isWorkFlowTask && mInjaTask != null) {
                        if (!StringUtils.isEmpty(mInjaTask.getUrl())) {
                            WebActivity.startActivity(getActivity(), mInjaTask.getUrl());
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("docId", mInjaTask.getDocId());
                            jsonObject.put("systemId", mInjaTask.getSystemId());
                            jsonObject.put("workFlowId", mInjaTask.getWorkFlowId());
                            jsonObject.put("currentNodeId", mInjaTask.getCurrentNodeId());
                            jsonObject.put("taskHistoryId", mInjaTask.getTaskHistoryId());
                            app.setArgsExtra(jsonObject.toString());
                            openApplication(app, true);
                        }

                    } else {
                        openApplication(app, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onOpenWorkFlowApp(String type) {
                Application app = AppCenter.getInstance().getCurrentOrganizationApplication("hips.workflow");
                if (app == null) {
                    return;
                }
                needRefreshWorkData = true;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pageType", type);
                    app.setArgsExtra(jsonObject.toString());
                    openApplication(app, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        rvConsole.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvConsole.setAdapter(adapter);
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling and its
        // listener in slidingImpl sees every offset.
        rvConsole.setHasFixedSize(true);
        rvConsole.setNestedScrollingEnabled(false);
        mGson = new Gson();
        // Sticky registration delivers the latest event of each type right away on the main
        // thread. The disposables are collected so onDestroy can drop them all, and the user-info
        // handler does nothing.
        compositeDisposable.add(RxBus.get().registerSticky(UserInfoEvent.class, AndroidSchedulers.mainThread(), event -> onUserInfoComplete(event)));
        compositeDisposable.add(RxBus.get().registerSticky(CompanyVerifyStatus.class, AndroidSchedulers.mainThread(), this::onCompanyStatusUpdate));
        compositeDisposable.add(RxBus.get().registerSticky(MessageUpdateEvent.class, AndroidSchedulers.mainThread(), event -> onMessageUpdateEvent(event)));
        // The base class is bound last, after the views, adapter, Gson and subscriptions are
        // ready.
        super.onBindView(savedInstanceState);
    }

    /**
     * Pull-to-refresh asks AppCenter to refresh and reloads the cards for the role, then ends the
     * spinner at once rather than when the loads finish.
     */
    private void onRefreshListener(RefreshLayout refreshLayout) {
        AppCenter.getInstance().refresh();
        if (!StringUtils.isEmpty(roleId)) {
            getPresenter().getConsoleItemListWithNet(roleId);
        }
        refresh.finishRefresh();
    }

    private void onMessageUpdateEvent(MessageUpdateEvent event) {
        if (!StringUtils.isEmpty(currentTenantId)) {
            // Bursts of message events are throttled by isFastClick; a dropped event is not
            // retried later.
            if (Utils.isFastClick()) {
                return;
            }
            getPresenter().getPersonalTask(currentTenantId);
            getPresenter().getWorkFlowCount(currentTenantId);
        }
    }

    private void slidingImpl() {
        // Uses a 40dp threshold: at or above it the header takes dark text and icons and shows the
        // small search icon, and below it the white style returns and the icon hides.
        nsvConsole.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int scrollY, int oldX, int oldY) {
                if (scrollY >= Utils.dp2px(40)) {//吸顶
                    hasSmall = false;
                    if (hasBig) {
                        return;
                    }
                    tvTenantName.setTextColor(Utils.getColor(R.color.inja_text_color_title));
                    ivTenantDown.setImageDrawable(Utils.getDrawable(R.drawable.inja_select_down_black));
                    clRole.setBackground(Utils.getDrawable(R.drawable.inja_shape_25262f_radius_45));
                    tvRole.setTextColor(Utils.getColor(R.color.inja_text_color_title));
                    ivRoleDown.setImageDrawable(Utils.getDrawable(R.drawable.inja_select_down_black));
                    if (ivSearchSmall.getVisibility() == View.GONE) {
                        ivSearchSmall.setVisibility(View.VISIBLE);
                    }
                    hasBig = true;
                } else {
                    hasBig = false;
                    // Below the threshold alpha is twice the scroll offset, capped at 180: scrollY
                    // 30 px gives 60, and 90 px or more gives 180. It is set before the hasSmall
                    // check, so it follows every scroll step.
                    int tempY = Math.min(scrollY * 2, 180);
                    ivTopBg.setImageAlpha(tempY);
                    if (hasSmall) {
                        return;
                    }
                    tvTenantName.setTextColor(Utils.getColor(R.color.white));
                    ivTenantDown.setImageDrawable(Utils.getDrawable(R.drawable.inja_select_down_white));
                    clRole.setBackground(Utils.getDrawable(R.drawable.inja_shape_292e_radius_45));
                    tvRole.setTextColor(Utils.getColor(R.color.white));
                    ivRoleDown.setImageDrawable(Utils.getDrawable(R.drawable.inja_select_down_white));
                    if (ivSearchSmall.getVisibility() == View.VISIBLE) {
                        ivSearchSmall.setVisibility(View.GONE);
                    }
                    hasSmall = true;
                }
            }
        });
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_console;
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String type) {
        return null;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * The large and small search icons both open the same search screen.
     */
    @OnClick({R.id.iv_search, R.id.iv_search_small})
    public void search() {
        ARouter.getInstance().build("/injaHome/injaSearchActivity").navigation(getActivity());
    }

    @OnClick(R.id.iv_sao)
    public void scan() {
        // The scan screen is opened for a result; the HmsScan it returns is handled in
        // onActivityResult.
        ARouter.getInstance().build("/hand/scan").navigation(getActivity(), SCAN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data or no HmsScan means nothing is done. Otherwise QRCodeFactory picks a processor
        // from the raw scanned text, and text with no processor is ignored.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (data != null) {
                String result = "";
                HmsScan obj = data.getParcelableExtra("scanResult");
                if (obj != null) {
                    result = obj.getOriginalValue();
                } else {
                    return;
                }
                IQRCodeProcessor processor = QRCodeFactory.getQRCodeProcessor(result);
                if (processor != null) {
                    processor.process(getActivity(), result);
                }
            }
            return;
        } else if (requestCode == SCAN_UPDATE_CONSOLE_ITEM) {
            consoleDataList.clear();
            consoleDataList.addAll(((BaseApplicationPresenter) getPresenter()).getConsoleItemListByCache(roleId));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_tenant_name, R.id.iv_tenant_down})
    public void selectTenant() {
        // With no organizations loaded yet, tapping the tenant name does nothing.
        if (mOrganizations != null && mOrganizations.size() > 0) {
            InjaSelectPopWindow popWindow = new InjaSelectPopWindow(getActivity(), mOrganizations, currentTenantId, new OnOrgClickListener() {
                @Override
                public void onOrgClick(InjaOrganization organization) {
                    // Updates the local tenant and header and tells the host activity. It then
                    // refetches tasks and counts and finally tells AppCenter; the verify status
                    // and dashboard are not reloaded here.
                    mCurrentOrganization = organization;
                    currentTenantId = mCurrentOrganization.getTenantId();
                    tvTenantName.setText(mCurrentOrganization.getTenantName());
                    if (getActivity() instanceof IBaseHomeActivity) {
                        ((IBaseHomeActivity) getActivity()).setCurrentTenant(mCurrentOrganization.getTenantId(), mCurrentOrganization.getTenantName());

                    }
                    getPersonTask();
                    AppCenter.getInstance().changeOrgId(mCurrentOrganization.getTenantId(), mCurrentOrganization.getTenantName());

                }
            });
            popWindow.showAsDropDown(tvTenantName);
        }
    }

    @Override
    public void onGetRoleListSuccess(ArrayList<InjaRole> roleList) {

    }

    @Override
    public void onGetRoleListError() {
        getPresenter().getConsoleItemListWithNet(roleId);
    }

    @OnClick(R.id.cl_role)
    public void selectRole() {
        // Choosing a role updates the label and persists id and name to SPConfig, where onBindView
        // reads them. It then tells the host and AppCenter; the card list is not fetched here.
        InjaSelectRolePopWindow injaSelectRolePopWindow = new InjaSelectRolePopWindow(getActivity(), mRoleList, roleId, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InjaRole injaRole = mRoleList.get(position);
                roleId = injaRole.getId();
                roleName = injaRole.getName();
                tvRole.setText(roleName);
                SPConfig.putString("current_role_id", roleId);
                SPConfig.putString("current_role_name", roleName);
                if (getActivity() instanceof IBaseHomeActivity) {
                    ((IBaseHomeActivity) getActivity()).setRoleId(roleId);
                }
                AppCenter.getInstance().changeRoleId(roleId, roleName);

            }
        }, new InjaSelectRolePopWindow.OnPermissionClick() {
            @Override
            public void onPermissionClick() {
                // Opens the permission application only if the current organization has it;
                // otherwise the tap is ignored.
                Application application = AppCenter.getInstance().getCurrentOrganizationApplication("sslm.permission-application");
                if (application == null) {
                    return;
                }
                openApplication(application, true);
            }
        });
        injaSelectRolePopWindow.showAsDropDown(tvRole);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after the base pause so onCommonApplications only flags new apps until the next
        // resume.
        isPause = true;
    }

    @Override
    public void onOrganizations(ArrayList<InjaOrganization> organizationList, String defaultTenantId, String defaultTenantName, boolean isOnlyOne) {
        mOrganizations.clear();
        mOrganizations.addAll(organizationList);
        mCurrentOrganization = AppCenter.getInstance().getCurrentOrganization();
        if (mCurrentOrganization != null) {
            currentTenantId = mCurrentOrganization.getTenantId();
            tvTenantName.setText(mCurrentOrganization.getTenantName());
            if (getActivity() instanceof IBaseHomeActivity) {
                ((IBaseHomeActivity) getActivity()).setCurrentTenant(mCurrentOrganization.getTenantId(), mCurrentOrganization.getTenantName());
            }
        }
    }

    @Override
    public void onRoles(ArrayList<InjaRole> roleList, String defaultRoleId, String defaultRoleName, boolean isOnlyOne) {
        mRoleList.clear();
        mRoleList.addAll(roleList);
        if (roleId == null || !roleId.equals(defaultRoleId)) {
            roleId = defaultRoleId;
            roleName = defaultRoleName;
            tvRole.setText(roleName);
            getPresenter().getConsoleItemListWithNet(roleId);
        }
    }

    @Override
    public void onCommonApplications(ArrayList<Application> commonApplications) {
        mCommonApps.clear();
        mCommonApps.addAll(commonApplications);
        needRefreshCommonApp = true;
        if (isPause) {
            return;
        }
        refreshAppCard();
    }


    @Override
    public void onDownloadUpdate(AppDownloadEvent downloadEvent) {
        super.onDownloadUpdate(downloadEvent);
        adapter.doDownloadUpdate(downloadEvent);
    }

    @Override
    public void onAppAdsInfo(boolean showAd, ArrayList<AppAdsInfo2> appAdsInfoList, String message) {

    }

    @Override
    public void onBannerError() {

    }

    @Override
    public void onMaintenanceInfo() {
    }

    @Override
    public void onComplete(boolean force) {
        if (!StringUtils.isEmpty(roleId)) {
            getPresenter().getConsoleItemListWithNet(roleId);
        }
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    private void onUserInfoComplete(UserInfoEvent event) {

    }
}
