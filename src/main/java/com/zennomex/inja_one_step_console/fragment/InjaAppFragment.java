package com.zennomex.inja_one_step_console.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.adapter.ApplicationAdapter;
import com.zennomex.inja_one_step_console.callback.IApp;
import com.zennomex.inja_one_step_console.presenter.InjaConsoleFragmentPresenter;

import java.util.ArrayList;

/**
 * One page of the console app card: a four-column grid of apps that opens the tapped app. The
 * list may be handed in before the view exists; it is shown once the grid is bound.
 */
public class InjaAppFragment extends com.zennomex.baselibrary.fragment.BaseAppFragment<InjaConsoleFragmentPresenter, IInjaConsoleFragment>
        implements IInjaConsoleFragment, IApp {

    private final ArrayList<Application> mApps = new ArrayList<>();
    private ApplicationAdapter adapter;

    /**
     * Replaces the shown apps; null shows an empty grid.
     */
    public void refreshApp(ArrayList<Application> apps) {
        // The caller may pass the list this fragment already holds.
        ArrayList<Application> copy = apps == null ? new ArrayList<>() : new ArrayList<>(apps);
        mApps.clear();
        mApps.addAll(copy);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void doDownloadUpdate(AppDownloadEvent event) {
        if (adapter != null) {
            adapter.updateStatus(event);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_app;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        RecyclerView rvApps = getRootView().findViewById(R.id.rv_apps);
        adapter = new ApplicationAdapter(getActivity(), mApps);
        adapter.setAppManager(this);
        adapter.setOnItemClickListener(position -> {
            if (position >= 0 && position < mApps.size()) {
                openApplication(mApps.get(position));
            }
        });
        rvApps.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvApps.setNestedScrollingEnabled(false);
        rvApps.setAdapter(adapter);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        return AppCenter.getInstance().getMaintenanceInfoByMenuId(menuId);
    }

    @Override
    protected ArrayList<Application> getApplicationsByUrl(String menuResource) {
        return AppCenter.getInstance().getApplicationsByUrl(menuResource);
    }

    @Override
    public boolean needUpdate(Application application) {
        return super.needUpdate(application);
    }

    @Override
    public boolean isNewApp(Application application) {
        return super.isNewApp(application);
    }

    @Override
    protected InjaConsoleFragmentPresenter createPresenter() {
        return new InjaConsoleFragmentPresenter();
    }

    @Override
    protected IInjaConsoleFragment createView() {
        return this;
    }
}
