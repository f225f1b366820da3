/*
 * Shows the state of a company verification and offers the matching next step. onBindView takes
 * the status from the launching intent, or from the presenter's cache when the intent has none,
 * and finishes at once if neither yields one. It then picks the icon, texts, colours, button label
 * and reject details from the flow process, the change-workflow extra and the enterprise status.
 * ctrl tests the same fields in the same order, so the button's action follows the state its label
 * was chosen from. A status passed in the intent sets fromEmpCert, which turns the pending-review
 * button into a plain close.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BrowsePictureActivity;
import com.zennomex.baselibrary.adpter.InjaAttachmentInfoAdapter;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.InjaCompanyVerifyResultPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

/**
 * Registered under this router path; through createView the activity is also its own presenter
 * view.
 */
@Route(path = "/injaMine/injaCompanyVerifyResultActivity")
public class InjaCompanyVerifyResultActivity extends BaseActivity<InjaCompanyVerifyResultPresenter,
        IInjaCompanyVerifyResultActivity> implements IInjaCompanyVerifyResultActivity {

    @BindView(R2.id.btn_ctrl)
    TextView btnCtrl;
    @BindView(R2.id.iv_result_icon)
    ImageView ivResultIcon;
    @BindView(R2.id.tv_result)
    TextView tvResult;
    @BindView(R2.id.tv_result_info)
    TextView tvResultInfo;
    @BindView(R2.id.cl_attachment_info)
    ConstraintLayout clAttachmentInfo;
    @BindView(R2.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R2.id.rv_attachment_info)
    RecyclerView rvAttachmentInfo;
    /**
     * Created only for a manual failure with at least one reject attachment; stays null otherwise.
     */
    private InjaAttachmentInfoAdapter adapter;

    /**
     * Set once in onBindView from the intent extra or the presenter cache; when neither gives one
     * the activity finishes before any view is filled.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    /**
     * Optional intent extra; the value change_result selects the pending-review display unless an
     * earlier branch already matched.
     */
    private String changeWorkflowStatus;
    /**
     * True only when the status came in the intent; in that case the pending-review button closes
     * this page instead of opening the company info screen.
     */
    private boolean fromEmpCert = false;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_company_verify_result;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The intent extra takes priority over the cache, and only that source sets fromEmpCert.
        if (getIntent() != null && getIntent().getParcelableExtra("InjaCompanyVerifyStatus") != null) {
            injaCompanyVerifyStatus = getIntent().getParcelableExtra("InjaCompanyVerifyStatus");
            fromEmpCert = true;
        } else {
            injaCompanyVerifyStatus = getPresenter().getCompanyVerifyStatusByCache();
        }
        // Nothing can be shown without a status; return skips every view setup step that reads it.
        if (injaCompanyVerifyStatus == null) {
            finish();
            return;
        }
        // Read after the null check; a missing extra leaves it null, which the equals() calls
        // below handle because the literal is the receiver.
        if (getIntent() != null) {
            changeWorkflowStatus = getIntent().getStringExtra("changeWorkflowStatus");
        }

        String flowProcess = injaCompanyVerifyStatus.getFlowProcess();
        // Branch order matters: PAY_FILL_TIME_OUT and MANUAL_CHECK are tested before the
        // change-workflow check, so a MANUAL_FAIL status arriving with changeWorkflowStatus
        // change_result shows the pending screen, not the reject reason. A flow process matching
        // no branch leaves the layout's default texts, and ctrl then does nothing.
        if ("PAY_FILL_TIME_OUT".equals(flowProcess)) {
            // 超时未支付（需要重新认证）
            ivResultIcon.setImageResource(R.drawable.inja_icon_result_warn);
            tvResult.setText(Utils.getString(R.string.inja_company_verify_pay_timeout_title));
            tvResultInfo.setText(Utils.getString(R.string.inja_company_verify_pay_timeout_content));
            tvResultInfo.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            btnCtrl.setText(Utils.getString(R.string.inja_restart_verify));
            clAttachmentInfo.setVisibility(View.GONE);
        } else if ("MANUAL_CHECK".equals(flowProcess)) {
            // 等待人工认证
            ivResultIcon.setImageResource(R.drawable.inja_icon_result_progress);
            tvResult.setText(Utils.getString(R.string.inja_company_verify_manual_check_title));
            tvResultInfo.setText(Utils.getString(R.string.inja_company_verify_manual_check_content));
            tvResultInfo.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            // This label choice is repeated in the next branch; keep both in step with the
            // finish-or-open logic in ctrl.
            if (fromEmpCert) {
                btnCtrl.setText(Utils.getString(R.string.inja_goback_now));
            } else {
                btnCtrl.setText(Utils.getString(R.string.inja_preview_company_info));
            }
            clAttachmentInfo.setVisibility(View.GONE);
        } else if ("change_result".equals(changeWorkflowStatus) ||
                "COMMIT_RE-AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            // Same pending-review display as MANUAL_CHECK, reached through the change-workflow
            // extra or a re-authenticating enterprise status.
            ivResultIcon.setImageResource(R.drawable.inja_icon_result_progress);
            tvResult.setText(Utils.getString(R.string.inja_company_verify_manual_check_title));
            tvResultInfo.setText(Utils.getString(R.string.inja_company_verify_manual_check_content));
            tvResultInfo.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            if (fromEmpCert) {
                btnCtrl.setText(Utils.getString(R.string.inja_goback_now));
            } else {
                btnCtrl.setText(Utils.getString(R.string.inja_preview_company_info));
            }
            clAttachmentInfo.setVisibility(View.GONE);
        } else if ("MANUAL_FAIL".equals(flowProcess)) {
            // 人工认证失败
            ivResultIcon.setImageResource(R.drawable.inja_icon_result_error);
            tvResult.setText(Utils.getString(R.string.inja_company_verify_manual_fail_title));
            tvResultInfo.setText(Utils.getString(R.string.inja_company_verify_manual_fail_content));
            tvResultInfo.setTextColor(Utils.getColor(R.color.inja_color_EF2D22));
            btnCtrl.setText(Utils.getString(R.string.inja_update_now));
            // Only this state shows the reject section; the three earlier branches hide it
            // explicitly.
            clAttachmentInfo.setVisibility(View.VISIBLE);
            tvRejectReason.setText(injaCompanyVerifyStatus.getRejectReasonMeaning());
            // The grid is built only for a non-empty list; with a null or empty list the reject
            // reason still shows but the grid gets no adapter.
            if (injaCompanyVerifyStatus.getRejectAttachmentUrlList() != null && injaCompanyVerifyStatus.getRejectAttachmentUrlList().size() > 0) {
                // Three attachment thumbnails per row.
                rvAttachmentInfo.setLayoutManager(new GridLayoutManager(this, 3));
                adapter = new InjaAttachmentInfoAdapter(injaCompanyVerifyStatus.getRejectAttachmentUrlList(), this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens the picture browser at the tapped index, passed as a string, over
                        // the full reject attachment list.
                        BrowsePictureActivity.startActivity(InjaCompanyVerifyResultActivity.this, String.valueOf(position),
                                injaCompanyVerifyStatus.getRejectAttachmentUrlList(), "hskp");
                    }
                });
                rvAttachmentInfo.setAdapter(adapter);
            }
        }
    }

    @OnClick({R2.id.btn_back})
    public void back() {
        onBackPressed();
    }

    @OnClick({R2.id.btn_ctrl})
    public void ctrl() {
        // Re-derives the action from the same status fields in onBindView's order; a MANUAL_FAIL
        // status matched by the change-workflow condition therefore gets the pending-review
        // action, consistent with its label.
        String flowProcess = injaCompanyVerifyStatus.getFlowProcess();
        if ("PAY_FILL_TIME_OUT".equals(flowProcess)) {
            // 超时未支付（需要重新认证）
            goCompanyVerifyPage();
        } else if ("MANUAL_CHECK".equals(flowProcess)
                || "change_result".equals(changeWorkflowStatus)
                || "COMMIT_RE-AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            // 等待人工审核
            if (fromEmpCert) {
                finish();
            } else {
                // FROM_CHANGE_STATUS tells the info page it was opened from this pending state;
                // this page is not finished.
                Intent intent = new Intent(this, InjaCompanyVerifyResultInfoActivity.class);
                intent.putExtra("FROM_CHANGE_STATUS", true);
                startActivity(intent);
            }
        } else if ("MANUAL_FAIL".equals(flowProcess)) {
            // 人工认证失败
            goCompanyVerifyPage();
        }
    }

    /* 前往企业认证页面 */
    private void goCompanyVerifyPage() {
        // Starts a new company verification without finishing this page.
        startActivity(new Intent(this, CompanyVerifyActivity.class));
    }

    @Override
    protected InjaCompanyVerifyResultPresenter createPresenter() {
        return new InjaCompanyVerifyResultPresenter();
    }

    @Override
    protected IInjaCompanyVerifyResultActivity createView() {
        // The activity itself is the view interface the presenter calls back into.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // base class setup.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call in begin and end markers; keep the super
        // call between them so the timings cover it.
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
