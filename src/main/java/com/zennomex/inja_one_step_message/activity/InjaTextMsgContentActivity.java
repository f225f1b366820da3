/*
 * Shows one message's title, time and content, passed in through the intent together with a tenant
 * id. When the message's share target is "NONE", the screen turns on the shared WatermarkViewGroup
 * watermark with the tenant id and makes the text unselectable. Otherwise it turns the watermark
 * off and lets the user select text. It has no presenter or view interface: both factory methods
 * return null.
 */
package com.zennomex.inja_one_step_message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.WatermarkViewGroup;
import com.zennomex.inja_one_step_message.R;
import com.zennomex.inja_one_step_message.R2;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

public class InjaTextMsgContentActivity extends BaseActivity {
    private static final String TAG = "TextMsgContentActivity";
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_TENANT_ID = "extra_tenant_id";
    @BindView(R2.id.tv_msg_title)
    TextView tvTitle;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.view_top)
    View viewTop;
    private Message message;
    private String tenantId;

    /**
     * The message and tenant id travel as extras under EXTRA_MESSAGE and EXTRA_TENANT_ID.
     */
    public static void startActivity(Activity context, Message message, String tenantId) {
        Intent intent = new Intent(context, InjaTextMsgContentActivity.class);
        intent.putExtra(EXTRA_TENANT_ID, tenantId);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_msg_activity_text_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TraceManager.startActivityTrace(this.getClass().getName());
        // The intent is read before super.onCreate so the static watermark flags are already set
        // when the base onCreate runs; message must be non-null here.
        readIntent(getIntent());
        if ("NONE".equals(message.getShareTo())) {
            // These are static fields, so the values stay in effect for later screens until
            // another assignment changes them.
            WatermarkViewGroup.watermarkEnable = true;
            WatermarkViewGroup.tenantId = tenantId;
        } else {
            WatermarkViewGroup.watermarkEnable = false;
            WatermarkViewGroup.tenantId = "";
        }
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        init();
    }

    private void readIntent(Intent intent) {
        tenantId = intent.getStringExtra(EXTRA_TENANT_ID);
        message = intent.getParcelableExtra(EXTRA_MESSAGE);
    }

    private void init() {
        // When the title is empty, the title view keeps its layout state and the top view is shown
        // in its place.
        if (!StringUtils.isEmpty(message.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(message.getTitle());
        } else {
            viewTop.setVisibility(View.VISIBLE);
        }
        tvTime.setText(message.getCreationDate());
        tvContent.setText(message.getContent());

        // Uses the same "NONE" test as onCreate, so text selection is disabled exactly when the
        // watermark is on.
        if ("NONE".equals(message.getShareTo())) {
            tvContent.setTextIsSelectable(false);
            tvTitle.setTextIsSelectable(false);
        } else {
            tvContent.setTextIsSelectable(true);
            tvTitle.setTextIsSelectable(true);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start each bracket the base call with begin and end instrumentation
        // hooks keyed by class name.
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
