package com.zennomex.inja_one_step_console.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Banner;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.inja_one_step_console.presenter.BaseApplicationPresenter;

import java.util.ArrayList;

/**
 * Shared base for the applications screens. The fragment is its own view, and
 * BaseApplicationPresenter drives the loading.
 */
public abstract class BaseApplicationFragment extends BaseAppFragment<BaseApplicationPresenter, IBaseApplicationFragment> implements IBaseApplicationFragment {
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Loading starts as soon as views are bound; results come back through the
        // IBaseApplicationFragment callbacks.
        getPresenter().initData();
    }

    @Override
    public void onBannerList(final ArrayList<Banner> banner) {
    }

    @Override
    public void onShortcutApplications(ArrayList<Application> shortcut, boolean loadFromNet) {
    }

    @Override
    public void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuUnReadInfos) {
    }

    @Override
    public void onCategoryMenus(ArrayList<Menus.CategoryMenus> categoryMenus) {
    }

    @Override
    public void onMessageUnReadCountSuccess(String menuResource) {
    }

    @Override
    public void onMessageUnReadCountError() {
    }

    /**
     * 设置机构 id
     */
    protected void setMasterOrganization(String masterOrgId, String masterOrgName) {
        getPresenter().setOrgId(masterOrgId, masterOrgName);
    }

    protected void refresh() {
        getPresenter().refreshData();
    }

    @Override
    protected BaseApplicationPresenter createPresenter() {
        return new BaseApplicationPresenter();
    }

    @Override
    protected IBaseApplicationFragment createView() {
        // The presenter calls back into this same fragment.
        return this;
    }
}
