/*
 * Shows one employee's card and lets the user dial, chat with or share that person. The launch
 * extras carry the ids and a fallback name; onBindView shows the name at once, shows a loading
 * state and asks the presenter for the user info. onUserInfo, the view callback that receives the
 * user and tenant records, fills the header, refills the tenant list and saves the person as an
 * often-used contact. The adapter, getMobile and share all read that same tenant list. Dial, chat
 * and share read the name from tvName, so they use whatever the latest reply showed.
 */
package com.zennomex.yndt.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BrowsePictureActivity;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.communication.IMessageProvider;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.presenter.EmployeeActPresenter;

import java.util.ArrayList;

/**
 * Employee card: avatar, name and gender, the employee records of each tenant (tenant, position,
 * mobile, number), with call, chat and share.
 */
public class EmployeeActivity extends BaseActivity<EmployeeActPresenter, IEmployeeActivity> implements IEmployeeActivity {
    /**
     * Extra keys written by startActivity and read back in onBindView; both sides must use these
     * same constants.
     */
    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String EXTRA_TENANT_ID = "extra_tenant_id";
    public static final String EXTRA_EMPLOYEE_ID = "extra_employee_id";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_FROM_CHAT = "extra_from_chat";

    @BindView(R2.id.yndt_app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.yndt_iv_gender)
    ImageView ivGender;
    @BindView(R2.id.yndt_iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R2.id.yndt_iv_head)
    ImageView ivHead;
    @BindView(R2.id.yndt_tv_name)
    TextView tvName;
    @BindView(R2.id.yndt_rcv_list)
    RecyclerView rcvList;
    @BindView(R2.id.yndt_toolbar)
    Toolbar toolbar;
    @BindView(R2.id.yndt_iv_head_bar)
    ImageView ivHeadBar;
    @BindView(R2.id.yndt_tv_name_bar)
    TextView tvNameBar;
    @BindView(R2.id.yndt_rlt_start_conversation)
    RelativeLayout rltStartConversation;
    @BindView(R2.id.yndt_rlt_dial)
    RelativeLayout rltDial;
    @BindView(R2.id.yndt_v_bottom)
    View vBottom;
    @BindView(R2.id.yndt_iv_share)
    View ivShare;
    @BindView(R2.id.yndt_iv_share_bar)
    View ivShareBar;
    @BindView(R2.id.yndt_rlt_top_container)
    RelativeLayout rltTopContainer;

    /**
     * Launch values read once in onBindView; the ids are passed unchanged to the presenter and to
     * saveOftenContact.
     */
    private String userId;
    private String tenantId;
    private String employeeId;
    private String name;
    private boolean fromChat;
    /**
     * Null until onUserInfo runs, and stays null if the reply carried no user, so every reader
     * checks for null.
     */
    private UserInfo userInfo;
    /**
     * One list kept for the activity's whole life and refilled in place, so the adapter bound to
     * it sees each new reply after notifyDataSetChanged.
     */
    private final ArrayList<TenantUserInfo> tenantUserInfos = new ArrayList<>();
    private TenantAdapter adapter;

    /**
     * A missing fromChat defaults to false on the reading side, which keeps the chat button
     * visible.
     */
    public static void startActivity(Activity activity, String userId, String tenantId, String employeeId, String name, boolean fromChat) {
        Intent intent = new Intent(activity, EmployeeActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TENANT_ID, tenantId);
        intent.putExtra(EXTRA_EMPLOYEE_ID, employeeId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_FROM_CHAT, fromChat);
        activity.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_employee;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        userId = intent.getStringExtra(EXTRA_USER_ID);
        tenantId = intent.getStringExtra(EXTRA_TENANT_ID);
        employeeId = intent.getStringExtra(EXTRA_EMPLOYEE_ID);
        name = intent.getStringExtra(EXTRA_NAME);
        // The intent name is shown before the network reply and stays as the fallback when the
        // user has no nick name.
        fromChat = intent.getBooleanExtra(EXTRA_FROM_CHAT, false);
        tvName.setText(name);
        tvNameBar.setText(name);
        // A chat button inside a chat would lead back to the same conversation.
        rltStartConversation.setVisibility(fromChat ? View.GONE : View.VISIBLE);
        adapter = new TenantAdapter();
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        // The small header in the toolbar shows once the big header has scrolled away.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Collapsed once the app bar has moved its whole range: with a range of 300, an offset
            // of -300 shows the toolbar header, and -120 hides it again.
            boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
            toolbar.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
        });
        // The loading state is closed in onUserInfo, which runs whether or not the user came back
        // non-null.
        showLoading();
        getPresenter().getUserInfo(userId, tenantId, employeeId);
    }

    @Override
    public void onUserInfo(UserInfo userInfo, ArrayList<TenantUserInfo> tenantUserInfo) {
        dismissLoading();
        this.userInfo = userInfo;
        if (userInfo != null) {
            // An empty or null nick name keeps the name from the launch intent.
            String shownName = StringUtils.isEmpty(userInfo.getNickName()) ? name : userInfo.getNickName();
            tvName.setText(shownName);
            tvNameBar.setText(shownName);
            ImageLoadUtils.loadImage(ivHead, userInfo.getImageUrl(), R.drawable.yndt_contact_icon_avatar);
            ImageLoadUtils.loadImage(ivHeadBar, userInfo.getImageUrl(), R.drawable.yndt_contact_icon_avatar);
            ivGender.setVisibility(StringUtils.isEmpty(userInfo.getGender()) ? View.GONE : View.VISIBLE);
            // Gender "1" gets the male icon and any other non-empty value the female one; for an
            // empty gender the icon is set but hidden.
            ivGender.setImageResource("1".equals(userInfo.getGender()) ? R.drawable.yndt_contact_icon_male : R.drawable.yndt_contact_icon_female);
        }
        // Cleared even when the reply has no tenant list, so an earlier reply's rows don't linger.
        tenantUserInfos.clear();
        if (tenantUserInfo != null) {
            tenantUserInfos.addAll(tenantUserInfo);
        }
        if (userInfo != null) {
            // Looks up the name of the tenant this card was opened for; with no match, or a null
            // tenantId, the name stays null. The loop doesn't break, so the last matching record
            // wins.
            String tenantName = null;
            for (TenantUserInfo info : tenantUserInfos) {
                if (tenantId != null && tenantId.equals(info.getTenantId())) tenantName = info.getTenantName();
            }
            // Runs after tvName was set above, so the saved name is the nick name or the fallback,
            // never an older value.
            getPresenter().saveOftenContact(userId, tenantId, employeeId, tvName.getText().toString(),
                    userInfo.getImageUrl(), tenantName);
        }
        adapter.notifyDataSetChanged();
        // Hidden when neither a tenant record nor the user has a number.
        rltDial.setVisibility(StringUtils.isEmpty(getMobile()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The first non-empty mobile among the tenant records in list order wins; only when none has
     * one does the user's phone without the tel code apply. Null when no user info has arrived.
     */
    private String getMobile() {
        for (TenantUserInfo info : tenantUserInfos) {
            if (!StringUtils.isEmpty(info.getMobile())) return info.getMobile();
        }
        return userInfo == null ? null : userInfo.getPhoneWithoutTelCode();
    }

    /**
     * Does nothing without a loaded avatar URL.
     */
    void previewPhoto() {
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getImageUrl())) {
            BrowsePictureActivity.startActivity(this, 0, userInfo.getImageUrl());
        }
    }

    void onStartConversation(View view) {
        // Uses the message provider found through ARouter; if none is found the tap is ignored.
        IMessageProvider messageProvider = ARouter.getInstance().navigation(IMessageProvider.class);
        if (messageProvider != null) {
            messageProvider.startConversation(this, userId, tvName.getText().toString(), 0, null);
        }
    }

    /**
     * Builds plain text such as "Ann 13800000000" then one line per tenant with its master
     * position, e.g. "Sales Dept Manager"; the number is left out when getMobile finds none.
     */
    void share() {
        StringBuilder text = new StringBuilder(tvName.getText());
        String mobile = getMobile();
        if (!StringUtils.isEmpty(mobile)) {
            text.append(' ').append(mobile);
        }
        for (TenantUserInfo info : tenantUserInfos) {
            text.append('\n').append(info.getTenantName());
            if (!StringUtils.isEmpty(info.getMasterPosition())) {
                text.append(' ').append(info.getMasterPosition());
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.yndt_share_card)));
    }

    void onBackClick() {
        finish();
    }

    /**
     * ACTION_DIAL only fills in the dialler; the user still places the call.
     */
    void onDialClick() {
        String mobile = getMobile();
        if (!StringUtils.isEmpty(mobile)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        }
    }

    @Override
    protected EmployeeActPresenter createPresenter() {
        return new EmployeeActPresenter();
    }

    @Override
    protected IEmployeeActivity createView() {
        return this;
    }

    /**
     * One row per tenant record, read from tenantUserInfos by position, so its size must match
     * that list.
     */
    private class TenantAdapter extends RecyclerView.Adapter<TenantAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(EmployeeActivity.this).inflate(R.layout.yndt_contact_item_unit_employee, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            TenantUserInfo info = tenantUserInfos.get(position);
            holder.ivIcon.setImageResource(R.drawable.yndt_contact_icon_unit);
            holder.tvName.setText(info.getTenantName());
            // Joins position and employee number: "Manager" and "0042" give "Manager · 0042", only
            // "0042" gives "0042", and neither gives an empty line.
            String sub = StringUtils.isEmpty(info.getMasterPosition()) ? "" : info.getMasterPosition();
            if (!StringUtils.isEmpty(info.getEmployeeNum())) {
                sub = sub.isEmpty() ? info.getEmployeeNum() : sub + " · " + info.getEmployeeNum();
            }
            holder.tvSub.setText(sub);
            // The shared row layout has an arrow that these rows never show.
            holder.ivArrow.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return tenantUserInfos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName;
            TextView tvSub;
            ImageView ivArrow;

            Holder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.yndt_iv_icon);
                tvName = itemView.findViewById(R.id.yndt_tv_name);
                tvSub = itemView.findViewById(R.id.yndt_tv_sub);
                ivArrow = itemView.findViewById(R.id.yndt_iv_arrow);
            }
        }
    }
}
