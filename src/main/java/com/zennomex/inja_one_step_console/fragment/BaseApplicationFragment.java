package com.zennomex.yndt.applications.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.zennomex.baselibrary.bean.Banner;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.yndt.applications.presenter.BaseApplicationPresenter;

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

    /**
     * 设置机构 id
     */
    protected void setMasterOrganization(String masterOrgId) {
        getPresenter().setOrgId(masterOrgId);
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
