/*
 * Abstract base screen that makes itself the view of a new BaseAppActivityPresenter and asks that
 * presenter to load data once the layout is bound. Results come back through onCommonApplications
 * and onCategoryMenus, which do nothing here so that subclasses can override them. Sort-success
 * and error messages are shown as toasts.
 */
package com.zennomex.inja_one_step_console.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.inja_one_step_console.presenter.BaseAppActivityPresenter;

import java.util.ArrayList;

public abstract class BaseApplicationActivity
        extends BaseAppActivity<BaseAppActivityPresenter, IBaseApplicationActivity>
        implements IBaseApplicationActivity {
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Loading is requested only after the views are bound, so the callbacks that later receive
        // data can safely use them.
        getPresenter().initData();
    }

    @Override
    protected BaseAppActivityPresenter createPresenter() {
        return new BaseAppActivityPresenter();
    }

    @Override
    protected IBaseApplicationActivity createView() {
        return this;
    }

    @Override
    public void onCommonApplications(ArrayList<Application> list) {

    }

    @Override
    public void onCategoryMenus(ArrayList<Menus.CategoryMenus> list, ArrayList<Application> commonApp) {

    }

    /**
     * Subclasses call this to hand a reordered common-app list to the presenter.
     */
    protected void sortMenuList(ArrayList<Application> commonApplications) {
        getPresenter().sortMenuList(commonApplications);
    }

    @Override
    public void onSortMenuSuccess(String msg) {
        Toast(msg);
    }

    @Override
    public void onError(int type, String msg) {
        Toast(msg);
    }

}
