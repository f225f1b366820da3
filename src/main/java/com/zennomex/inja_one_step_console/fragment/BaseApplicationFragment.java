package com.zennomex.inja_one_step_console.fragment;

import android.os.Bundle;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Banner;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.presenter.BaseApplicationPresenter;

import java.util.ArrayList;

/**
 * Base of the console screens. The fragment is its own view and BaseApplicationPresenter drives
 * the loading. Callbacks a screen does not need are left empty here.
 */
public abstract class BaseApplicationFragment extends BaseAppFragment<BaseApplicationPresenter, IBaseApplicationFragment> implements IBaseApplicationFragment {

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Registers with AppCenter; results come back through the IBaseApplicationFragment callbacks.
        getPresenter().initData();
    }

    @Override
    protected BaseApplicationPresenter createPresenter() {
        return new BaseApplicationPresenter();
    }

    @Override
    protected IBaseApplicationFragment createView() {
        return this;
    }

    @Override
    protected ArrayList<Application> getApplicationsByUrl(String menuResource) {
        return AppCenter.getInstance().getApplicationsByUrl(menuResource);
    }

    @Override
    public void onShortcutApplications(ArrayList<Application> applications, boolean loadFromNet) {
    }

    @Override
    public void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuUnReadInfos) {
    }

    @Override
    public void onCategoryMenus(ArrayList<Menus.CategoryMenus> categoryMenus) {
    }

    @Override
    public void onBannerList(ArrayList<Banner> banners) {
    }
}
