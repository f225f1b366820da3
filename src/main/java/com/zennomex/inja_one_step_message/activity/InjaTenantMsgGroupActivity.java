/*
 * Shows the message groups of one tenant, sorted with MsgGroupInfo's comparator, and lets the user
 * open a group, pin or unpin it, or remove it. The tenant arrives as a parcelable extra, but only
 * its tenant id is used: init replaces it with the presenter's copy and hands that copy's group
 * list to the adapter. A long press stores the chosen group in msgLongClickGroupInfo, and the
 * options callback acts on that stored group. Two RxBus subscriptions keep the list current:
 * type-0 message updates reload it from the presenter, and type-0 channel-permission updates drop
 * the matching channel group.
 */
package com.zennomex.inja_one_step_message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.rxbus.ChannelPermissionUpdateEvent;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.OptionsPopupDialog;
import com.zennomex.inja_one_step_message.R;
import com.zennomex.inja_one_step_message.R2;
import com.zennomex.inja_one_step_message.adapter.InjaMsgGroupAdapter;
import com.zennomex.inja_one_step_message.adapter.OnLongItemClickListener;
import com.zennomex.inja_one_step_message.presenter.InjaTenantMsgGroupActPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;

public class InjaTenantMsgGroupActivity extends BaseActivity<InjaTenantMsgGroupActPresenter, IInjaTenantMsgGroupActivity> implements IInjaTenantMsgGroupActivity {
    /**
     * Key for the single TenantMsgGroup parcelable extra that readIntent reads back.
     */
    public static final String EXTRA_TENANT_MSG_GROUP = "extra_tenant_msg_group";
    @BindView(R2.id.rcv_msg_groups)
    RecyclerView rcvMsgGroup;
    private TenantMsgGroup tenantMsgGroup;
    /**
     * The list handed to the adapter; after init it is only edited in place (sorted, removed from,
     * refilled), and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<MsgGroupInfo> msgGroupInfos;
    private InjaMsgGroupAdapter msgGroupAdapter;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * A tap opens the group's message list along with the tenant id, and a long press opens the
     * options dialog; both treat position as an index into msgGroupInfos.
     */
    private OnLongItemClickListener onItemClickListener = new OnLongItemClickListener() {
        @Override
        public void onItemClick(int position) {
            InjaMsgListActivity.startActivity(InjaTenantMsgGroupActivity.this,
                    msgGroupInfos.get(position), tenantMsgGroup.getTenantId());

        }

        @Override
        public void onItemLongClick(int position) {
            showOptionsDialog(position);
        }
    };
    /**
     * Set by showOptionsDialog before the dialog appears; onOptionsItemClicked relies on it being
     * non-null.
     */
    private MsgGroupInfo msgLongClickGroupInfo = null;
    private OptionsPopupDialog.OnOptionsItemClickedListener onOptionsItemClickedListener = new OptionsPopupDialog.OnOptionsItemClickedListener() {
        @Override
        public void onOptionsItemClicked(int which) {
            // which follows the order of the options array built in showOptionsDialog: 0 is
            // pin/unpin, 1 is remove.
            if (which == 0) {
                // toggle between normal (0) and pinned to top (1)
                int status = msgLongClickGroupInfo.getStatus() == 0 ? 1 : 0;
                msgLongClickGroupInfo.setStatus(status);
                // The current time is recorded for both pinning and unpinning, and the presenter
                // receives the updated group together with the new status.
                msgLongClickGroupInfo.setTopTime(System.currentTimeMillis());
                getPresenter().setToTop(msgLongClickGroupInfo, status);
                Collections.sort(msgGroupInfos, new MsgGroupInfo());
            } else if (which == 1) {
                // remove(Object) drops the first element equal to the stored group; the presenter
                // is then asked to remove it from its data as well.
                msgGroupInfos.remove(msgLongClickGroupInfo);
                getPresenter().removeMsgGroupInfo(msgLongClickGroupInfo);
            }
            // Re-sorting runs for every option, including removal, before the adapter is
            // refreshed.
            Collections.sort(msgGroupInfos, new MsgGroupInfo());
            msgGroupAdapter.notifyDataSetChanged();
        }
    };

    public static void startActivity(Activity context, TenantMsgGroup tenantMsgGroup) {
        Intent intent = new Intent(context, InjaTenantMsgGroupActivity.class);
        intent.putExtra(EXTRA_TENANT_MSG_GROUP, tenantMsgGroup);
        context.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_msg_activity_tenant_msg_group;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // readIntent must come first because init dereferences tenantMsgGroup for its tenant id;
        // init must precede the subscriptions because their handlers use msgGroupInfos and the
        // adapter.
        readIntent(getIntent());
        init();
        compositeDisposable.add(RxBus.get().registerSticky(MessageUpdateEvent.class, AndroidSchedulers.mainThread(), new Consumer<MessageUpdateEvent>() {
            @Override
            public void accept(MessageUpdateEvent msgChangeEvent) throws Exception {
                if (msgChangeEvent.getType() == 0) {
                    // Refetches the tenant by id, then copies its groups into the existing list
                    // instead of swapping the reference, so the adapter's list object stays the
                    // same.
                    tenantMsgGroup = getPresenter().getTenantMsgGroup(tenantMsgGroup.getTenantId());
                    msgGroupInfos.clear();
                    msgGroupInfos.addAll(tenantMsgGroup.getGroups());
                    Collections.sort(msgGroupInfos, new MsgGroupInfo());
                    msgGroupAdapter.notifyDataSetChanged();
                }
            }
        }));
        // Uses register rather than registerSticky, unlike the message-update subscription above.
        compositeDisposable.add(RxBus.get().register(ChannelPermissionUpdateEvent.class, AndroidSchedulers.mainThread(),
                this::onChannelUpdateEvent));
    }

    private void readIntent(Intent intent) {
        tenantMsgGroup = intent.getParcelableExtra(EXTRA_TENANT_MSG_GROUP);
    }

    /**
     * For a type-0 event, the first channel group whose group id equals the event's channel id is
     * removed locally and through the presenter, and its messages are marked read up to its latest
     * message id. The method returns right after that removal because continuing the for-each over
     * the modified list would throw ConcurrentModificationException. When nothing matches,
     * including when chnId is null, the presenter is asked to remove by id instead. For example,
     * with chnId "c1" and groups [IM group, channel c1], the IM group is skipped by isChannel and
     * c1 is removed.
     */
    private void onChannelUpdateEvent(ChannelPermissionUpdateEvent event) {
        if (event.getType() == 0) {
            String chnId = event.getChannelId();
            for (MsgGroupInfo msgGroupInfo : msgGroupInfos) {
                if (isChannel(msgGroupInfo) && chnId != null && chnId.equals(msgGroupInfo.getGroupId())) {
                    msgGroupInfos.remove(msgGroupInfo);
                    getPresenter().removeMsgGroupInfo(msgGroupInfo);
                    getPresenter().setMessagesRead(msgGroupInfo.getGroupId(), msgGroupInfo.getLatestMessage().getMessageId());
                    Collections.sort(msgGroupInfos, new MsgGroupInfo());
                    msgGroupAdapter.notifyDataSetChanged();
                    return;
                }
            }
            getPresenter().removeMsgGroupInfo(chnId);
        }
    }

    /**
     * A group counts as a channel unless its code is one of the two fixed non-channel codes; a
     * null code therefore counts as a channel.
     */
    private boolean isChannel(MsgGroupInfo msgGroupInfo) {
        return !"msg_im_code".equals(msgGroupInfo.getGroupCode()) && !"msg_other_tenants_code".equals(msgGroupInfo.getGroupCode());
    }

    private void init() {
        tenantMsgGroup = getPresenter().getTenantMsgGroup(tenantMsgGroup.getTenantId());
        msgGroupInfos = tenantMsgGroup.getGroups();
        // Sorts the presenter's list in place, so the initial order already matches the order the
        // options and event handlers keep.
        Collections.sort(msgGroupInfos, new MsgGroupInfo());
        msgGroupAdapter = new InjaMsgGroupAdapter(this, msgGroupInfos);
        rcvMsgGroup.setLayoutManager(new LinearLayoutManager(this));
        rcvMsgGroup.setAdapter(msgGroupAdapter);
        msgGroupAdapter.setOnItemClickListener(onItemClickListener);
    }


    private void showOptionsDialog(int position) {
        msgLongClickGroupInfo = msgGroupInfos.get(position);
        // The first label depends on the current status: 0 shows the pin text, and any other value
        // shows the unpin text. The second option is always remove.
        OptionsPopupDialog.newInstance(this,
                new String[]{Utils.getString(msgLongClickGroupInfo.getStatus() == 0 ?
                        R.string.base_to_top : R.string.base_cancel_top),
                        Utils.getString(R.string.base_remove)})
                .setOptionsPopupDialogListener(onOptionsItemClickedListener)
                .show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes both RxBus subscriptions so neither handler runs after the activity is
        // destroyed.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    protected InjaTenantMsgGroupActPresenter createPresenter() {
        return new InjaTenantMsgGroupActPresenter();
    }

    @Override
    protected IInjaTenantMsgGroupActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so the base setup falls inside the measured span.
        TraceManager.startActivityTrace(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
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
