/*
 * Shows the message groups in a list that reads the msgGroupInfos field, while the presenter does
 * the loading and reports back through onMessageGroupList. That callback refills the list in
 * place, swaps between the list and the empty view, and pushes the summed unread count to the home
 * badges. Reloads are requested on bind, on pull to refresh, on becoming visible, on each
 * MessageUpdateEvent or ChannelPermissionUpdateEvent, and after every long-press option. A long
 * press stores its row in longClickGroupInfo, which onOptionsItemClick later reads. Both bus
 * subscriptions live in compositeDisposable and end in onDestroyView.
 */
package com.zennomex.inja_one_step_message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.ChannelPermissionUpdateEvent;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.baselibrary.widget.OptionsPopupDialog;
import com.zennomex.inja_one_step_message.R;
import com.zennomex.inja_one_step_message.R2;
import com.zennomex.inja_one_step_message.activity.InjaMsgListActivity;
import com.zennomex.inja_one_step_message.activity.InjaOtherTenantMsgActivity;
import com.zennomex.inja_one_step_message.adapter.InjaMsgGroupAdapter;
import com.zennomex.inja_one_step_message.adapter.OnLongItemClickListener;
import com.zennomex.inja_one_step_message.presenter.InjaMessageFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * The message tab: the primary tenant's message groups plus one entry for all other tenants.
 * Pull to refresh asks the server; every MessageUpdateEvent redraws from the local cache.
 */
public class InjaMessageFragment extends BaseFragment<InjaMessageFragmentPresenter, IInjaMessageFragment> implements IInjaMessageFragment {
    /**
     * Group code of the single entry that stands for all other tenants; click, long press and
     * option handling each branch on it.
     */
    private static final String OTHER_TENANTS_CODE = "msg_other_tenants_code";
    /** pageCode of the message tab in hippius_config.json, the key of its badge */
    private static final String PAGE_CODE = "message";

    @BindView(R2.id.header_bar)
    HeaderBar headerBar;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.rcv_msg_groups)
    RecyclerView rcvMsgGroups;
    @BindView(R2.id.empty_view)
    EmptyView emptyView;

    /**
     * The adapter is built on this same list instance, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private final ArrayList<MsgGroupInfo> msgGroupInfos = new ArrayList<>();
    private InjaMsgGroupAdapter adapter;
    /**
     * Tenant id from the latest onMessageGroupList, used when an opened group carries no tenant id
     * of its own.
     */
    private String tenantId;
    /**
     * Row of the latest long press, kept until the dialog reports which option was picked.
     */
    private MsgGroupInfo longClickGroupInfo;
    /**
     * Holds both RxBus subscriptions so they can be ended together with the view.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static InjaMessageFragment newInstance() {
        return new InjaMessageFragment();
    }

    @Override
    protected InjaMessageFragmentPresenter createPresenter() {
        return new InjaMessageFragmentPresenter();
    }

    @Override
    protected IInjaMessageFragment createView() {
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_msg_fragment_message;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        adapter = new InjaMsgGroupAdapter(getContext(), msgGroupInfos);
        adapter.setOnItemClickListener(onItemClickListener);
        rcvMsgGroups.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvMsgGroups.setAdapter(adapter);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> getPresenter().getMessageGroups(false));
        headerBar.setTvRightClickListener(v -> getPresenter().cleanUnreadMessage());

        // The flag passed to getMessageGroups is true only for event type 0.
        compositeDisposable.add(RxBus.get().registerSticky(MessageUpdateEvent.class, AndroidSchedulers.mainThread(),
                event -> getPresenter().getMessageGroups(event.getType() == 0)));
        compositeDisposable.add(RxBus.get().register(ChannelPermissionUpdateEvent.class, AndroidSchedulers.mainThread(),
                this::onChannelPermissionUpdate));
        // First load, made after the adapter, listeners and subscriptions are in place so its
        // result can be drawn.
        getPresenter().getMessageGroups(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // adapter stays null until onBindView runs, so a visibility change before the view is
        // bound triggers no reload.
        if (getPresenter() != null && adapter != null) {
            getPresenter().getMessageGroups(true);
        }
    }

    /**
     * A channel the user may no longer see is dropped from the cache and the list redrawn; a new
     * one is loaded from the server.
     */
    private void onChannelPermissionUpdate(ChannelPermissionUpdateEvent event) {
        // The channel is removed before the reload so the redrawn list no longer contains it.
        if (event.getType() == 0) {
            getPresenter().removeMsgGroupInfo(event.getChannelId());
        }
        getPresenter().getMessageGroups(event.getType() == 0);
    }

    private final OnLongItemClickListener onItemClickListener = new OnLongItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position indexes msgGroupInfos, the same list the adapter draws.
            MsgGroupInfo info = msgGroupInfos.get(position);
            if (OTHER_TENANTS_CODE.equals(info.getGroupCode())) {
                // With no other-tenant groups from the presenter, tapping the other-tenants entry
                // does nothing.
                if (getPresenter().getOtherTenantMsgGroups() != null) {
                    InjaOtherTenantMsgActivity.startActivity(InjaMessageFragment.this, getPresenter().getOtherTenantMsgGroups());
                }
            } else {
                InjaMsgListActivity.startActivity(getActivity(), info, info.getTenantId() != null ? info.getTenantId() : tenantId);
            }
        }

        @Override
        public void onItemLongClick(int position) {
            longClickGroupInfo = msgGroupInfos.get(position);
            boolean otherTenants = OTHER_TENANTS_CODE.equals(longClickGroupInfo.getGroupCode());
            // Status 0 offers "to top"; any other status offers "cancel top". The top toggle is
            // always option 0, and "remove" (option 1) exists only for ordinary groups.
            String top = Utils.getString(longClickGroupInfo.getStatus() == 0 ? R.string.base_to_top : R.string.base_cancel_top);
            String[] items = otherTenants ? new String[]{top} : new String[]{top, Utils.getString(R.string.base_remove)};
            OptionsPopupDialog.newInstance(getActivity(), items)
                    .setOptionsPopupDialogListener(InjaMessageFragment.this::onOptionsItemClick)
                    .show();
        }
    };

    private void onOptionsItemClick(int which) {
        if (longClickGroupInfo == null) return;
        // Toggles the status: 0 becomes 1 and any other value becomes 0, so a group with status 1
        // is sent 0.
        int status = longClickGroupInfo.getStatus() == 0 ? 1 : 0;
        if (which == 0) {
            if (OTHER_TENANTS_CODE.equals(longClickGroupInfo.getGroupCode())) {
                getPresenter().setTenantGroupToTop(status);
            } else {
                getPresenter().setToTop(longClickGroupInfo, status);
            }
        } else if (which == 1) {
            // The other-tenants dialog has one item, so only an ordinary group can reach this
            // removal.
            getPresenter().removeMsgGroupInfo(longClickGroupInfo);
        }
        // Reloads after any option so the new order or removal shows at once.
        getPresenter().getMessageGroups(true);
    }

    @Override
    public void onMessageGroupList(ArrayList<MsgGroupInfo> infos, String tenantId) {
        this.tenantId = tenantId;
        // Ends the refresh spinner whatever triggered the load.
        refresh.finishRefresh();
        msgGroupInfos.clear();
        // Null input leaves the list empty, which shows the empty view.
        if (infos != null) {
            msgGroupInfos.addAll(infos);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(msgGroupInfos.isEmpty() ? View.VISIBLE : View.GONE);
        rcvMsgGroups.setVisibility(msgGroupInfos.isEmpty() ? View.GONE : View.VISIBLE);
        // Badges are set only when the host is an IBaseHomeActivity. For example, groups with 2, 0
        // and 5 unread set 7 on both the tab badge and the app badge.
        if (getActivity() instanceof IBaseHomeActivity) {
            int unread = 0;
            for (MsgGroupInfo info : msgGroupInfos) {
                unread += info.getUnreadMessageCount();
            }
            ((IBaseHomeActivity) getActivity()).setBadgeViewCount(PAGE_CODE, unread);
            ((IBaseHomeActivity) getActivity()).setAppBadgeCount(unread);
        }
    }

    @Override
    public void onCleanUnreadResult(boolean success, String message) {
        // Success shows nothing, since only failures carry a message.
        if (!success) {
            Toast(message);
        }
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the subscriptions but keeps the final container usable, so a recreated
        // view can add new ones in onBindView.
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
