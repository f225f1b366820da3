/*
 * Shows the message list of one message group, kept as a single in-memory list that the adapter
 * renders, oldest message first. Pull-to-refresh prepends older pages before the first message,
 * and load-more appends newer pages after the last one. Each page comes either from the
 * presenter's network calls or from its local cache. Net pages are saved to the cache, and the
 * refreshFromNet/loadFromNet flags then decide where the next page in each direction comes from,
 * while netError pins all paging to the cache once a request fails. After jumping to the last read
 * message, topFlag marks that the list no longer reaches the newest message, so incoming messages
 * only raise a count tip. A bottom bar offers group menu buttons or a text input, and RxBus events
 * deliver new and recalled messages.
 */
package com.zennomex.inja_one_step_message.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.zennomex.baselibrary.DialogBottomGray;
import com.zennomex.baselibrary.NewMessageEvent;
import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.GroupMsgMenus;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.baselibrary.widget.OptionsPopupDialog;
import com.zennomex.inja_one_step_message.R;
import com.zennomex.inja_one_step_message.adapter.InjaMsgListAdapter;
import com.zennomex.inja_one_step_message.adapter.OnSubItemLongClickListener;
import com.zennomex.inja_one_step_message.presenter.InjaMsgListActPresenter;
import com.zennomex.pushlibrary.PassThroughMessage;
import com.zennomex.webview.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class InjaMsgListActivity extends BaseAppActivity<InjaMsgListActPresenter, IInjaMsgListActivity> implements IInjaMsgListActivity {

    private static final String TAG = "MsgListActivity";
    private static final String EXTRA_MSG_GROUP_INFO = "extra_msg_group_info";
    private static final String EXTRA_TENANT_ID = "extra_tenant_id";
    /**
     * Page size for every net and cache request. A net page shorter than this is taken as the end
     * in that direction and switches off refresh or load-more.
     */
    private static final int LOAD_NUM = 10;

    @BindView(R.id.header_bar)
    HeaderBar headerBar;
    @BindView(R.id.rcv_msg)
    RecyclerView rcvMsg;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_new_msg_num_tip)
    TextView tvNewMsgNumTip;
    @BindView(R.id.tv_num_new_msg)
    TextView tvNumNewMsg;
    @BindView(R.id.rlt_new_msg_num)
    RelativeLayout rltNewMsgNum;
    @BindView(R.id.ll_to_top_msg)
    LinearLayout llToTopMsg;

    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_menu_container)
    LinearLayout llMenuContainer;

    @BindView(R.id.ll_bottom_input)
    LinearLayout llBottomInput;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.iv_keyboard_bar)
    View ivKeyBoardBar;

    @BindView(R.id.iv_keyboard)
    ImageView ivKeyBoard;

    /**
     * Set when a net request fails and never cleared in this class. While it is set, the paging
     * paths and the cache fallbacks stop asking the network.
     */
    private boolean netError = false;
    /**
     * The rows the adapter shows, oldest first. It may also hold an empty UIType 1 row that
     * containLastReadMessage inserts after the last read message.
     */
    private ArrayList<Message> messages = new ArrayList<>();
    private InjaMsgListAdapter msgListAdapter;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MsgGroupInfo msgGroupInfo;
    private String tenantId;
    /**
     * Set by the presenter. It is read only when group menus fail to load, to decide whether to
     * show the text input instead.
     */
    private boolean enableUserMessage;
    /**
     * True when the next older page must come from the net. It is set when the last older page was
     * not yet cached, cleared when it was, and forced on by a short or flagged cache page.
     */
    private boolean refreshFromNet;
    /**
     * Same as refreshFromNet, but for the next newer page requested by load-more.
     */
    private boolean loadFromNet;
    /**
     * Wait dialog created on first use by onMenuMsg and reused afterwards. It is dismissed on a
     * menu error or when a new-message event arrives for this group.
     */
    private Dialog bottomDialog;
    /**
     * Filled by ARouter.inject in onBindView. It may stay null, so every use checks it first.
     */
    @Autowired
    IAppsProvider iAppsProvider;

    /**
     * The group must not be null, because almost every method here dereferences msgGroupInfo. The
     * tenant id is only forwarded to the adapter and to the screens opened from it.
     */
    public static void startActivity(Activity activity, MsgGroupInfo msgGroupInfo, String tenantId) {
        Intent intent = new Intent(activity, InjaMsgListActivity.class);
        intent.putExtra(EXTRA_MSG_GROUP_INFO, msgGroupInfo);
        intent.putExtra(EXTRA_TENANT_ID, tenantId);
        activity.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_msg_activity_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Injection runs first so iAppsProvider is set before any menu lookup. The intent is read
        // next because the presenter, init and the menu request all need msgGroupInfo.
        ARouter.getInstance().inject(this);
        readIntent(getIntent());
        getPresenter().setMsgGroupInfo(msgGroupInfo);
        init();
        getPresenter().getGroupMenus(msgGroupInfo);
        // Must follow init, which creates msgListAdapter.
        msgListAdapter.setOnLongItemClickListener(onLongItemClickListener);

        // New-message events are filtered to this group. The subscription is kept in
        // compositeDisposable so onDestroy can drop it.
        compositeDisposable.add(RxBus.get().register(NewMessageEvent.class, AndroidSchedulers.mainThread(), new Consumer<NewMessageEvent>() {
            @Override
            public void accept(NewMessageEvent newMessageEvent) throws Exception {
                if(msgGroupInfo.getGroupId().equals(newMessageEvent.getGroupId())) {
                    onNewMessages(newMessageEvent);
                }
            }
        }));

        // The sticky registration also delivers a pass-through message that was posted before this
        // screen subscribed.
        compositeDisposable.add(RxBus.get().registerSticky(PassThroughMessage.class, AndroidSchedulers.mainThread(), message -> onAcceptPassThroughMessage(message)));

        ImmersionBar.with(this).statusBarDarkFont(!Utils.isDarkModeStatus(this)).keyboardEnable(true).init();
        //设置输入框显示多行，并且滚动输入
        edtInput.setHorizontallyScrolling(false);
        edtInput.setMaxLines(3);
    }

    @Override
    protected int getPageColor() {
        return R.color.inja_main_color;
    }

    /**
     * Handles two SYSTEM pushes. A recall carries JSON with messageId: the presenter marks that
     * message reverted and the local row is retyped and redrawn. A new-message push reuses the
     * load-more path with no layout, which appends newer messages after the last row.
     */
    private void onAcceptPassThroughMessage(PassThroughMessage message) {
        if("SYSTEM".equals(message.getType()) && "APP_MESSAGE_RECALL".equals(message.getBody())) {
            if(message.getExtra() == null) return;
            String extra = message.getExtra().toString();
            try {
                String messageId = new JSONObject(extra).optString("messageId", "");
                getPresenter().setMessageRevert(messageId);
                int revertMsgPosition = getRevertMsgPosition(messageId);
                // A recalled message that is not in the loaded list gives -1 and only updates the
                // presenter.
                if(revertMsgPosition >= 0 && revertMsgPosition < messages.size()) {
                    msgListAdapter.notifyItemChanged(revertMsgPosition);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if("SYSTEM".equals(message.getType()) && "APP_NEW_MESSAGE".equals(message.getBody())) {
            onLoadMoreListener(null);
        }
    }

    /**
     * Besides finding the index, this retypes the first matching message to REVERT in place, so
     * the next bind shows it as recalled.
     */
    private int getRevertMsgPosition(String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if(messageId.equals(messages.get(i).getMessageId())) {
                messages.get(i).setMessageTypeCode(Message.MessageType.REVERT);
                return i;
            }
        }
        return  -1;
    }

    /**
     * Dismisses the menu wait dialog if it is still showing. It then requests a single message in
     * the "old" direction, anchored on the new message's id.
     */
    private void onNewMessages(NewMessageEvent newMessageEvent) {
        if(bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
            getPresenter().init("old", 1, msgGroupInfo.getGroupId(), newMessageEvent.getNewMsgId());
    }

    @Override
    protected IInjaMsgListActivity createView() {
        return this;
    }

    @Override
    protected InjaMsgListActPresenter createPresenter() {
        return new InjaMsgListActPresenter();
    }

    private void readIntent(Intent intent) {
        msgGroupInfo = intent.getParcelableExtra(EXTRA_MSG_GROUP_INFO);
        tenantId = intent.getStringExtra(EXTRA_TENANT_ID);
    }

    private int longClickPosition = 0;
    private int longClickChildPosition = 0;
    /**
     * Handles taps and long presses from the adapter. Every position it receives is an index into
     * messages.
     */
    private OnSubItemLongClickListener onLongItemClickListener = new OnSubItemLongClickListener() {

        // Labels of the last options dialog. onOptionsItemClick maps the chosen index back to an
        // action by comparing these labels with the string resources.
        private String[] items = null;

        @Override
        public void onChildClickListener(int childPosition, int subChildPosition) {
            String url = "";
            String title = "";
            Message message = messages.get(childPosition);
            boolean isShowNavigationBar = true;
            if(messages.get(childPosition).getUIType() == 4) {
                if(messages.get(childPosition).getUrlMsgs() != null && messages.get(childPosition).getUrlMsgs().size() > 0) {
                    Message.UrlMsg urlMsg = messages.get(childPosition).getUrlMsgs().get(subChildPosition);
                    url = urlMsg.getRedirectUrll();
                    title = urlMsg.getTitle();
                    if(urlMsg.getHideNavigation() != null && urlMsg.getHideNavigation()) {
                        isShowNavigationBar = false;
                    }
                    getPresenter().clickUrlMsg(urlMsg.getUrlMsgId());
                }
            } else if(messages.get(childPosition).getUIType() == 3) {
                if(messages.get(childPosition).getRtMsgs() != null && messages.get(childPosition).getRtMsgs().size() > 0) {
                    Message.RichTextMsg richTextMsg = messages.get(childPosition).getRtMsgs().get(subChildPosition);
                    if(richTextMsg.getHideNavigation() != null && richTextMsg.getHideNavigation()) {
                        isShowNavigationBar = false;
                    }
                    url = richTextMsg.getRtMsgUrl();
                    title = richTextMsg.getTitle();
                }
            }
            WebActivity.startActivity(InjaMsgListActivity.this, url, isShowNavigationBar, title, message, tenantId, message.getSkeletonScreen());
        }

        @Override
        public void onItemClick(int position) {
            Message message = messages.get(position);
            if(message.getUIType() == 2) {
                InjaTextMsgContentActivity.startActivity(InjaMsgListActivity.this, message, tenantId);
            } else if(message.getUIType() == 3 || message.getUIType() == 4) {
                onChildClickListener(position, 0);
            } else if(message.getUIType() == 7) {
                String menuToken = message.getSubmenuId();
                String subMenuId = Utils.de(menuToken, "hipsmsg");
                onMenuApplication(null, subMenuId, message.getContent());
            }
        }

        @Override
        public void onItemLongClick(int position) {
            onChildLongClickListener(position, 0);
        }

        @Override
        public void onChildLongClickListener(int position, int subChildPosition) {
            longClickPosition = position;
            longClickChildPosition = subChildPosition;
            Message message = messages.get(position);
            List<String> opShowList = new ArrayList<>();
            if(isCopyEnable(message)) {
                opShowList.add(Utils.getString(R.string.base_copy));
            }
            if(isDeleteEnable(message)) {
                opShowList.add(Utils.getString(R.string.base_delete));
            }
            if(isCollectionEnable(message)) {
                opShowList.add(Utils.getString(R.string.base_collect));
            }
            items = opShowList.toArray(new String[opShowList.size()]);

            OptionsPopupDialog.newInstance(InjaMsgListActivity.this, items)
                    .setOptionsPopupDialogListener(i -> {
                        onOptionsItemClick(i, message);
                    })
                    .show();
        }

        private boolean isCopyEnable(Message message) {
            // Only plain text (UIType 2) that is not a DM can be copied.
            return message.getUIType() == 2 && ! Message.MessageSendType.DM.equals(message.getMessageSendType());
        }

        private boolean isCollectionEnable(Message message) {
            // Collect is offered for URL messages, for non-DM text, and for rich text that is not
            // a preview.
            return (message.getUIType() == 4 || (message.getUIType() == 2 && !Message.MessageSendType.DM.equals(message.getMessageSendType())) || (message.getUIType() == 3 && ! message.isPreview()));
        }

        private boolean isForwardEnable(Message message) {
            return message.getUIType() == 3 || message.getUIType() == 4;
        }

        public void onOptionsItemClick(int position, Message message) {
            if(items[position].equals(Utils.getString(R.string.base_copy))) {
                onMessageCopy(message);
            } else if(items[position].equals(Utils.getString(R.string.base_delete))) {
                onMessageDelete(message);
            } else if(items[position].equals(Utils.getString(R.string.base_collect))) {
                onMessageCollect(message);
            }
        }


        private boolean isDeleteEnable(Message message) {
            // Delete is offered for every message.
            return true;
        }
    };

    private void init() {
        // Picks the first load. With unread messages, the presenter fetches a page in the "old"
        // direction anchored at the group's latest message; otherwise the cache is tried first.
        // The label then shows how many unread messages lie beyond one page, so 25 unread messages
        // gives 15.
        headerBar.setTitle(msgGroupInfo.getGroupName());
        headerBar.setIvRightClickListener(this::onBarRightClickListener);
        msgListAdapter = new InjaMsgListAdapter(InjaMsgListActivity.this, messages, msgGroupInfo, tenantId);
        linearLayoutManager = new LinearLayoutManager(this);
        rcvMsg.setLayoutManager(linearLayoutManager);
        rcvMsg.setAdapter(msgListAdapter);

        refresh.setOnRefreshListener(refreshLayout -> onRefreshListener(refreshLayout));
        refresh.setOnLoadMoreListener(refreshLayout -> onLoadMoreListener(refreshLayout));

        if(msgGroupInfo.getUnreadMessageCount() > 0) {
            getPresenter().init("old", LOAD_NUM, msgGroupInfo.getGroupId(), msgGroupInfo.getLatestMessage().getMessageId());
        } else {
            onInitFromCache();
        }
        toTopClosed = msgGroupInfo.getUnreadMessageCount() <= LOAD_NUM;
        tvNumNewMsg.setText(String.format(Utils.getString(R.string.base_num_new_messages), msgGroupInfo.getUnreadMessageCount() - LOAD_NUM));
        rcvMsg.addOnScrollListener(onScrollListener);
    }

    public void onBarRightClickListener(View view) {
        // Request code 3 is what onActivityResult matches.
        InjaChannelDetailActivity.startActivityForResult(this, msgGroupInfo, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the subscription state is copied back from the returned group. The other fields of
        // the local msgGroupInfo are kept.
        if(requestCode == 3 && resultCode == RESULT_OK && data != null) {
            MsgGroupInfo newGroupInfo = data.getParcelableExtra("groupinfo");
            msgGroupInfo.setSubscribed(newGroupInfo.getSubscribed());
        }
    }

    /**
     * Slides the jump-to-top button in when the list cannot scroll further toward its end, and out
     * otherwise. Scrolling toward the end by more than 10 px hides the new-message tip and resets
     * its count.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(!recyclerView.canScrollVertically(1)) {
                showToTop();
            } else {
                closeToTop();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(dy > 10 && rltNewMsgNum.getVisibility() == View.VISIBLE) {
                showNewTip(false, 0);
            }
        }
    };

    /**
     * Set to false by a refresh or a jump-to-top and never set back, so the button is not slid in
     * again after that.
     */
    private boolean toTopClosedEnable = true;
    /**
     * Tracks whether the button is slid out, so each animation runs only on an actual change of
     * state.
     */
    private boolean toTopClosed = false;
    private void closeToTop() {
        if(!toTopClosed) {
            toTopClosed = true;
            int width = llToTopMsg.getWidth();
            // Moves the button right by its own width.
            llToTopMsg.animate().translationX(width).setDuration(400).start();
        }
    }

    private void showToTop() {
        if(toTopClosed && toTopClosedEnable) {
            toTopClosed = false;
            llToTopMsg.animate().translationX(0).setDuration(400).start();
        }
    }

    private void onRefreshListener(RefreshLayout refreshLayout) {
        String messageId = null;
        String creationDate = null;
        // Anchors the older-page request on the first row if isMessage says it is a message,
        // otherwise on the second row. With no anchor, only the spinner is stopped.
        if(messages.size() > 0 && messages.get(0).isMessage()) {
            messageId = messages.get(0).getMessageId();
            creationDate = messages.get(0).getCreationDate();
        } else  if(messages.size() > 1){
            messageId = messages.get(1).getMessageId();
            creationDate = messages.get(1).getCreationDate();
        }

        if(messageId != null && creationDate != null) {
            doRefresh(messageId, creationDate);
        } else {
            if(refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    private void doRefresh(String messageId, String creationDate) {
        // Any refresh disables the jump-to-top button for the rest of the screen's life.
        toTopClosedEnable = false;

        // Asks the net only when the last older page was new to the cache and no request has
        // failed. Otherwise it uses the cache, which can still fall back to the net.
        if(refreshFromNet && !netError) {
            getPresenter().refresh(LOAD_NUM, msgGroupInfo.getGroupId(), messageId);
        } else {
            onRefreshFromCache(messageId, getPresenter().refreshMessagesFromCache(messageId, creationDate));
        }
    }

    private void onLoadMoreListener(RefreshLayout refreshLayout) {
        String messageId = null;
        String creationDate = null;
        // Anchors on the last row. A null refreshLayout comes from the new-message push, which has
        // no spinner to stop, and an empty list loads nothing.
        if(messages.size() > 0) {
            messageId = messages.get(messages.size() - 1).getMessageId();
            creationDate = messages.get(messages.size() - 1).getCreationDate();
        }

        if(creationDate != null) {
            doLoad(messageId, creationDate);
        } else {
            if(refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void doLoad(String messageId, String creationDate) {
        // Same choice as doRefresh, applied to newer pages with loadFromNet.
        if(loadFromNet && !netError) {
            getPresenter().loadMore(LOAD_NUM, msgGroupInfo.getGroupId(), messageId);
        } else {
            ArrayList<Message> messagesFromCache = getPresenter().loadMessagesFromCache(messageId, creationDate);
            onLoadFromCache(messageId, messagesFromCache);
        }
    }

    @OnClick(R.id.ll_to_top_msg)
    void on2TopUnReadMsg() {
        // Scrolls to the start at once, closes the button for good, and has the presenter fetch a
        // page anchored at the last read message.
        rcvMsg.smoothScrollToPosition(0);
        toTopClosedEnable = false;
        closeToTop();
        getPresenter().jumpTop(LOAD_NUM, msgGroupInfo.getGroupId(), msgGroupInfo.getLastReadMessageId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the disposables stops the RxBus callbacks from touching views after
        // destruction.
        if(compositeDisposable != null) {
            compositeDisposable.clear();
        }

    }

    @Override
    public void onInit(ArrayList<Message> messages) {
        // Handles a page from presenter.init, and ignores an empty one. When rows are already
        // shown, the page is treated as newly arrived messages.
        if(messages == null || messages.size() == 0) {
            return ;
        }
        if(this.messages.size() > 0) {
            onNewMsgAccept(messages);
            return;
        } else {
            // The first page becomes the base: its last message is the newest and is marked read.
            // The button is shown only if unread messages exceed one page. Whether the page's
            // oldest message was already cached decides if older pages come from the net, while
            // newer pages always do.
            latestMessage = messages.get(messages.size() - 1);
            getPresenter().setMessagesRead(msgGroupInfo.getGroupId(), messages.get(messages.size() - 1).getMessageId());
            llToTopMsg.setVisibility(msgGroupInfo.getUnreadMessageCount() > LOAD_NUM ? View.VISIBLE : View.GONE);
            if(getPresenter().isMsgExist(messages.get(0))) {
                getPresenter().saveMessages(messages, false, true);
                refreshFromNet = false;
            } else {
                getPresenter().saveMessages(messages, true, true);
                refreshFromNet = true;
                lastMessageOldNoCache = messages.get(0);
            }
            loadFromNet = true;
        }
        this.messages.clear();
        // The divider is inserted into the incoming list before it is copied, so its index matches
        // this.messages.
        containLastReadMessage(messages);
        this.messages.addAll(messages);
        rcvMsg.scrollToPosition(msgListAdapter.getItemCount() - 1);
        msgListAdapter.notifyDataSetChanged();
    }

    /**
     * Oldest and newest messages of the last net pages that were not yet cached. When the next
     * page in that direction arrives, the presenter updates their old or new flag.
     */
    private Message lastMessageOldNoCache;
    private Message lastMessageNewNoCache;

    private LinearLayoutManager linearLayoutManager;
    /**
     * True after a jump to the last read message, until load-more reaches the group's latest
     * message. While it is true, new messages are only counted in the tip.
     */
    private boolean topFlag = false;
    @Override
    public void onInitError() {
        // Only an error before anything is shown switches to cache mode. Later failures go through
        // onDataError.
        if(messages.size() == 0) {
            netError = true;
            onInitFromCache();
        }
    }

    public void onInitFromCache() {
        // Reads cached messages up to and including the group's latest message. A non-empty result
        // is shown through onRefreshFromCache with no anchor, so it cannot trigger a net refresh.
        // An empty cache falls back to a net init unless the net has already failed.
        String messageId = msgGroupInfo.getLatestMessage().getMessageId();
        String creationDate = msgGroupInfo.getLatestMessage().getCreationDate();
        ArrayList<Message> messages = getPresenter().refreshMessagesFromCacheIncludeBase(messageId, creationDate);
        if(messages.size() > 0) {
            latestMessage = messages.get(messages.size() - 1);
            onRefreshFromCache(null, messages);
            loadFromNet = true;
        } else {
            if(!netError)
                getPresenter().init("old", LOAD_NUM, msgGroupInfo.getGroupId(), msgGroupInfo.getLatestMessage().getMessageId());
        }
    }

    // 跳转顶部
    @Override
    public void onJumpToTop(ArrayList<Message> messages) {
        // Re-enables both directions, which earlier short pages may have switched off, then
        // replaces the whole list. Newer pages come from the cache only if this page's newest
        // message was already cached; older pages always come from the net. The view scrolls to
        // the index that containLastReadMessage returns.
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        if(messages.size() > 0 && getPresenter().isMsgExist(messages.get(messages.size() - 1))) {
            getPresenter().saveMessages(messages, true, false);
            loadFromNet = false;
        } else {
            getPresenter().saveMessages(messages, true, true);
            loadFromNet = true;
        }
        refreshFromNet = true;

        if(messages.size() > 0)
            lastMessageOldNoCache = messages.get(0);

        this.messages.clear();
        this.messages.addAll(messages);
        int position = containLastReadMessage(this.messages);
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        msgListAdapter.notifyDataSetChanged();
        topFlag = true;
    }

    @Override
    public void onRefresh(ArrayList<Message> messages) {
        // Prepends an older page from the net. The previous uncached oldest message gets its old
        // flag updated first. An already cached first message means older pages can come from the
        // cache next. A page shorter than LOAD_NUM switches pull-to-refresh off.
        LogUtils.e(TAG, "=========refresh from net===========");
        refresh.finishRefresh();

        if(messages.size() > 0){
            if (lastMessageOldNoCache != null) {
                getPresenter().updateMessageOldFlag(lastMessageOldNoCache);
            }

            //保存数据如果有数据变化ID就不一样 如果ID一样说明网络和数据库无差别不需要更新
            if(getPresenter().isMsgExist(messages.get(0))) {
                getPresenter().saveMessages(messages, false, false);
                refreshFromNet = false;
            } else {
                getPresenter().saveMessages(messages, true, false);
                refreshFromNet = true;
                lastMessageOldNoCache = messages.get(0);
            }

            containLastReadMessage(messages);

            this.messages.addAll(0, messages);
            // Places the newest row of the new page at the top of the screen, so the view stays
            // where the user was.
            linearLayoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
            msgListAdapter.notifyDataSetChanged();
        }
        if(messages.size() < LOAD_NUM) {
            refresh.setEnableRefresh(false);
        }
    }

    private void onRefreshFromCache(String messageId, ArrayList<Message> messages) {
        LogUtils.e(TAG, "=========refresh from cache===========");
        boolean messageContainFlag = messageContainFlag(messages);
        // A cached older page is used only if it is non-empty and holds no rows with flag >= 0.
        // Otherwise, with an anchor and no net failure, the page is requested from the net
        // instead. A short cache page sends the next refresh to the net.
        if((messages.size() == 0 || messageContainFlag) && !netError && messageId != null) {
            getPresenter().refresh(LOAD_NUM, msgGroupInfo.getGroupId(), messageId);
        } else {
            refresh.finishRefresh();
            this.messages.addAll(0, messages);
            linearLayoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
            msgListAdapter.notifyDataSetChanged();
        }
        if(messages.size() < LOAD_NUM) {
            refreshFromNet = true;
        }
    }

    //判断是否含有假数据
    private boolean messageContainFlag(ArrayList<Message> messages) {
        // Side effect: finding such a row also sets refreshFromNet, even when this is called from
        // the load-more path.
        for (Message message : messages) {
            if(message.getFlag() >= 0) {
                refreshFromNet = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Only when the group has unread messages, inserts an empty UIType 1 row right after the last
     * read message, provided that message is not the last in the list. The list passed in is
     * modified, and the index of the new row is returned, otherwise -1. For example, last read at
     * index 3 of 10 inserts the row at 4 and returns 4.
     */
    private int containLastReadMessage(ArrayList<Message> messages) {
        if(msgGroupInfo.getUnreadMessageCount() == 0) { //没有未读消息
            return -1;
        }
        for (int i = 0; i <messages.size(); i++) {
            Message oldMessage = messages.get(i);
            if(msgGroupInfo.getLastReadMessageId().equals(oldMessage.getMessageId()) && i != messages.size() - 1) {
                Message temp = new Message();
                temp.setUIType(1);
                messages.add(i + 1, temp);
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public void onLoadMore(ArrayList<Message> messages) {
        // Appends a newer page from the net, mirroring onRefresh. The previous uncached newest
        // message has its new flag updated, and whether this page's last message was already
        // cached decides if the next newer page comes from the cache. A short page disables
        // load-more, and the last message is checked against the latest one to end topFlag.
        LogUtils.e(TAG, "=========load from net===========");
        refresh.finishLoadMore();
        if(messages.size() > 0) {
            if (lastMessageNewNoCache != null) {
                getPresenter().updateMessageNewFlag(lastMessageNewNoCache);
            }
            if(getPresenter().isMsgExist(messages.get(messages.size() - 1))) {
                getPresenter().saveMessages(messages, false, false);
                loadFromNet = false;
            } else {
                getPresenter().saveMessages(messages, false, true);
                loadFromNet = true;
                lastMessageNewNoCache = messages.get(messages.size() - 1);
            }
            this.messages.addAll(messages);
            msgListAdapter.notifyDataSetChanged();
        }
        if(messages.size() < LOAD_NUM) {
            refresh.setEnableLoadMore(false);
        }
        if(messages.size() > 0) {
            Message message = messages.get(messages.size() - 1);
            arrivedBottom(message);
        }
    }

    private void onLoadFromCache(String messageId, ArrayList<Message> messages) {
        LogUtils.e(TAG, "=========load from cache===========");
        boolean messageContainFlag = messageContainFlag(messages);
        // Like onRefreshFromCache but for newer messages. The net fallback does not check the
        // anchor for null, and a short cache page does not change loadFromNet.
        if((messages.size() == 0 || messageContainFlag) && !netError) {
            getPresenter().loadMore(LOAD_NUM, msgGroupInfo.getGroupId(), messageId);
        } else {
            refresh.finishLoadMore();
            this.messages.addAll(messages);
            msgListAdapter.notifyDataSetChanged();
        }
        if(messages.size() > 0) {
            Message message = messages.get(messages.size() - 1);
            arrivedBottom(message);
        }
    }

    /**
     * Id and date of the newest message known to this screen. They start from the group's latest
     * message and move forward as messages are received or sent.
     */
    private String latestMessageId = null;
    private String latestMessageCreateDate = null;
    private boolean arrivedBottom(Message message) {
        // Seeds the latest id from the group on first use. Reaching that message ends topFlag
        // mode.
        if(latestMessageId == null) {
            latestMessageId = msgGroupInfo.getLatestMessage().getMessageId();
            latestMessageCreateDate = msgGroupInfo.getLatestMessage().getCreationDate();
        }
        if(message.getMessageId().equals(latestMessageId)) {
            topFlag = false;
            return true;
        }
        return false;
    }

    /**
     * The newest message saved through this screen. Before a newer one is saved, the presenter
     * updates this one's new flag.
     */
    private Message latestMessage = null;

    public void onNewMsgAccept(ArrayList<Message> newMessages) {
        // Only the first element of newMessages is used: it is saved, marked read and becomes
        // latestMessage. In topFlag mode the list is left alone; only the latest id moves and the
        // tip count goes up by one.
        if(latestMessage != null) {
            getPresenter().updateMessageNewFlag(latestMessage);
        }
        getPresenter().saveMessages(newMessages, false, true);
        latestMessage = newMessages.get(0);
        getPresenter().setMessagesRead(msgGroupInfo.getGroupId(), newMessages.get(0).getMessageId());
        if(topFlag) {
            latestMessageId = newMessages.get(0).getMessageId();
            latestMessageCreateDate = newMessages.get(0).getCreationDate();
            showNewTip(true, 1);
        } else {
            //判断最后可见条目是否是最后一条消息
            messages.add(newMessages.get(0));
            msgListAdapter.notifyItemInserted(messages.size() - 1);
            // The list auto-scrolls only if the last visible row was the previous latest message.
            // If the user had scrolled up, the tip is shown instead.
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if(latestMessageId == null) {
                latestMessageId = msgGroupInfo.getLatestMessage().getMessageId();
                latestMessageCreateDate = msgGroupInfo.getLatestMessage().getCreationDate();
            }
            if(latestMessageId.equals(messages.get(lastVisibleItemPosition).getMessageId())) {
                rcvMsg.smoothScrollToPosition(messages.size() - 1);
            } else {
                showNewTip(true, 1);
            }
            latestMessageId = messages.get(messages.size() - 1).getMessageId();
            latestMessageCreateDate = messages.get(messages.size() - 1).getCreationDate();
        }
    }

    @OnClick(R.id.rlt_new_msg_num)
    public void onRltNewMsgNum() {
        // Hides and resets the tip. Normally it just scrolls to the end. In topFlag mode it
        // rebuilds the list from the cache ending at the latest message: the last row is kept, and
        // earlier rows are prepended while their flag is -1, stopping at the first other flag and
        // never taking index 0.
        showNewTip(false, 0);
        if(!topFlag) {
            rcvMsg.smoothScrollToPosition(messages.size() - 1);
        } else {
            ArrayList<Message> messages = getPresenter().refreshMessagesFromCacheIncludeBase(latestMessageId, latestMessageCreateDate);
            this.messages.clear();
            this.messages.add(messages.get(messages.size() - 1));
            for (int i = messages.size() - 2; i > 0; i--) {
                if(messages.get(i).getFlag() != -1) {
                    break;
                }
                this.messages.add(0, messages.get(i));
            }
            msgListAdapter.notifyDataSetChanged();
            rcvMsg.smoothScrollToPosition(this.messages.size() - 1);
        }
    }

    private void showNewTip(boolean show, int newMesssageNum) {
        if(show) {
            rltNewMsgNum.setVisibility(View.VISIBLE);
            // The count lives only in the tip's text, which must hold an integer or
            // Integer.valueOf throws. For example, a tip at 2 plus 1 shows 3.
            int num = Integer.valueOf(tvNewMsgNumTip.getText().toString()) + newMesssageNum;
            tvNewMsgNumTip.setText(String.valueOf(num));
        } else {
            rltNewMsgNum.setVisibility(View.GONE);
            tvNewMsgNumTip.setText("0");
        }
    }

    @Override
    public void onDataError() {
        // Any failed list request stops both spinners and sends all later paging to the cache.
        LogUtils.e(TAG, "===========From Net Error==========");
        netError = true;
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }



    @Override
    public void setEnableUserMessage(boolean enable) {
        enableUserMessage = enable;
    }

    @Override
    public void onMsgGroupMenus(boolean success, GroupMsgMenus menus) {
        // On success, adds one button per menu entry, the last one without a right divider, and
        // hides the keyboard switch if user messages are off. Without menus, shows the input bar
        // directly when user messages are enabled.
        if(success) {
            llBottomMenu.setVisibility(View.VISIBLE);
            int size = menus.getGroupMenuList().size();
            for (int i = 0; i < size; i++) {
                addMenuButton(menus.getGroupMenuList().get(i), i == size - 1);
            }
            if(!menus.isUserMessageEnabled()) {
                ivKeyBoard.setVisibility(View.GONE);
                ivKeyBoardBar.setVisibility(View.GONE);
            }
        } else if(enableUserMessage) {
            ivMenu.setVisibility(View.GONE);
            showInput();
        }
    }

    private void addMenuButton(GroupMsgMenus.Button button, boolean isLast) {
        View view = LayoutInflater.from(this).inflate(R.layout.inja_msg_item_group_menu, llMenuContainer, false);
        TextView textView = view.findViewById(R.id.tv_menu_name);
        View rightBar = view.findViewById(R.id.v_right_bar);
        rightBar.setVisibility(isLast ? View.GONE : View.VISIBLE);
        textView.setText(button.getButtonName());
        // The button is stored as the view's tag, and onMenuItemClickListener reads it back on
        // click.
        view.setTag(button);
        llMenuContainer.addView(view);
        view.setOnClickListener(this::onMenuItemClickListener);
    }

    public void onMenuItemClickListener(View view) {
        GroupMsgMenus.Button button = (GroupMsgMenus.Button) view.getTag();
        onMenuClick(view, button);
    }


    private void onMenuParentMenu(View view, GroupMsgMenus.Button button) {
        // Shows the sub-buttons in a popup anchored to the tapped button, as wide as the widest
        // sub-button label. The offset centres the popup under the button: a 200 px button and a
        // 120 px popup give an offset of 40.
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAnchorView(view);
        List<String> strings = new ArrayList<>();
        int subButtons = button.getSubButtons() !=null ? button.getSubButtons().size() : 0;
        for (int i = 0; i < subButtons; i++) {
            strings.add(button.getSubButtons().get(i).getButtonName());
        }
        //setContentWidth
        int maxWidth = 0;
        for (String str : strings) {
            TextView textView = (TextView) View.inflate(this, R.layout.inja_msg_item_submenu, null);
            textView.setText(str);
            // measure(0, 0) passes UNSPECIFIED specs, so each label reports its natural width.
            textView.measure(0, 0);
            if(maxWidth <= textView.getMeasuredWidth()) {
                maxWidth = textView.getMeasuredWidth();
            }
        }

        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.inja_msg_item_submenu, strings));
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listPopupWindow.dismiss();
                // A picked sub-button goes through the same dispatch as a top-level one, so it may
                // itself be a menu.
                GroupMsgMenus.Button subButton = button.getSubButtons().get(i);
                onMenuClick(view, subButton);
            }
        });
        listPopupWindow.setModal(true);
        listPopupWindow.setContentWidth(maxWidth);
        float paddingStart = (float) view.getWidth() / 2 - (float) maxWidth / 2;
        listPopupWindow.setHorizontalOffset((int) paddingStart);
        listPopupWindow.show();
    }

    private void onMenuClick(View view, GroupMsgMenus.Button button) {
        // Dispatches on contentType: application opens an app by menu id, click fetches a menu
        // message, menu opens the sub-buttons and view opens the redirect URL. Any other value is
        // ignored.
        if("application".equals(button.getContentType())) {
            onMenuApplication(button, null, null);
        } else if("click".equals(button.getContentType())) {
            onMenuMsg(button);
        } else if("menu".equals(button.getContentType())) {
            onMenuParentMenu(view, button);
        } else if("view".equals(button.getContentType())) {
            onMenuView(button);
        }
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        // Returns null when the provider was not injected.
        if(iAppsProvider != null) {
            return iAppsProvider.getMaintenanceInfoByMenuId(menuId);
        }
        return null;
    }

    private void onMenuApplication(GroupMsgMenus.Button button, final String subMenuId, String pushExtra) {
        // The menu id comes from the button, or from subMenuId for a UIType 7 message with no
        // button. The push extra is attached before the application opens, and nothing happens if
        // the provider is missing or the id is unknown.
        String menuId = button != null ? button.getMenuId() : subMenuId;
        if(iAppsProvider != null && menuId != null){
            Application application = iAppsProvider.getApplicationById(menuId);
            if(application != null) {
                application.setPushExtra(pushExtra);
                openApplication(application, true);
            }
        }
    }

    private void onMenuMsg(GroupMsgMenus.Button button) {
        // Shows the wait dialog while the presenter fetches the message linked to the button.
        if(bottomDialog == null) {
            bottomDialog = DialogBottomGray.newInstance(this);
        }
        bottomDialog.show();
        getPresenter().getMenuMsg(button.getMessageId(), msgGroupInfo.getGroupId());
    }

    @Override
    public void onMenuMsgError() {
        if(bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    private void onMenuView(GroupMsgMenus.Button button) {
        WebActivity.startActivity(this, button.getRedirectUrl(), true, button.getButtonName(), null, null);
    }

    @OnClick(R.id.iv_keyboard)
    void onKeyboardClick(View view) {
        // Slides the menu bar down by 50dp, then swaps in the input bar when the animation ends.
        // The listener stays on the menu bar's animator until the restore path in onMenuClick
        // clears it, so later menu-bar slides don't call showInput again.
        llBottomMenu.animate().translationY(Utils.getDimen(R.dimen.dp_50)).setDuration(200).setInterpolator(new AccelerateInterpolator());
        llBottomMenu.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                showInput();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void showInput() {
        // Also used directly when there are no menus. Clearing the input bar's listener stops the
        // hide listener set by onMenuClick from firing when this slide-in ends.
        llBottomMenu.setVisibility(View.GONE);
        llBottomInput.animate().translationY(0).setInterpolator(new AccelerateInterpolator()).setDuration(200);
        llBottomInput.animate().setListener(null);
        llBottomInput.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_menu)
    void onMenuClick(View view) {
        // Hides the keyboard and slides the input bar down. On animation end it hides that bar and
        // brings the menu bar back, clearing the menu bar's listener so its slide-in doesn't
        // reopen the input.
        SupportHelper.hideSoftInput(view);
        llBottomInput.animate().translationY(Utils.getDimen(R.dimen.dp_50)).setDuration(200).setInterpolator(new AccelerateInterpolator());
        llBottomInput.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llBottomInput.setVisibility(View.GONE);
                llBottomMenu.animate().translationY(0).setInterpolator(new AccelerateInterpolator()).setDuration(200);
                llBottomMenu.animate().setListener(null);
                llBottomMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @OnTextChanged(value = R.id.edt_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        String input = editable.toString();
        // The send button is visible only while the field has text.
        tvSend.setVisibility(StringUtils.isEmpty(input) ? View.GONE : View.VISIBLE);
    }

    @OnEditorAction(R.id.edt_input)
    boolean onMsgSendClick(TextView textView, int actionId, KeyEvent keyEvent) {
        // The IME send action is consumed even when the text is empty. Any other action returns
        // false and is left to the system.
        if(actionId == EditorInfo.IME_ACTION_SEND) {
            String content = edtInput.getText().toString();
            if(!StringUtils.isEmpty(content)) {
                sendTextMsg(content);
            }
            return true;
        }
        return false;
    }
    @OnClick(R.id.tv_send)
    void onSendText(View view) {
        String content = edtInput.getText().toString();
        if(!StringUtils.isEmpty(content)) {
            sendTextMsg(content);
        }
    }

    private void sendTextMsg(String content) {
            // The input is cleared at once, before the presenter reports the result.
            edtInput.setText("");
            getPresenter().sendTextMsg(content, msgGroupInfo.getGroupId());
    }

    /**
     * On success, the message is appended (or, while the list is cut off, only counted in the tip)
     * and marked read, then saved as the newest message. The
     * sticky MessageUpdateEvent is posted so other screens refresh.
     */
    @Override
    public void onTextMsgSend(boolean success, Message message) {
        if(!success) {
            // On failure, message carries the text shown in the toast.
            Toast(message.getMessage());
        } else {
            getPresenter().setMessagesRead(msgGroupInfo.getGroupId(), message.getMessageId());
            if(topFlag) {
                showNewTip(true, 1);
            } else {
                messages.add(message);
                msgListAdapter.notifyItemInserted(messages.size() - 1);
                scrollToBottom();
            }
            ArrayList<Message> messageList = new ArrayList<>();
            messageList.add(message);
            // The previous newest message's new flag is updated before this one is saved, in the
            // same order as in onNewMsgAccept.
            if (latestMessage != null) {
                getPresenter().updateMessageNewFlag(latestMessage);
            }
            getPresenter().saveMessages(messageList, false, true);
            latestMessage = messageList.get(0);
            latestMessageId = message.getMessageId();
            latestMessageCreateDate = message.getCreationDate();
            RxBus.get().postSticky(new MessageUpdateEvent());
        }
    }

    @OnTouch(R.id.edt_input)
    boolean onTouchEvent(View view, MotionEvent event) {
        // Returning false lets the touch reach the EditText, so focus and the keyboard keep
        // working.
        scrollToBottom();
        return false;
    }

    private void scrollToBottom() {
        // The scroll runs 500 ms later on a Handler bound to the calling thread's looper. The item
        // count is read when the delay ends, and an empty list is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (msgListAdapter.getItemCount() - 1 >= 0) {
                    rcvMsg.smoothScrollToPosition(msgListAdapter.getItemCount() - 1);
                }
            }
        }, 500);
    }

    private void onMessageCopy(Message message) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("channel_message", message.getContent());
        cmb.setPrimaryClip(clipData);
        Toast(getString(R.string.base_has_copy));
    }

    private void onMessageDelete(Message message) {
        getPresenter().deleteMsg(message);
    }


    @Override
    public void onDeleteMsg(boolean deleteSuccess, Message message) {
        // The message is removed by object, but the adapter is notified at longClickPosition, so
        // the deleted message must be the one last long-pressed. The range change redraws the rows
        // that moved up.
        if(!deleteSuccess) {
            Toast(Utils.getString(R.string.base_delete_failed));
        } else {
            messages.remove(message);
            msgListAdapter.notifyItemRemoved(longClickPosition);
            msgListAdapter.notifyItemRangeChanged(longClickPosition, messages.size() - longClickPosition);
        }
    }

    private void onMessageCollect(Message message) {
        // Passes the sub-item index recorded at the last long press.
        getPresenter().collectMessage(message, longClickChildPosition);
    }

    @Override
    public void onCollectMsg(boolean collectSuccess, String msg) {
        // Success shows a custom centred toast built on the application context. Failure shows the
        // msg the presenter passed.
        if(collectSuccess) {
            Toast toast = new Toast(Hippius.getApplicationContext());
            View view = View.inflate(InjaMsgListActivity.this, R.layout.base_rich_toast, null);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast(msg);
        }
    }


}
