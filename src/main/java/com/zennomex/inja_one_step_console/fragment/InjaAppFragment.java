/*
 * Shows a four-column grid of applications and opens the tapped one, or the full application list
 * for a "more" entry. One list object, mApplications, is shared with the adapter. Updates clear
 * and refill it in place and then notify the adapter. The list is written to the saved state and
 * read back before init builds the adapter. Updates that arrive before init only fill the list,
 * and init then shows it. Download progress is passed on to the adapter so rows can show it.
 */
package com.zennomex.inja_one_step_console.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.activity.ApplicationActivity;
import com.zennomex.inja_one_step_console.adapter.ApplicationAdapter;
import com.zennomex.inja_one_step_console.callback.IApp;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;

import java.util.ArrayList;

/**
 * 常用应用碎片
 */

public class InjaAppFragment extends BaseAppFragment implements IApp {
    private static final String TAG = "CommonAppFragment";
    public static final String COMMON_APPS = "common_apps";
    @BindView(R.id.yndt_rcv_common_apps)
    RecyclerView rcvCommonApps;
    private ApplicationAdapter mApplicationAdapter;
    private ArrayList<Application> mApplications = new ArrayList<>();
    /**
     * Column count of the grid: four icons per row, the rows the console's app card sizes its
     * pager for.
     */
    private static final int LINE_NUM = 4;

    public static InjaAppFragment newInstance() {
        return new InjaAppFragment();
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_app_fragment_common;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // A recreated fragment takes the list that onSaveInstanceState stored under "APPLIST",
        // replacing the empty one before init builds the adapter on it.
        if (savedInstanceState != null) {
            mApplications = savedInstanceState.getParcelableArrayList("APPLIST");
        }
        init();
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        return AppCenter.getInstance().getMaintenanceInfoByMenuId(menuId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onBindView reads back.
        outState.putParcelableArrayList("APPLIST", mApplications);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initImmersionBar() {
        // statusBarDarkFont(false) keeps light status bar text on this page.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public boolean needUpdate(Application application) {
        // Both checks are called by the adapter through setAppManager(this) and are answered by
        // BaseAppFragment's own rules.
        return super.needUpdate(application);
    }

    @Override
    public boolean isNewApp(Application application) {
        return super.isNewApp(application);
    }

    /**
     * The console's app card hands its list here; null shows an empty grid.
     */
    public void refreshApp(ArrayList<Application> applications) {
        // null must be replaced here, because onApplicationUpdate passes its argument to
        // ArrayList.addAll, which throws NullPointerException on null.
        onApplicationUpdate(applications == null ? new ArrayList<>() : applications);
    }

    /**
     * 加载数据
     */
    public void onApplicationUpdate(ArrayList<Application> applications) {
        // The list is cleared and refilled in place because the adapter holds this same instance;
        // assigning a new list would leave the grid showing the old one.
        mApplications.clear();
        mApplications.addAll(applications);
        // Before init the adapter does not exist yet; the list is still filled, and init then
        // shows it.
        if (mApplicationAdapter != null) {
            mApplicationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadUpdate(AppDownloadEvent event) {
        // The base class handles the event first, then the adapter updates the matching row's
        // status.
        super.onDownloadUpdate(event);
        mApplicationAdapter.updateStatus(event);
    }

    /**
     * Download progress handed on by the console; ignored until the grid exists.
     */
    public void doDownloadUpdate(AppDownloadEvent event) {
        if (mApplicationAdapter != null) {
            mApplicationAdapter.updateStatus(event);
        }
    }

    private void init() {
        LogUtils.e(TAG, "INIT ONBINDVIEW" + mApplications.size());
        // setAppManager(this) lets the adapter call needUpdate and isNewApp on this fragment.
        mApplicationAdapter = new ApplicationAdapter(getContext(), mApplications);
        mApplicationAdapter.setAppManager(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), LINE_NUM);
        // This must be set before setAdapter, since RecyclerView refuses to change stable-id mode
        // once the adapter has observers.
        mApplicationAdapter.setHasStableIds(true);
        mApplicationAdapter.setOnItemClickListener(onItemClickListener);
        rcvCommonApps.setLayoutManager(layoutManager);
        rcvCommonApps.setAdapter(mApplicationAdapter);
    }


    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position indexes mApplications directly, so the list must match the adapter rows. An
            // entry of menu type "application_type_more" opens ApplicationActivity with true
            // instead of an app.
            if ("application_type_more".equals(mApplications.get(position).getMenuType())) {
                // 点击 "更多" 后跳转到 应用 页面
                ApplicationActivity.startActivity(getActivity(), true);
            } else {
                Application app = mApplications.get(position);
                openApplication(app);
            }
        }
    };

    @Override
    protected IBaseFragment createView() {
        // This page uses no view contract or presenter, so both factories return null.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
