package com.zennomex.inja_one_step_console.activity;

import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.inja_one_step_console.presenter.BaseAppActivityPresenter;

import java.util.ArrayList;

/**
 * Base of the application screens. The activity is its own view and BaseAppActivityPresenter
 * delivers AppCenter's menus; sort results and errors are toasted.
 */
public abstract class BaseApplicationActivity
        extends BaseAppActivity<BaseAppActivityPresenter, IBaseApplicationActivity>
        implements IBaseApplicationActivity {

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Registers with AppCenter; results come back through the IBaseApplicationActivity callbacks.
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
