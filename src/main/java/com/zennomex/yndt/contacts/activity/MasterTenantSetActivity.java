/*
 * Lists the user's tenant entries and lets the user pick which one is the master. Tapping a row
 * that is not the master marks it at once in the list, then asks the presenter to make the change.
 * onMasterSet then either restores the previous master and shows the failure message, or posts a
 * sticky MasterTenantUpdateEvent and closes after 300 ms. On back, the edited list is returned as
 * the result only after a successful change. Callers start the screen through startActivity, which
 * uses request code 1.
 */
package com.zennomex.yndt.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.rxbus.MasterTenantUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.adapter.OnItemClickListener;
import com.zennomex.yndt.contacts.adapter.TenantSetAdapter;
import com.zennomex.yndt.contacts.presenter.MasterTenantSetPresenter;

import java.util.ArrayList;

public class MasterTenantSetActivity extends BaseActivity<MasterTenantSetPresenter, IMasterTenantSetActivity> implements IMasterTenantSetActivity {

    @BindView(R2.id.yndt_rcv_tenants)
    RecyclerView rcvTenants;

    /**
     * The same key carries the incoming list in the start intent and the edited list in the result
     * intent.
     */
    public static final String TENANT_USER_INFOS = "tenant_user_infos";

    private TenantSetAdapter tenantSetAdapter;
    private ArrayList<TenantUserInfo> tenantUserInfos;
    /**
     * Index of the entry that was master before the latest tap, kept so a failed request can
     * restore it.
     */
    int lastMasterTenant = 0;
    /**
     * Holds the success flag of the last onMasterSet call and decides whether going back sends
     * RESULT_OK.
     */
    private boolean masterTenantChange = false;

    public static void startActivity(Activity activity, ArrayList<TenantUserInfo> tenantUserInfos) {
        Intent intent = new Intent(activity, MasterTenantSetActivity.class);
        intent.putParcelableArrayListExtra(TENANT_USER_INFOS, tenantUserInfos);
        // The request code is fixed at 1, so the caller's onActivityResult must check for that
        // value.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_master_tenant_set;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        readIntent(getIntent());
        init();
    }

    private void readIntent(Intent intent) {
        tenantUserInfos = intent.getParcelableArrayListExtra(TENANT_USER_INFOS);
    }

    private void init() {
        tenantSetAdapter = new TenantSetAdapter(this, tenantUserInfos);
        rcvTenants.setLayoutManager(new LinearLayoutManager(this));
        rcvTenants.setAdapter(tenantSetAdapter);
        tenantSetAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TenantUserInfo tenantUserInfo = tenantUserInfos.get(position);
                // Tapping the current master does nothing, and no request is sent.
                if (tenantUserInfo.getMasterOrganization() != 1) {
                    showLoading();
                    // Clears the old master and remembers its index before marking the tapped row,
                    // so only one entry holds flag 1. Example: master at index 2, tap index 0:
                    // index 2 is set to 0 and 2 is stored, then index 0 is set to 1.
                    lastMasterTenant = setUnMasterTenant();
                    tenantUserInfo.setMasterOrganization(1);
                    tenantSetAdapter.notifyDataSetChanged();
                    getPresenter().setMasterTenant(tenantUserInfo.getTenantId());
                }
            }
        });
    }

    /**
     * Clears the first entry whose flag is 1 and returns its index. If no entry has the flag, it
     * returns 0, so a later rollback would mark entry 0.
     */
    private int setUnMasterTenant() {
        for (int i = 0; i < tenantUserInfos.size(); i++) {
            if (tenantUserInfos.get(i).getMasterOrganization() == 1) {
                tenantUserInfos.get(i).setMasterOrganization(0);
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onBackPressedSupport() {
        // If no change succeeded, no result is set and the caller receives the default result.
        if (masterTenantChange) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(TENANT_USER_INFOS, tenantUserInfos);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressedSupport();
    }

    @Override
    protected MasterTenantSetPresenter createPresenter() {
        return new MasterTenantSetPresenter();
    }

    @Override
    public void onMasterSet(boolean success, String failureMessage, String successMessage) {
        dismissLoading();
        masterTenantChange = success;
        if (!success) {
            Toast(failureMessage);
            // Rollback: the tapped entry is now the only one with flag 1, so this clears it, and
            // the next line gives the flag back to the saved index. Example: tapped 0 with
            // previous master 2, so 0 is cleared and 2 is restored.
            setUnMasterTenant();
            tenantUserInfos.get(lastMasterTenant).setMasterOrganization(1);
            tenantSetAdapter.notifyDataSetChanged();
        } else {
            // Posted as a sticky event, so subscribers that register later still receive it.
            RxBus.get().postSticky(new MasterTenantUpdateEvent(successMessage));
            // After 300 ms on the main looper, onBackPressedSupport runs; because
            // masterTenantChange is now true, it sets RESULT_OK with the list.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressedSupport();
                }
            }, 300);
        }
    }

    @Override
    protected IMasterTenantSetActivity createView() {
        return this;
    }
}
