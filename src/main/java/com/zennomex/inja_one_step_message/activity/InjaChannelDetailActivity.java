/*
 * Shows one message group's details: its name, icon and description, the pinned and do-not-disturb
 * switches, its subscription state and its latest messages, each of which opens its own screen
 * when tapped. The group arrives as a Parcelable intent extra. onBindView injects the provider and
 * reads the extra, and if the group is present, init fills what is known locally and asks the
 * presenter for the full detail. Replies arrive through onMsgGroupInfoAccept, onChannelSubscribe
 * and onMsgGroupDnd, which update the views and post RxBus events. On back, the possibly changed
 * group is returned as the activity result.
 */
package com.zennomex.inja_one_step_message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.MsgGroupDnd;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.rxbus.ChannelUpdateEvent;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_message.R;
import com.zennomex.inja_one_step_message.presenter.InjaChannelDetailActPresenter;
import com.zennomex.webview.WebActivity;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;

/**
 * 消息组详情
 */
public class InjaChannelDetailActivity extends BaseAppActivity<InjaChannelDetailActPresenter, IInjaChannelDetailActivity> implements IInjaChannelDetailActivity {
    private static final String TAG = "ChannelDetailActivity";
    /**
     * Key under which both starters put the MsgGroupInfo and readIntent reads it back.
     */
    public static final String EXTRA_MSG_GROUP_INFO = "extra_msg_group_info";
    @BindView(R.id.iv_icon)
    ImageView ivIcon; // 图标
    @BindView(R.id.tv_name)
    TextView tvName; // 名字
    @BindView(R.id.tv_description)
    TextView tvDescription; // 描述
    @BindView(R.id.rlt_subscribe)
    RelativeLayout rltSubscribe; // 订阅
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe; // 是否订阅
    @BindView(R.id.iv_background)
    ImageView ivBackground; // 背景
    @BindView(R.id.switch_to_top)
    SwitchView switchToTop; //置顶
    @BindView(R.id.switch_no_disturb)
    SwitchView switchNoDisturb; //免打扰
    @BindView(R.id.tv_msg_flag)
    TextView tvMsgFlag;//消息
    @BindView(R.id.ll_msg_container)
    LinearLayout llMsgContainer; //消息布局

    /**
     * Group being shown. It is set once from the intent, changed by onChannelSubscribe and
     * returned to the caller on back. It is null when the intent lacks the extra, and then init is
     * skipped.
     */
    private MsgGroupInfo msgGroupInfo; // 消息项
    /**
     * Filled by ARouter's inject call in onBindView. It stays null if no provider is found, which
     * onMenuApplication and getMaintenanceInfo check for.
     */
    @Autowired
    IAppsProvider iAppsProvider;


    /**
     * Opens the screen without asking for a result; the result the back handler sets is then not
     * delivered to anyone.
     */
    public static void startActivity(Activity activity, MsgGroupInfo msgGroupInfo) {
        Intent intent = new Intent(activity, InjaChannelDetailActivity.class);
        intent.putExtra(EXTRA_MSG_GROUP_INFO, msgGroupInfo);
        activity.startActivity(intent);
    }

    /**
     * Use this variant to receive the updated group: onBackPressedSupport returns it under the
     * "groupinfo" key with RESULT_OK.
     */
    public static void startActivityForResult(Activity activity, MsgGroupInfo msgGroupInfo, int requestCode) {
        Intent intent = new Intent(activity, InjaChannelDetailActivity.class);
        intent.putExtra(EXTRA_MSG_GROUP_INFO, msgGroupInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }


    @Override
    protected Object setLayout() {
        return R.layout.inja_msg_activity_channel_detail;
    }

    @Override
    protected int getPageColor() {
        return R.color.global_system_color;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Runs first so iAppsProvider is set before any click can need it.
        ARouter.getInstance().inject(this);
        readIntent(getIntent());
        if (msgGroupInfo != null) {
            init();
        }
    }

    private void readIntent(Intent intent) {
        msgGroupInfo = intent.getParcelableExtra(EXTRA_MSG_GROUP_INFO);
    }


    /**
     * 初始化
     */
    private void init() {
        // The loading indicator is dismissed in onMsgGroupInfoAccept once the detail request
        // answers.
        showLoading();
        //置顶状态
        //不感兴趣状态
        //请求消息组详情
        switchToTop.setOpened(getPresenter().isToTop(msgGroupInfo));
        switchNoDisturb.setOpened(getPresenter().isDnd(msgGroupInfo));
        getPresenter().getGroupInfoDetail(msgGroupInfo.getGroupId());
        ImageLoadUtils.loadImageWithOrgId(ivIcon, msgGroupInfo.getGroupIconUrl(), "hipsmsg", msgGroupInfo.getTenantId(), R.drawable.inja_default_msg_group_icon);
        tvName.setText(msgGroupInfo.getGroupName());
        // The subscribe row stays hidden until the detail says whether subscription is compulsory.
        rltSubscribe.setVisibility(View.GONE);

        // Listeners are attached after the initial states are set; one listener serves both
        // switches and tells them apart by identity.
        switchToTop.setOnStateChangedListener(onStateChangedListener);
        switchNoDisturb.setOnStateChangedListener(onStateChangedListener);
    }


    /**
     * 置顶，免打扰切换
     */
    private SwitchView.OnStateChangedListener onStateChangedListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView switchView) {
            // Pinning passes 1 here and 0 on the off path, sets the switch itself, and posts a
            // sticky MessageUpdateEvent.
            if (switchView == switchToTop) {
                getPresenter().setToTop(msgGroupInfo, 1);
                switchView.setOpened(true);
                RxBus.get().postSticky(new MessageUpdateEvent());
            } else if (switchView == switchNoDisturb) {
                LogUtils.e(TAG, "=================");
                getPresenter().setDnd(msgGroupInfo, true);
            }
        }

        @Override
        public void toggleToOff(SwitchView switchView) {
            if (switchView == switchToTop) {
                getPresenter().setToTop(msgGroupInfo, 0);
                switchView.setOpened(false);
                RxBus.get().postSticky(new MessageUpdateEvent());
            } else if (switchView == switchNoDisturb) {
                getPresenter().setDnd(msgGroupInfo, false);
            }
        }
    };

    @OnClick(R.id.rlt_search)
    void onSearchClick(View view) {
        InjaChannelMsgSearchActivity.startActivity(this, msgGroupInfo);
    }

    @OnClick(R.id.rlt_subscribe)
    void onSubscribe(View view) {
        // Loading is dismissed in onChannelSubscribe.
        showLoading();
        getPresenter().setChannelSubscribe(msgGroupInfo.getGroupId());
    }


    @Override
    public void onChannelSubscribe(boolean flag, String message) {
        dismissLoading();
        // The ChannelUpdateEvent is posted whether or not the request succeeded.
        RxBus.get().post(new ChannelUpdateEvent());
        // On success the local flag flips: true becomes false, false becomes true, and null
        // becomes false. The label shows the cancel text only when the flag is true, so null and
        // false both show the subscribe text.
        if (flag) {
            if (msgGroupInfo.getSubscribed() != null) {
                msgGroupInfo.setSubscribed(!msgGroupInfo.getSubscribed());
            } else {
                msgGroupInfo.setSubscribed(false);
            }
            tvSubscribe.setText(msgGroupInfo.getSubscribed() != null && msgGroupInfo.getSubscribed() ? Utils.getString(R.string.base_cancel_subscribed) : Utils.getString(R.string.base_subscribe));
        }

    }

    @Override
    public void onMsgGroupDnd(MsgGroupDnd msgGroupDnd) {
        // A null result leaves the switch as it is and posts nothing.
        if (msgGroupDnd != null) {
            switchNoDisturb.setOpened(msgGroupDnd.isDnd());
            RxBus.get().postSticky(new MessageUpdateEvent());
        }
    }

    @Override
    public void onMsgGroupInfoAccept(boolean flag, MsgGroupInfo msgGroupInfo) {
        // Loading is dismissed on failure too, but the views change only when flag is true.
        dismissLoading();
        if (flag) {
            //描述，是否消息提醒，是否可以取消订阅，订阅状态
            tvDescription.setText(msgGroupInfo.getGroupDescription());
            switchNoDisturb.setOpened(msgGroupInfo.isDnd());
            //设置订阅
            rltSubscribe.setVisibility(msgGroupInfo.getCompelSubscribe() ? View.GONE : View.VISIBLE);
            tvSubscribe.setText(msgGroupInfo.getSubscribed() ? Utils.getString(R.string.base_cancel_subscribed) : Utils.getString(R.string.base_subscribe));
            //绑定消息
            ArrayList<Message> messageList = msgGroupInfo.getLastMessage();
            // The messages header is shown only when there is at least one message; otherwise its
            // visibility is left untouched.
            if (messageList != null && messageList.size() > 0) {
                tvMsgFlag.setVisibility(View.VISIBLE);
                onBindLastMessages(messageList);
            }
        }

    }


    /**
     * 绑定最近消息
     *
     * @param messageList
     */
    private void onBindLastMessages(ArrayList<Message> messageList) {
        // Each message gets its own inflated row, appended after any rows already in the
        // container. Inflating with attachToRoot false takes layout params from the container and
        // leaves the adding to addView.
        for (Message message : messageList) {
            View msgItemView = LayoutInflater.from(this)
                    .inflate(R.layout.inja_msg_item_channel_msg, llMsgContainer, false);
            onBindMessageView(message, msgItemView);
            llMsgContainer.addView(msgItemView);
        }
    }

    /**
     * 绑定消息
     *
     * @param message
     * @param msgItemView
     */
    private void onBindMessageView(Message message, View msgItemView) {
        TextView tvTitle = msgItemView.findViewById(R.id.tv_title); //标题
        ImageView ivImage = msgItemView.findViewById(R.id.iv_image);//图片
        ImageView ivAnnex = msgItemView.findViewById(R.id.iv_annex);//附件
        // Row content depends on the UI type. Type 2 shows the summary, types 4 and 3 use the
        // first entry of their URL or rich-text list for title and cover, and type 7 shows the
        // title. Any other type, or an empty list, leaves the row as inflated. Only the rich-text
        // case can show the attachment icon, from that entry's file flag.
        if (message.getUIType() == 2) {
            tvTitle.setText(message.getSummary()); //文本消息显示摘要
            ivAnnex.setVisibility(View.GONE);
        } else if (message.getUIType() == 4) {
            //超链接消息，图片取消要，标题显示消息名称，不需要副标题
            if (message.getUrlMsgs() != null && message.getUrlMsgs().size() > 0) {
                String coverUrl = message.getUrlMsgs().get(0).getCoverUrl();
                tvTitle.setText(message.getUrlMsgs().get(0).getTitle());
                ImageLoadUtils.loadImage(ivImage, coverUrl, "hipsmsg", 0);
                ivAnnex.setVisibility(View.GONE);
            }
        } else if (message.getUIType() == 3) {
            //超文本消息,显示图片，文字
            if (message.getRtMsgs() != null && message.getRtMsgs().size() > 0) {
                String coverUrl = message.getRtMsgs().get(0).getCoverUrl();//图片地址
                tvTitle.setText(message.getRtMsgs().get(0).getTitle());
                ImageLoadUtils.loadImage(ivImage, coverUrl, "hipsmsg", 0);
                ivAnnex.setVisibility(message.getRtMsgs().get(0).isHasFile() ? View.VISIBLE : View.GONE);
            }
        } else if (message.getUIType() == 7) {
            tvTitle.setText(message.getTitle()); //菜单消息显示标题
            ivAnnex.setVisibility(View.GONE);
        }
        // Every row is clickable whatever its type; onItemClick decides what, if anything,
        // happens.
        msgItemView.setOnClickListener(v -> {
            onClick(v, message);
        });
    }

    private void onClick(View v, Message message) {
        onItemClick(message);
    }

    /**
     * message 类型。 超链接，超文本，菜单类型，文本类型
     *
     * @param message
     */
    public void onItemClick(Message message) {
        // Dispatch by type. Text opens the text viewer with the group's tenant, URL and rich-text
        // messages open their first entry (index 0), and menu messages open an app by submenu id.
        // Other types do nothing.
        if (message.getUIType() == 2) {
            //文本消息
            InjaTextMsgContentActivity.startActivity(this, message, msgGroupInfo.getTenantId());
        } else if (message.getUIType() == 3 || message.getUIType() == 4) {
            //超链接,超文本消息
            onChildClickListener(message, 0);
        } else if (message.getUIType() == 7) {
            //菜单类型跳转到应用
            onMenuApplication(message.getSubmenuId(), message.getContent());
        }
    }

    private void onMenuApplication(String appId, String extra) {
        // Does nothing if the provider was not injected, the id is null or no application matches.
        // Otherwise the message content travels as the app's push extra.
        if (iAppsProvider != null && appId != null) {
            Application application = iAppsProvider.getApplicationById(appId);
            if (application != null) {
                application.setPushExtra(extra);
                openApplication(application, true);
            }
        }
    }

    /**
     * 子项点击
     *
     * @param message 消息
     * @param i       子项下标
     */
    public void onChildClickListener(Message message, int i) {
        // Starts from a default URL with navigation shown. If the chosen list is null or empty,
        // these defaults go to WebActivity unchanged. For example, an entry with hideNavigation
        // true opens with navigation off, while null counts as false and leaves navigation on.
        String redirectUrl = "";
        boolean hideNavigation = false;
        if (message.getUIType() == 4) {
            if (message.getUrlMsgs() != null && message.getUrlMsgs().size() > 0) {
                // When the list is non-empty, i must be a valid index or get throws.
                Message.UrlMsg message1 = message.getUrlMsgs().get(i);
                redirectUrl = message1.getRedirectUrll();
                hideNavigation = message1.getHideNavigation() != null && message1.getHideNavigation();
                // Only URL entries report the click to the presenter, by the entry's id.
                getPresenter().clickUrlMsg(message1.getUrlMsgId());
            }
        } else if (message.getUIType() == 3) {
            if (message.getRtMsgs() != null && message.getRtMsgs().size() > 0) {
                Message.RichTextMsg richTextMsg = message.getRtMsgs().get(i);
                redirectUrl = richTextMsg.getRtMsgUrl();
                hideNavigation = richTextMsg.getHideNavigation() != null && richTextMsg.getHideNavigation();
            }
        }
        // The third argument is the inverse of hideNavigation, so it means "show navigation".
        WebActivity.startActivity(this,
                redirectUrl,
                !hideNavigation,
                message.getTitle(),
                message,
                msgGroupInfo.getTenantId(),
                message.getSkeletonScreen());
    }

    @Override
    protected InjaChannelDetailActPresenter createPresenter() {
        return new InjaChannelDetailActPresenter();
    }

    @Override
    protected IInjaChannelDetailActivity createView() {
        return this;
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        // Returns null when no provider was injected.
        if (iAppsProvider != null) {
            return iAppsProvider.getMaintenanceInfoByMenuId(menuId);
        }
        return null;
    }


    @Override
    public void onBackPressedSupport() {
        // The result is set before super's back handling, so it is already in place if that
        // handling closes the activity.
        Intent intent = new Intent();
        intent.putExtra("groupinfo", msgGroupInfo);
        setResult(RESULT_OK, intent);
        super.onBackPressedSupport();
    }

    //性能监控埋点
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets the super call with trace begin and end calls, so the
        // measured time covers the base class's work.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
