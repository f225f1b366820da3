/*
 * Runs the final log-off step through AccountCheckPresenter as two server calls that must happen
 * in order. injaLogOffCheck starts as soon as the views are bound. injaLogOff can only be reached
 * once checkSuccess enables the confirm button. Each call shows the loading indicator first, and
 * each callback dismisses it. A successful log-off calls Utils.logout and then finishes the
 * screen.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.InjaLogOffCheck;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.presenter.AccountCheckPresenter;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Last step of the account log-off: the server checks whether the account may be closed. Only
 * when the check passes is the confirm button enabled; confirming closes the account and logs
 * out.
 */
public class AccountCheckActivity extends BaseActivity<AccountCheckPresenter, IAccountCheckActivity> implements IAccountCheckActivity {

    private TextView tvCheckResult;
    private Button btnConfirm;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_account_check;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvCheckResult = findViewById(R.id.tv_check_result);
        btnConfirm = findViewById(R.id.btn_confirm_log_off);
        // Only checkSuccess sets this to true, so log-off cannot be confirmed before the server
        // check has passed.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(v -> {
            if (Utils.isFastClick()) {
                return;
            }
            showLoading();
            getPresenter().injaLogOff();
        });
        // The check starts right away, and the result line shows a checking message until a
        // callback replaces it.
        tvCheckResult.setText(Utils.getString(R.string.mine_log_off_checking));
        showLoading();
        getPresenter().injaLogOffCheck();
    }

    @Override
    public void checkSuccess(InjaLogOffCheck safeCodeResponse) {
        dismissLoading();
        tvCheckResult.setText(Utils.getString(R.string.mine_log_off_check_passed));
        btnConfirm.setEnabled(true);
        // The button is made visible here as well as enabled, so it appears even if the layout
        // starts it hidden.
        btnConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkError(String resp) {
        dismissLoading();
        btnConfirm.setEnabled(false);
        // A null or empty message falls back to the generic log-off failure text; a non-empty one
        // is both shown in the result line and toasted.
        tvCheckResult.setText(StringUtils.isEmpty(resp) ? Utils.getString(R.string.inja_log_off_fail) : resp);
        if (!StringUtils.isEmpty(resp)) {
            Toast(resp);
        }
    }

    @Override
    public void logOffSuccess(Response<ResponseBody> response) {
        dismissLoading();
        Toast(Utils.getString(R.string.mine_log_off_success));
        Utils.logout();
        finish();
    }

    @Override
    public void logOffError(String resp) {
        dismissLoading();
        Toast(resp);
    }

    @Override
    protected AccountCheckPresenter createPresenter() {
        return new AccountCheckPresenter();
    }

    @Override
    protected IAccountCheckActivity createView() {
        return this;
    }
}
