/*
 * Shows a list of applications passed in the fragment arguments and lets the user update, pause or
 * open each one, or update them all at once. newInstance puts the list in the arguments, and
 * onBindView then reads it and builds the RecyclerView with a DownloadAdapter whose row clicks
 * come back through a listener field. Update and pause requests go to AppDownloadService as
 * intents. Status changes reach the adapter through onDownloadUpdate, which the fragment also
 * calls itself right after starting a single update.
 */
package com.zennomex.yndt.applications.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.service.AppDownloadService;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.yndt.applications.R;
import com.zennomex.yndt.applications.adapter.DownloadAdapter;
import com.zennomex.yndt.applications.callback.OnDownloadItemClickListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class DownloadFragment extends BaseAppFragment {
    /**
     * Filled in readArguments and handed to the adapter; it is null if the arguments carry no list
     * under ARGS_APPS.
     */
    public ArrayList<Application> mApplications;
    @BindView(R.id.yndt_rcv_apps)
    RecyclerView rcvApps;
    public static final String ARGS_APPS = "args_app";
    private DownloadAdapter mAdapter;
    @BindView(R.id.yndt_tv_update_all)
    TextView tvUpdateAll;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Build the fragment here, since readArguments expects an arguments bundle and fails without
     * one.
     */
    public static DownloadFragment newInstance(ArrayList<Application> filterApp) {
        DownloadFragment fragment = new DownloadFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList(ARGS_APPS, filterApp);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_app_fragment_download;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        readArguments();
        init();
    }

    @OnClick(R.id.yndt_tv_update_all)
    void onUpdateAll() {
        // The adapter decides which apps qualify. With an empty list the service is still started,
        // but no event is posted.
        ArrayList<Application> list = mAdapter.getUpdateAbleAppList();
        // Its own intent: the shared one keeps the single app and action of an earlier tap.
        Intent intent = new Intent(getActivity(), AppDownloadService.class);
        intent.putExtra("extra_app_list", list);
        getActivity().startService(intent);
        for (Application application : list) {
            // Each queued app gets an event on the RxBus, whereas onUpdate calls onDownloadUpdate
            // directly.
            AppDownloadEvent event = new AppDownloadEvent(0, application.getMenuResource(), 0);
            RxBus.get().post(event);
        }
    }

    /**
     * 获取请求碎片所携带过来的参数
     */

    private void readArguments() {
        Bundle bundle = getArguments();
        bundle.getParcelableArrayList(ARGS_APPS);
        mApplications = bundle.getParcelableArrayList(ARGS_APPS);
    }

    private void init() {
        mAdapter = new DownloadAdapter(getContext(), mApplications);
        rcvApps.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvApps.setAdapter(mAdapter);
        mAdapter.setOnDownloadItemClickListener(onDownloadItemClickListener);
    }

    @Override
    public void onDownloadUpdate(AppDownloadEvent event) {
        super.onDownloadUpdate(event);
        mAdapter.updateStatus(event);
    }

    private OnDownloadItemClickListener onDownloadItemClickListener = new OnDownloadItemClickListener() {


        @Override
        public void onUpdateClick(int position, Application app) {
            onUpdate(position, app);
        }

        @Override
        public void onOpenClick(int position, Application app) {
            onOpen(position, app);

        }

        @Override
        public void onPauseClick(int position, Application app) {
            onAppPause(position, app);
        }
    };

    private void onUpdate(int position, Application app) {
        // Without a menu resource nothing is sent to the service and no event is made, since the
        // event carries that resource.
        if (app.getMenuResource() == null)
            return;
        // The shared intent's extras are overwritten on each call, so only the latest app and
        // action reach the service.
        Intent intent = getDownIntent();
        intent.putExtra("extra_app", app);
        // This update path sends action 0, while onAppPause sends 1 on the same extra.
        intent.putExtra("extra_action", 0);
        getActivity().startService(intent);
        AppDownloadEvent event = new AppDownloadEvent(0, app.getMenuResource(), 0);
        // Feeding the event straight to onDownloadUpdate changes this app's status in the adapter
        // as soon as the request is sent.
        onDownloadUpdate(event);

    }

    private void onOpen(int position, Application app) {
        openApplication(app);
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        return AppCenter.getInstance().getMaintenanceInfoByMenuId(menuId);
    }

    private void onAppPause(int position, Application app) {
        Intent intent = getDownIntent();
        intent.putExtra("extra_app", app);
        intent.putExtra("extra_action", 1);
        getActivity().startService(intent);
    }

    /**
     * Created lazily by getDownIntent and reused by onUpdate and onAppPause for the life of the
     * fragment.
     */
    private Intent downloadIntent;

    private Intent getDownIntent() {
        if (downloadIntent == null) {
            downloadIntent = new Intent(getActivity(), AppDownloadService.class);
        }
        return downloadIntent;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear removes any subscriptions added to the container but leaves it usable for new
        // ones.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * No presenter or view contract is used here, so both factories return null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
