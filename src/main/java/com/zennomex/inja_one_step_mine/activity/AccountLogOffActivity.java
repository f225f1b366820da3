/*
 * Drives the account log-off flow: it shows the user's bound phone number and email, lets the user
 * choose which one receives a verification code, and asks the presenter to send that code. The
 * presenter answers through the IAccountLogOffActivity callbacks. A successful send opens
 * InjaVerificationCodeActivity with request code 0. When that screen returns result code 1099, a
 * dialog shows the cancellation agreement fetched at start-up, and its confirm button opens
 * AccountCheckActivity and closes this screen. The isEmail flag, changed only in switchPhone,
 * decides both which panel is visible and which send method next calls.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.InjaVerificationCodeActivity;
import com.zennomex.baselibrary.bean.CancellationAgreement;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaAccountLogOffDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.AccountLogOffPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

public class AccountLogOffActivity extends BaseActivity<AccountLogOffPresenter, IAccountLogOffActivity> implements IAccountLogOffActivity {
  @BindView(R2.id.tv_phone_code)
  TextView tvPhoneCode;
  @BindView(R2.id.edit_phone)
  TextView editPhone;
  @BindView(R2.id.btn_next)
  Button btnNext;
  @BindView(R2.id.tv_verify_type)
  TextView tv_verify_type;

  @BindView(R2.id.tv_switch)
  TextView tv_switch;

  @BindView(R2.id.tv_log_off_txt)
  TextView tv_log_off_txt;

  @BindView(R2.id.cl_phone)
  ConstraintLayout cl_phone;

  @BindView(R2.id.cl_email)
  ConstraintLayout cl_email;

  @BindView(R2.id.edit_email)
  TextView edit_email;

  @BindView(R2.id.iv_clear_edit2)
  ImageView ivClear2;

  /**
   * These three values are copied from the user in initView and reused unchanged when sending the
   * code and filling the verification data, so the address shown is the address that gets
   * verified.
   */
  private String internationalTelCode;
  private String phone;
  private String email;

  /**
   * Starts false, so phone verification is the default until switchPhone changes it.
   */
  private boolean isEmail = false;

  /**
   * Stays null until getAgreementSuccess receives non-empty text; onActivityResult shows the
   * dialog only once this is set.
   */
  private String cancellationAgreement;//注销协议

  @Override
  protected Object setLayout() {
    return R.layout.inja_activity_account_log_off;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    // initView runs first so that phone, area code and email are filled before any button can
    // trigger a send.
    initView();

    getPresenter().getCancellationAgreement();
  }

  private void initView() {
    UserInfo userInfo = getPresenter().getUser();

    this.internationalTelCode = userInfo.getInternationalTelCode();
    tvPhoneCode.setText(internationalTelCode);
    this.phone = userInfo.getPhoneCode();
    editPhone.setText(phone);

    this.email = userInfo.getEmail();
    edit_email.setText(email);

  }

  @Override
  protected AccountLogOffPresenter createPresenter() {
    return new AccountLogOffPresenter();
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @OnClick(R2.id.tv_switch)
    //注销方式切换
  public void switchPhone() {
    // Toggles between the two modes; switching to email is refused with a toast when no email is
    // bound, which leaves phone mode and all texts as they were.
    if (isEmail) {
      isEmail = false;
      tv_verify_type.setText(getString(R.string.inja_verify_by_phone));
      tv_switch.setText(getString(R.string.inja_switch_email));
      tv_log_off_txt.setText(getString(R.string.inja_phone_log_off_txt));
      cl_phone.setVisibility(View.VISIBLE);
      cl_email.setVisibility(View.GONE);
    } else {
      if (TextUtils.isEmpty(email)) {
        Toast(getString(R.string.inja_no_bind_email));
        return;
      }
      isEmail = true;
      tv_verify_type.setText(getString(R.string.inja_verify_by_email));
      tv_switch.setText(getString(R.string.inja_switch_phone));
      tv_log_off_txt.setText(getString(R.string.inja_email_log_off_txt));
      cl_phone.setVisibility(View.GONE);
      cl_email.setVisibility(View.VISIBLE);
    }

  }

  @OnClick(R2.id.btn_next)
  public void next() {
    // The presenter reports back through onInjaModifySendCaptchaSuccess, whose isPhoneNum flag
    // tells which of these two calls produced the result.
    if (!isEmail) {
      getPresenter().injaModifyPhoneSendCaptcha(internationalTelCode, phone);
    } else {
      getPresenter().injaModifyEmailSendCaptcha(email);
    }

  }

  @Override
  public void getAgreementSuccess(CancellationAgreement cancellationBean) {
    // A null bean or empty text keeps the earlier value, so cancellationAgreement is only ever
    // null or non-empty.
    if (cancellationBean != null && !StringUtils.isEmpty(cancellationBean.getAgreement())) {
      cancellationAgreement = cancellationBean.getAgreement();
    }

  }

  @Override
  public void getAgreementError(Throwable e) {
    // Shows the second element of the array returned by Utils.getError.
    Toast(Utils.getError(e)[1]);
  }

  @Override
  public void onInjaModifySendCaptchaError(String msg) {
    Toast(msg);
  }

  @Override
  public void onInjaModifySendCaptchaSuccess(InjaSendCaptcha injaSendCaptcha, boolean isPhoneNum) {
    // Nothing happens when the send failed or no captcha key came back. A usable result is stamped
    // with the target address (phone plus area code, or email) and passed with a type string to
    // the verification screen.
    if (!injaSendCaptcha.getFailed() && !StringUtils.isEmpty(injaSendCaptcha.getCaptchaKey())) {
      if (isPhoneNum) {
        injaSendCaptcha.setPhoneNumber(phone);
        injaSendCaptcha.setAreaCode(internationalTelCode);
        Intent intent = new Intent(this, InjaVerificationCodeActivity.class);
        intent.putExtra("CAPTCHA_TYPE", "CAPTCHA_TYPE_ACCOUNT_LOG_OFF_PHONE");
        intent.putExtra("CAPTCHA_DATA", injaSendCaptcha);
        // Request code 0 is the value onActivityResult checks for.
        startActivityForResult(intent, 0);
      } else {
        injaSendCaptcha.setEmail(email);
        Intent intent = new Intent(this, InjaVerificationCodeActivity.class);
        intent.putExtra("CAPTCHA_TYPE", "CAPTCHA_TYPE_ACCOUNT_LOG_OFF_EMAIL");
        intent.putExtra("CAPTCHA_DATA", injaSendCaptcha);
        startActivityForResult(intent, 0);
      }

    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Continues only for request code 0 with result code 1099; if no agreement text was loaded, a
    // successful verification shows nothing.
    if (requestCode == 0 && resultCode == 1099) {
      //校验成功，弹出确认注销弹窗（包含注销协议具体内容）
      if(!StringUtils.isEmpty(cancellationAgreement)) {
        InjaAccountLogOffDialog logOffDialog = new InjaAccountLogOffDialog(new InjaAccountLogOffDialog.OnSubmitClickListener() {
          @Override
          public void onSubmitClick() {
            //我已知晓后显示确认注销界面
            Intent intent = new Intent(AccountLogOffActivity.this, AccountCheckActivity.class);
            startActivity(intent);
            // finish removes this screen, so going back from AccountCheckActivity does not return
            // to the log-off form.
            finish();
          }
        }, cancellationAgreement);

        logOffDialog.show(getSupportFragmentManager(),"ACCOUNT_LOG_OFF_DIALOG");
      }


    }
  }

  @Override
  protected IAccountLogOffActivity createView() {
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The trace starts before super.onCreate so that the base class's creation work falls inside
    // it; each lifecycle override below wraps its super call in matching begin and end hooks.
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
