/*
 * Shows a vertical list of tenant message groups and opens a group's own screen when a row is
 * tapped. onBindView first calls init, which takes the list from the presenter's getTenantList and
 * passes it to the adapter. It then subscribes to MessageUpdateEvent. On a type-0 event the
 * handler clears and refills that same list from the presenter and notifies the adapter, so the
 * reference held by the adapter and read by the click listener is the one updated. The
 * subscription lives in a CompositeDisposable that onDestroy clears. The lifecycle overrides wrap
 * each base call in performance-instrumentation hooks.
 */
package com.zennomex.inja_one_step_message.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.inja_one_step_message.R;
import com.zennomex.inja_one_step_message.R2;
import com.zennomex.inja_one_step_message.adapter.InjaOtherTenantAdapter;
import com.zennomex.inja_one_step_message.adapter.OnItemClickListener;
import com.zennomex.inja_one_step_message.presenter.InjaOtherTenantMsgActPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class InjaOtherTenantMsgActivity extends BaseActivity<InjaOtherTenantMsgActPresenter, IInjaOtherTenantMsgActivity> implements IInjaOtherTenantMsgActivity {
    private static final String TAG = "OtherTenantMsgActivity";
    /**
     * Key under which startActivity stores the group list as a parcelable array-list extra.
     */
    public static final String EXTRA_TENANT_MSG_GROUPS = "extra_tenant_msg_groups";
    @BindView(R2.id.header_bar)
    HeaderBar headerBar;
    @BindView(R2.id.rcv_tenants_msg)
    RecyclerView rcvTenantsMsg;
    /**
     * Collects the RxBus subscription made in onBindView; onDestroy clears it so the event handler
     * no longer touches the list and adapter after teardown.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Assigned once in init and afterwards only cleared and refilled, never reassigned, because
     * the adapter was built with it and the click listener indexes into it.
     */
    private ArrayList<TenantMsgGroup> mTenantMsgGroups;
    private InjaOtherTenantAdapter otherTenantAdapter;

    /**
     * The adapter position is used directly as an index into mTenantMsgGroups, so row order must
     * match list order; tapping row 2 opens the group at index 2.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            InjaTenantMsgGroupActivity.startActivity(InjaOtherTenantMsgActivity.this,
                    mTenantMsgGroups.get(position));
        }
    };

    /**
     * Launched from a Fragment: the Intent is built with the fragment's Context, and the
     * fragment's own startActivity is used.
     */
    public static void startActivity(Fragment context, ArrayList<TenantMsgGroup> tenantMsgGroups) {
        Intent intent = new Intent(context.getContext(), InjaOtherTenantMsgActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_TENANT_MSG_GROUPS, tenantMsgGroups);
        context.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_msg_activity_other_tenant;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        init();
        headerBar.setTvRightClickListener(v -> {
        });
        // Events are delivered on the main thread, which the handler needs because it notifies the
        // RecyclerView adapter; events of any type other than 0 are ignored.
        compositeDisposable.add(RxBus.get().registerSticky(MessageUpdateEvent.class, AndroidSchedulers.mainThread(), new Consumer<MessageUpdateEvent>() {
            @Override
            public void accept(MessageUpdateEvent messageUpdateEvent) throws Exception {
                if (messageUpdateEvent.getType() == 0) {
                    LogUtils.e(TAG, "333333");
                    // Cleared and refilled in place rather than reassigned, so the adapter keeps
                    // working on the same list object with fresh presenter data.
                    mTenantMsgGroups.clear();
                    mTenantMsgGroups.addAll(getPresenter().getTenantList());
                    otherTenantAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * Must run before the subscription in onBindView, because the event handler dereferences both
     * mTenantMsgGroups and otherTenantAdapter.
     */
    private void init() {
        mTenantMsgGroups = getPresenter().getTenantList();
        otherTenantAdapter = new InjaOtherTenantAdapter(this, mTenantMsgGroups);
        otherTenantAdapter.setOnItemClickListener(onItemClickListener);
        rcvTenantsMsg.setLayoutManager(new LinearLayoutManager(this));
        rcvTenantsMsg.setAdapter(otherTenantAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every collected subscription while leaving the container usable.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    protected InjaOtherTenantMsgActPresenter createPresenter() {
        return new InjaOtherTenantMsgActPresenter();
    }

    @Override
    protected IInjaOtherTenantMsgActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so the base class setup falls inside the measured
        // span, which AppInstrumentation closes afterwards.
        TraceManager.startActivityTrace(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start each bracket the base call with begin and end hooks keyed by
        // the class name.
        AppInstrumentation.onActivityRestartBegin(this.getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(this.getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(this.getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
