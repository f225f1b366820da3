/*
 * Shows a success screen after a company verification or a company join, picking the message from
 * an intent type flag. It returns to the home page either when a five-second countdown ends or
 * when the user taps the jump button. onBindView reads the flag and company name, starts the
 * countdown and posts a sticky verification event. goHomePage posts a sticky tenant-update event,
 * routes to the home screen on its mine tab and closes this screen, and onDestroy cancels the
 * timer.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.rxbus.CompanyVerifyEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UpdateTenantEvent;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

public class CompanyVerifyOrJoinSuccessActivity extends BaseActivity {

  private static final String FROM_PAGE_TYPE = "FROM_PAGE_TYPE";
  private static final String COMPANY_NAME = "COMPANY_NAME";
  /**
   * Values of the FROM_PAGE_TYPE extra; any value other than TYPE_VERIFY is shown as a join.
   */
  private static final int TYPE_VERIFY = 0, TYPE_JOIN = 1;

  @BindView(R2.id.tv_result) TextView tvResult;
  @BindView(R2.id.tv_jump) TextView tvJump;

  private CountDownTimer countDownTimer;
  private int pageType = TYPE_VERIFY;
  private String companyName = "";

  @Override
  protected Object setLayout() {
    return R.layout.inja_activity_verify_or_join_success;
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  private void startCountDown() {
    // Runs for five seconds with a tick each second; onTick rewrites the label and onFinish
    // navigates home.
    countDownTimer = new CountDownTimer(5000, 1000) {

      @Override
      public void onTick(long millisUntilFinished) {
        // Float division followed by the int cast truncates, so 4300 ms left shows 4.
        int second = (int) (millisUntilFinished / 1000f);
        if(pageType == TYPE_VERIFY){
          tvJump.setText(String.format(Utils.getString(R.string.inja_jump_info), second));
        }else{
          // The join text takes the company name before the seconds, so its format string needs
          // both arguments in that order.
          tvJump.setText(String.format(Utils.getString(R.string.inja_jump_info_by_join), companyName, second));
        }
      }

      @Override
      public void onFinish() {
        goHomePage();
      }
    }.start();
  }

  private void stopCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    Intent intent = getIntent();
    if(intent != null){
      pageType = intent.getIntExtra(FROM_PAGE_TYPE, TYPE_VERIFY);
      companyName = intent.getStringExtra(COMPANY_NAME);
      // Keeps companyName non-null for the join text even when the extra is absent.
      if(StringUtils.isEmpty(companyName)){
        companyName = "";
      }
    }
    if(pageType == TYPE_VERIFY){
      tvResult.setText(Utils.getString(R.string.inja_verify_success));
    }else{
      tvResult.setText(Utils.getString(R.string.inja_join_company_success));
    }
    startCountDown();
    // Posted as sticky so subscribers that register after this point still receive it.
    RxBus.get().postSticky(new CompanyVerifyEvent());
  }

  @OnClick(R2.id.btn_jump) public void goBack() {
    goHomePage();
  }

  private void goHomePage() {
    RxBus.get().postSticky(new UpdateTenantEvent());
    ARouter.getInstance().build("/home/homeactivity").withString("pageCode", "mine")
        .navigation(this);
    // Closing also stops the countdown (onDestroy), so a tap before it ends opens home only once.
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    stopCountDown();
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
  protected void onCreate(Bundle savedInstanceState) {
    // The trace starts before super.onCreate so it covers the base class's setup; restart, resume
    // and start wrap their super calls with the same begin and end pattern.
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
