/*
 * Hosts the settings fragments in one container, starting from SettingFragment, and keeps the user
 * info passed in the intent. getPhone is how this activity hands that info's phone number out.
 */
package com.zennomex.yndt.contacts.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.fragment.SettingFragment;

/**
 * Hosts the settings fragments (SettingFragment as root, then safety, language, ...) and keeps
 * the user info they read.
 */
public class SettingActivity extends BaseActivity {
    public static final String EXTRA_USER_INFO = "extra_user_info";
    private UserInfo userInfo;

    public static void startActivity(Fragment fragment, UserInfo userInfo) {
        Intent intent = new Intent(fragment.getContext(), SettingActivity.class);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        fragment.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_setting;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Null when the extra is absent, which getPhone allows for.
        userInfo = getIntent().getParcelableExtra(EXTRA_USER_INFO);
        // Only on a first start: after recreation the saved fragments come back, and loading the
        // root again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.yndt_flt_container, SettingFragment.newInstance());
        }
    }

    /**
     * The user's phone number, or null when no user info was passed.
     */
    public String getPhone() {
        return userInfo == null ? null : userInfo.getPhone();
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
