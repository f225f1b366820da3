/*
 * Fragment for the "me" screen, reached at the route /yndtcontact/contact/mefragment. onBindView
 * runs ARouter injection to get the apps provider and reads the stored user id. The generated
 * binding routes five button clicks into the handlers. These handlers log out, open the login
 * activity in one of two modes, or switch off per-user lock flags. Each time the fragment becomes
 * visible it reloads the user's applications into a local list.
 */
package com.zennomex.yndt.contacts.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.contacts.R;

import java.util.ArrayList;

@Route(path = "/yndtcontact/contact/mefragment")
public class MeFragment extends BaseFragment {
    private static final String TAG = "MeFragment";
    /**
     * Read once in onBindView and appended to the lock-flag keys, so each user has separate flags.
     */
    private String mUserId;     //用户登录ID
    /**
     * Null until ARouter.inject runs, and null if no provider is registered, hence the check in
     * onMineApplications.
     */
    @Autowired
    IAppsProvider iAppsProvider;
    private ArrayList<Application> mMineApplications = new ArrayList<>();

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_me;
    }

    @Override
    protected int setStatusBarView() {
        // Id of the status bar placeholder view inside the layout returned by setLayout.
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Must run before iAppsProvider is used.
        ARouter.getInstance().inject(this);
        mUserId = SPConfig.getString("sp_userid", "");
    }

    @OnClick(R.id.yndt_btn_logout)
    public void onLogoutClick(View view) {
        Utils.logout();
        // finish() does not end this method, so the password is still cleared on the next line.
        getActivity().finish();//关闭界面
        SPConfig.putString("sp_login_password", "");
    }

    @OnClick(R.id.yndt_btn_open_fingerprint)
    public void onOpenFingerprint() {
        // The TYPE extra picks the login screen's mode: this button sends 4, the pattern button
        // sends 3.
        ARouter.getInstance()
                .build("/yndtlogin/yndtloginactivity")
                .withInt("TYPE", 4)
                .navigation(getActivity());
    }

    @OnClick(R.id.yndt_btn_clear_fingerprint)
    public void onClearFingerprint() {
        // Only the current user's flag changes: for user id "42" the key is
        // "sp_fingerprint_lock_enable42".
        SPConfig.putBoolean("sp_fingerprint_lock_enable" + mUserId, false);
    }

    @OnClick(R.id.yndt_btn_open_pattern)
    public void onOpenPattern() {
        ARouter.getInstance()
                .build("/yndtlogin/yndtloginactivity")
                .withInt("TYPE", 3)
                .navigation(getActivity());
    }

    @OnClick(R.id.yndt_btn_clear_pattern)
    public void onClearPattern() {
        SPConfig.putBoolean("sp_pattern_lock_enable" + mUserId, false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on every visibility change, so the list follows the provider's current data.
        onMineApplications();
    }

    /**
     * With no provider or a null result, the previous list is kept unchanged.
     */
    private void onMineApplications() {
        if (iAppsProvider != null) {
            ArrayList<Application> mineApplications = iAppsProvider.getMineApplications();
            if (mineApplications != null) {
                Toast("我的应用数量" + mineApplications.size());
                // Clearing before addAll replaces the contents rather than appending duplicates on
                // each visit.
                mMineApplications.clear();
                mMineApplications.addAll(mineApplications);
            }
        }
    }
}
