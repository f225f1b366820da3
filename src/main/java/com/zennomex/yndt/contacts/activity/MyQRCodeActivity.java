/*
 * Shows a tenant's QR codes as ViewPager pages with a tab for each page. The tenant id comes from
 * the launch intent, and the pager and tabs are set up over an empty list. The presenter's
 * getQRCodes answer arrives in onQRCodeInfos, which fills that same list, refreshes the adapter
 * and then builds custom tab views.
 */
package com.zennomex.yndt.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.QRCodeInfo;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.adapter.QRCodePagerAdapter;
import com.zennomex.yndt.contacts.presenter.QRCodeActPresenter;

import java.util.ArrayList;

/**
 * @des 查看我的二维码页面
 **/

public class MyQRCodeActivity extends BaseActivity<QRCodeActPresenter, IMyQRCodeActivity> implements IMyQRCodeActivity {

    public static final String TENANT_ID = "TENANT_ID";
    private String mTenantId;
    /**
     * The adapter holds this same list instance, so adding to it and notifying the adapter is how
     * pages appear.
     */
    private ArrayList<QRCodeInfo> mQRCodes = new ArrayList<>();
    private QRCodePagerAdapter mCodePageAdapter;

    @BindView(R2.id.yndt_tab_menu)
    TabLayout tabMenu;
    @BindView(R2.id.yndt_v_pager)
    ViewPager viewPager;

    public static void startActivity(Activity activity, String tenantId) {
        Intent intent = new Intent(activity, MyQRCodeActivity.class);
        intent.putExtra(TENANT_ID, tenantId);
        activity.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_qrcode;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        readIntent(getIntent());
        init();
        // Requested after init because onQRCodeInfos needs the adapter and tabs to exist already.
        getPresenter().getQRCodes(mTenantId);
    }

    private void init() {
        mCodePageAdapter = new QRCodePagerAdapter(this, getSupportFragmentManager(), mQRCodes, mTenantId);
        viewPager.setAdapter(mCodePageAdapter);
        // setupWithViewPager creates one tab per adapter page and keeps the tabs in step when the
        // adapter changes.
        tabMenu.setupWithViewPager(viewPager);
    }

    private void readIntent(Intent intent) {
        mTenantId = intent.getStringExtra(TENANT_ID);
    }

    @Override
    public void onQRCodeInfos(boolean success, ArrayList<QRCodeInfo> qrCodes, String message) {
        if (success) {
            // One code hides the tabs entirely; up to three switches to fixed tabs sharing the
            // width; more than three leaves the mode as it was.
            if (qrCodes.size() == 1)
                tabMenu.setVisibility(View.GONE);
            if (qrCodes.size() <= 3)
                tabMenu.setTabMode(TabLayout.MODE_FIXED);

            mQRCodes.addAll(qrCodes);
            mCodePageAdapter.notifyDataSetChanged();

            // Custom views are set after notifyDataSetChanged so the tabs exist; index 0 is built
            // as the selected tab.
            for (int i = 0; i < tabMenu.getTabCount(); i++) {
                TabLayout.Tab tab = tabMenu.getTabAt(i);
                tab.setCustomView(mCodePageAdapter.getCustomView(i, i == 0));
            }
            tabMenu.addOnTabSelectedListener(mCodePageAdapter.onTabSelectedListener);
        } else {
            Toast(message);
        }
    }

    @Override
    protected QRCodeActPresenter createPresenter() {
        return new QRCodeActPresenter();
    }

    @Override
    protected IMyQRCodeActivity createView() {
        return this;
    }

}
