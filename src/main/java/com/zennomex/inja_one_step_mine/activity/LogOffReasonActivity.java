/*
 * Shows the account-closure reasons loaded by the presenter and leads on to AccountLogOffActivity.
 * onBindView attaches an adapter over the reasons list and then requests the data, and
 * getListSuccess replaces the list's contents in place. The skip and submit buttons both start
 * AccountLogOffActivity and close this screen, so either one leads to the same next screen.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.LogOffReason;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.adapter.LogOffReasonAdapter;
import com.zennomex.inja_one_step_mine.presenter.LogOffReasonPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;

/**
 * 注销原因
 */
public class LogOffReasonActivity extends BaseActivity<LogOffReasonPresenter, ILogOffReasonActivity> implements ILogOffReasonActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Handed to the adapter, so it is cleared and refilled in place, not replaced.
     */
    private ArrayList<LogOffReason> reasons = new ArrayList<>();
    LogOffReasonAdapter reasonAdapter;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_log_off_reason;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        reasonAdapter = new LogOffReasonAdapter(reasons, this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(reasonAdapter);
        // The request is sent only after the adapter is attached, so the callback can use
        // reasonAdapter.
        getPresenter().getLogOffReasonList();
    }

    @Override
    protected LogOffReasonPresenter createPresenter() {
        return new LogOffReasonPresenter();
    }

    @OnClick(R.id.header_iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_skip)
    public void onSkip() {
        startActivity(new Intent(this, AccountLogOffActivity.class));
        // finish removes this screen, so backing out of the next screen does not return here.
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submitClick() {
        startActivity(new Intent(this, AccountLogOffActivity.class));
        finish();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void getListSuccess(ArrayList<LogOffReason> listBeans) {
        // A null or empty answer leaves the current rows unchanged instead of clearing them.
        if (listBeans != null && listBeans.size() > 0) {
            reasons.clear();
            reasons.addAll(listBeans);
            reasonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getListError(Throwable e) {
    }

    @Override
    protected ILogOffReasonActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace hooks wrap each lifecycle super call.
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
