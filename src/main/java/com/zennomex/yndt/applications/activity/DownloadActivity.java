/*
 * Download screen that shows apps in tabbed pages. It reads an optional page code from its intent,
 * then asks the presenter to initialise. The presenter answers through onPageApplications, which
 * builds the pager and tabs and selects the page whose code matches. While the screen lives, an
 * RxBus subscription on the main thread listens for download events and asks the presenter to
 * reload its cache list. The subscription is kept in compositeDisposable and cleared in onDestroy.
 */
package com.zennomex.yndt.applications.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.PageApplications;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.yndt.applications.R;
import com.zennomex.yndt.applications.R2;
import com.zennomex.yndt.applications.adapter.DownloadPagerAdapter;
import com.zennomex.yndt.applications.presenter.DownloadActPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

@Route(path = "/yndtapp/apps/downloadactivity")
public class DownloadActivity extends BaseActivity<DownloadActPresenter, IDownloadActivity> implements IDownloadActivity{

    private static final String TAG = "DownloadActivity";

    /**
     * pageCode may be null, in which case the first tab stays selected.
     */
    public static void startActivity(Activity activity, @Nullable String pageCode) {
        Intent intent = new Intent(activity, DownloadActivity.class);
        intent.putExtra("PAGE_CODE", pageCode);
        activity.startActivity(intent);
    }

    @BindView(R2.id.yndt_tab_menu)
    TabLayout tabMenu;
    @BindView(R2.id.yndt_vp_pager)
    ViewPager vpPager;
    @BindView(R2.id.yndt_header_bar)
    HeaderBar headerBar;
    private String pageCode;
    /**
     * Collects the bus subscription so that onDestroy can cancel it in one call.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DownloadPagerAdapter pagerAdapter;

    @Override
    protected Object setLayout() {
        return R.layout.yndt_app_activity_download;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // pageCode is read before the presenter starts, so it is already set whenever
        // onPageApplications runs.
        readIntent();
        getPresenter().init();
        headerBar.setIvRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDownloadSetActivity.startActivity(DownloadActivity.this);
            }
        });
        // Events are delivered on the main thread, so onDownloadUpdate can go on to touch
        // presenter and UI state.
        compositeDisposable.add(RxBus.get().
                register(AppDownloadEvent.class, AndroidSchedulers.mainThread(), new Consumer<AppDownloadEvent>() {
                    @Override
                    public void accept(AppDownloadEvent appDownloadEvent) throws Exception {
                        onDownloadUpdate(appDownloadEvent);
                    }
                }));
    }

    private void readIntent() {
        pageCode = getIntent().getStringExtra("PAGE_CODE");
    }

    private void onDownloadUpdate(AppDownloadEvent appDownloadEvent) {
        // Only events with status 2 trigger a reload; every other status is ignored.
        if (appDownloadEvent.getStatus() == 2){
            getPresenter().initAppCacheList();
        }
    }

    public TApplication getCacheApplicationByMenuId(String id){
        return getPresenter().getCacheApplicationByMenuId(id);
    }

    @Override
    protected int setStatusBarView(){
        return R.id.status_bar_view;
    }

    @Override
    protected DownloadActPresenter createPresenter() {
        return new DownloadActPresenter();
    }

    @Override
    protected IDownloadActivity createView() {
        return this;
    }

    @Override
    public void onPageApplications(ArrayList<PageApplications> pageApplications) {
        pagerAdapter = new DownloadPagerAdapter(this, getSupportFragmentManager(), pageApplications);
        vpPager.setAdapter(pagerAdapter);
        tabMenu.setupWithViewPager(vpPager);
        // Setting the limit to the page count keeps every page's fragment alive. For example, with
        // 4 pages the limit is 4, and switching tabs does not recreate any page.
        vpPager.setOffscreenPageLimit(pageApplications.size());
        tabMenu.setupWithViewPager(vpPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views are applied after
        // it. Index 0 is passed as selected because the pager starts on the first page.
        for (int i = 0; i < tabMenu.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabMenu.getTabAt(i);
            View customView = pagerAdapter.getCustomView(i, i == 0);
            tabAt.setCustomView(customView);
        }
        tabMenu.addOnTabSelectedListener(pagerAdapter.onTabSelectedListener);
        // With no page code, the pager stays on its first page.
        if (pageCode != null){
            int position = getPageCodePosition(pageApplications);
            vpPager.setCurrentItem(position);
        }
    }

    @Override
    public String getTabName(String name) {
        return Utils.getString(name,getApplicationContext());
    }

    /**
     * Linear search that returns the first matching index, and 0 when nothing matches. For
     * example, a code absent from 3 pages gives 0. It must only be called with a non-null
     * pageCode.
     */
    private int getPageCodePosition(ArrayList<PageApplications> pageApplications) {
        for (int i = 0; i < pageApplications.size(); i++) {
            if (pageCode.equals(pageApplications.get(i).getPageCode())){
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            // Cancels the bus subscription so that no events reach this activity after it is
            // destroyed.
            compositeDisposable.clear();
        }
        super.onDestroy();
    }
}
