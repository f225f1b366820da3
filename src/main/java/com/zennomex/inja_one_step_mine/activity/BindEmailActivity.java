package com.zennomex.inja_one_step_mine.activity;

import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.fragment.InjaBindEmailFragment;

/**
 * Hosts the email binding steps: InjaBindEmailFragment (enter the address) and then
 * InjaBindEmailVerifyFragment (enter the code), which sets result 4105 with the address under
 * "EMAIL" and finishes this activity.
 */
public class BindEmailActivity extends BaseActivity {

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_bind_email;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container, new InjaBindEmailFragment());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
