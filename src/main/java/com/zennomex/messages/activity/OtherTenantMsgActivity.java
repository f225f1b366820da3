/*
 * Lists message groups of other tenants in a vertical RecyclerView and reloads them when a
 * matching update event arrives. The list comes from the presenter's getTenantList and is passed
 * to the adapter. The same list backs item clicks, which open TenantMsgGroupActivity for the
 * tapped group. An event subscription made in onBindView is held in a CompositeDisposable and
 * cleared in onDestroy.
 */
package com.zennomex.messages.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.messages.R;
import com.zennomex.messages.adapter.OnItemClickListener;
import com.zennomex.messages.adapter.OtherTenantAdapter;
import com.zennomex.messages.presenter.OtherTenantMsgActPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 非当前租户账号的消息列表页面
 */
public class OtherTenantMsgActivity extends BaseActivity<OtherTenantMsgActPresenter, IOtherTenantMsgActivity>
        implements IOtherTenantMsgActivity {

    private static final String TAG = "OtherTenantMsgActivity";

    /**
     * Intent key under which startActivity stores the groups as a parcelable list.
     */
    public static final String EXTRA_TENANT_MSG_GROUPS = "extra_tenant_msg_groups";

    @BindView(R.id.header_bar) HeaderBar headerBar;
    @BindView(R.id.rcv_tenants_msg) RecyclerView rcvTenantsMsg;

    private ArrayList<TenantMsgGroup> mTenantMsgGroups;
    private OtherTenantAdapter otherTenantAdapter;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The fragment must be attached, since its context builds the intent and it launches the
     * activity itself.
     */
    public static void startActivity(Fragment fragment, ArrayList<TenantMsgGroup> groups) {
        Intent intent = new Intent(fragment.getContext(), OtherTenantMsgActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_TENANT_MSG_GROUPS, groups);
        fragment.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.msg_activity_other_tenant;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // init runs first because the event handler below uses the list and adapter it creates.
        init();

        headerBar.setTvRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Events are handled on the Android main thread, so the adapter can be updated directly
        // inside the consumer.
        compositeDisposable.add(RxBus.get().registerSticky(MessageUpdateEvent.class, AndroidSchedulers.mainThread(), new Consumer<MessageUpdateEvent>() {
            @Override
            public void accept(MessageUpdateEvent messageUpdateEvent) throws Exception {
                // Only type 0 reloads the list; events of other types are ignored.
                if (messageUpdateEvent.getType() == 0) {
                    LogUtils.e(TAG, "333333");
                    // The list is refilled in place, keeping the object that init handed to the
                    // adapter and that item clicks read, before the redraw.
                    mTenantMsgGroups.clear();
                    mTenantMsgGroups.addAll(getPresenter().getTenantList());
                    otherTenantAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void init() {
        mTenantMsgGroups = getPresenter().getTenantList();
        otherTenantAdapter = new OtherTenantAdapter(this, mTenantMsgGroups);
        otherTenantAdapter.setOnItemClickListener(onItemClickListener);
        rcvTenantsMsg.setLayoutManager(new LinearLayoutManager(this));
        rcvTenantsMsg.setAdapter(otherTenantAdapter);
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The position indexes the same list that was passed to the adapter.
            TenantMsgGroupActivity.startActivity(OtherTenantMsgActivity.this, mTenantMsgGroups.get(position));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the subscription so events stop reaching this destroyed activity's
        // views.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    protected OtherTenantMsgActPresenter createPresenter() {
        return new OtherTenantMsgActPresenter();
    }

    @Override
    protected IOtherTenantMsgActivity createView() {
        return this;
    }
}
