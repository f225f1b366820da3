/*
 * Searches the messages of one message group. The screen reads a MsgGroupInfo from the launch
 * intent and passes the group id and an entry timestamp to the presenter. It then asks the
 * presenter for results on the first load, on each search and on each scroll to the bottom.
 * Results come back through onMessages or onMessagesError, which fill mData (the list the adapter
 * was built with) and switch paging on or off. Taps are routed by message UI type to a text detail
 * screen, a web page, or an application found through iAppsProvider.
 */
package com.zennomex.inja_one_step_message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.utils.GlobalConfigUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.SearchBar;
import com.zennomex.inja_one_step_message.R;
import com.zennomex.inja_one_step_message.R2;
import com.zennomex.inja_one_step_message.adapter.InjaChannelMsgListAdapter;
import com.zennomex.inja_one_step_message.presenter.InjaChannelMsgSearchActPresenter;
import com.zennomex.webview.WebActivity;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class InjaChannelMsgSearchActivity extends BaseAppActivity<InjaChannelMsgSearchActPresenter, IInjaChannelMsgSearchActivity> implements IInjaChannelMsgSearchActivity {
    private static final String TAG = "ChannelMsgSearchActivit";

    /**
     * startActivity writes the group under this key and readIntent reads it back, so both sides
     * must use this constant.
     */
    public static final String EXTRA_MSG_GROUP_INFO = "msg_group_info";
    @BindView(R2.id.search_bar)
    SearchBar searchBar;
    @BindView(R2.id.rcv_channel_list)
    RecyclerView rcvChannelList;
    @BindView(R2.id.refresh_view)
    SmartRefreshLayout refresh;
    @BindView(R2.id.empty_view)
    EmptyView emptyView;
    private InjaChannelMsgListAdapter mAdapter;
    private MsgGroupInfo msgGroupInfo;
    private String enterTime;//进入频道消息列表界面的时间
    /**
     * Handed to mAdapter in init; onMessages mutates it and then calls
     * mAdapter.notifyDataSetChanged(keyword), and the click handlers use adapter positions as
     * indices into it.
     */
    private ArrayList<Message> mData = new ArrayList<>();

    /**
     * Set by ARouter inject in onBindView. onMenuApplication and getMaintenanceInfo check it for
     * null before use.
     */
    @Autowired
    IAppsProvider iAppsProvider;

    public static void startActivity(Activity activity, MsgGroupInfo msgGroupInfo) {
        Intent intent = new Intent(activity, InjaChannelMsgSearchActivity.class);
        intent.putExtra(EXTRA_MSG_GROUP_INFO, msgGroupInfo);
        activity.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_msg_activity_channel_search;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Order matters: injection first, then readIntent sets msgGroupInfo, and only then does
        // init read msgGroupInfo to start the presenter.
        ARouter.getInstance().inject(this);
        readIntent(getIntent());
        init();
    }

    @Override
    protected int getPageColor() {
        return R.color.global_system_color;
    }

    private void readIntent(Intent data) {
        // Stays null when the extra is absent, and init then skips presenter initialisation.
        msgGroupInfo = data.getParcelableExtra(EXTRA_MSG_GROUP_INFO);

    }

    private void init() {
        // Switches to the message-style empty illustration unless the global empty-state config is
        // the default one.
        if (!GlobalConfigUtils.isEmptyStateConfigDefault()) {
            emptyView.setSrc(com.zennomex.baselibrary.R.drawable.base_empty_msg_style1);
        }
        // Pull-to-refresh is off, so the only paging gesture is load-more at the bottom, which
        // feeds getPresenter().loadMore().
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(onLoadMoreListener);
        // Fixed pattern with second resolution and a fixed locale, so the string does not depend
        // on the device locale.
        enterTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (msgGroupInfo != null) {
            getPresenter().init(enterTime, msgGroupInfo.getGroupId());
        }
        mAdapter = new InjaChannelMsgListAdapter(this, mData);
        rcvChannelList.setLayoutManager(new LinearLayoutManager(this));
        rcvChannelList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::onItemClick);
        // The first load is an empty-keyword search; the progress bar shown here is hidden again
        // in onMessages or onMessagesError.
        searchBar.showProgressBar(true);
        getPresenter().search("");
        searchBar.setCallback(new SearchBar.Callback() {
            @Override
            public void onSearch(String value) {
                // Re-enabled on every search, because a previous short result page turned
                // load-more off.
                refresh.setEnableLoadMore(true);
                // An empty value is sent as "" just like the initial load, so both cases reach
                // onMessages with the same keyword.
                if (StringUtils.isEmpty(value)) {
                    getPresenter().search("");
                } else {
                    getPresenter().search(value);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onClick() {

            }
        });
    }

    /**
     * Dispatches on UI type: 2 opens the text detail screen, 3 and 4 open the first card as a web
     * page, 7 opens an application, and any other type does nothing.
     */
    public void onItemClick(int position) {
        Message message = mData.get(position);
        if (message.getUIType() == 2) {
            InjaTextMsgContentActivity.startActivity(this, message, msgGroupInfo.getTenantId());
        } else if (message.getUIType() == 3
                || message.getUIType() == 4) {
            // Card index 0 is used because a plain item tap has no card position of its own.
            onChildClickListener(position, 0);
        } else if (message.getUIType() == 7) {
            // The message content becomes the application's push extra.
            onMenuApplication(message.getSubmenuId(), message.getContent());
        }
    }

    /**
     * Does nothing when the provider is missing, the submenu id is null, or no application matches
     * the id.
     */
    private void onMenuApplication(String submenuId, String pushExtra) {
        if (iAppsProvider != null && submenuId != null) {
            Application application = iAppsProvider.getApplicationById(submenuId);
            if (application != null) {
                application.setPushExtra(pushExtra);
                openApplication(application, true);
            }
        }
    }

    /**
     * Builds WebActivity arguments from the card at cardPosition. Type 4 reads URL cards and type
     * 3 reads rich-text cards. For any other type, or an empty card list, WebActivity still starts
     * with an empty url and title and the navigation bar shown.
     */
    public void onChildClickListener(int messagePosition, int cardPosition) {
        String url = "";
        String title = "";
        boolean showNavigationBar = true;
        Message messageItem = mData.get(messagePosition);
        if (messageItem.getUIType() == 4) {
            if (mData.get(messagePosition).getUrlMsgs() != null && mData.get(messagePosition).getUrlMsgs().size() > 0) {
                // cardPosition must be within the card list; for example, index 1 on a one-card
                // list throws IndexOutOfBoundsException.
                Message.UrlMsg item = mData.get(messagePosition).getUrlMsgs().get(cardPosition);
                url = item.getRedirectUrll();
                title = item.getTitle();
                // The flag is a nullable Boolean, and null counts as false, so the bar stays
                // visible.
                if (item.getHideNavigation() != null && item.getHideNavigation()) {
                    showNavigationBar = false;
                }
                // Only URL cards report the click to the presenter; rich-text cards do not.
                getPresenter().clickUrlMsg(item.getUrlMsgId());
            }
        } else if (messageItem.getUIType() == 3) {
            if (mData.get(messagePosition).getRtMsgs() != null && mData.get(messagePosition).getRtMsgs().size() > 0) {
                Message.RichTextMsg item = mData.get(messagePosition).getRtMsgs().get(cardPosition);
                url = item.getRtMsgUrl();
                title = item.getTitle();
                if (item.getHideNavigation() != null && item.getHideNavigation()) {
                    showNavigationBar = false;
                }
            }
        }
        WebActivity.startActivity(this, url, showNavigationBar, title, messageItem, msgGroupInfo.getTenantId(), messageItem.getSkeletonScreen());
    }

    /**
     * Requests the next page; the answer arrives in onMessages with a non-zero offset, or in
     * onMessagesError with the presenter's LOAD_MORE value.
     */
    private OnLoadMoreListener onLoadMoreListener =
            new OnLoadMoreListener() {

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getPresenter().loadMore();
                }
            };
    @Override
    public void onMessages(ArrayList<Message> messages, int offset, String keyword) {
        searchBar.showProgressBar(false);
        // The empty view appears only when the unfiltered first load returns nothing; the search
        // bar is hidden then because there is nothing to search.
        if (StringUtils.isEmpty(keyword) && messages.size() == 0 && offset == 0) {
            searchBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Drops stale results whose keyword no longer matches the search box text; a null
            // keyword is always accepted.
            if (keyword == null || keyword.equals(searchBar.getSearchText())) {
                // Offset 0 means a fresh result set, so the list is replaced; otherwise the page
                // is appended and the load-more footer is closed.
                if (offset == 0) {
                    mData.clear();
                    mData.addAll(messages);
                } else {
                    refresh.finishLoadMore();
                    mData.addAll(messages);
                }
                // A page shorter than 15 is treated as the last one. For example, a 15-item first
                // page keeps load-more on; a following 3-item page gives 18 items plus the marker,
                // and load-more is turned off.
                if (messages.size() < 15) {
                    refresh.setEnableLoadMore(false);
                    Message buttomButton = new Message();
                    // A placeholder Message with id "bottom" is appended after the last page as
                    // the list's end entry.
                    buttomButton.setMessageId("bottom");
                    mData.add(buttomButton);
                }
                mAdapter.notifyDataSetChanged(keyword);
            } else if (offset != 0) {
                refresh.finishLoadMore();
            }
        }
    }
    @Override
    public void onMessagesError(int offset) {
        searchBar.showProgressBar(false);
        // Only a failed load-more has a footer to close; a failed fresh search just hides the
        // progress bar.
        if (offset == InjaChannelMsgSearchActPresenter.LOAD_MORE) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected InjaChannelMsgSearchActPresenter createPresenter() {
        return new InjaChannelMsgSearchActPresenter();
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String appId) {
        // Returns null when no provider was injected.
        if (null != iAppsProvider) {
            return iAppsProvider.getMaintenanceInfoByMenuId(appId);
        }
        return null;
    }

    @Override
    protected IInjaChannelMsgSearchActivity createView() {
        return this;
    }

    /***************************************************************
     *以下是性能监控采集数据代码
     ***************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so that the base class's creation work falls
        // inside the measurement.
        TraceManager.startActivityTrace(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets its super call with begin and end markers, so the
        // measured span covers only the framework and base-class work.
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
