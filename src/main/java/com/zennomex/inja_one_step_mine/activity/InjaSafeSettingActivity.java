package com.zennomex.inja_one_step_mine.activity;

import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.inja_one_step_mine.R;

/**
 * Hosts InjaFingerOrGestureCtrlFragment for the lock type passed under INTENT_LOCK_TYPE
 * (0 fingerprint, 1 gesture), which may in turn start the fingerprint or pattern setup fragment.
 */
public class InjaSafeSettingActivity extends BaseActivity {

    private static final String INTENT_LOCK_TYPE = "INTENT_LOCK_TYPE";

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_safe_setting;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            int lockType = getIntent().getIntExtra(INTENT_LOCK_TYPE, 0);
            loadRootFragment(R.id.flt_container, InjaFingerOrGestureCtrlFragment.newInstance(lockType));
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
