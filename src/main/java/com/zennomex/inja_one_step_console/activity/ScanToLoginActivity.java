/*
 * Handles a scanned QR code id received as an intent extra. When the screen opens it reports the
 * scan to the presenter, and then it lets the user confirm or cancel the login for that code. Each
 * request shows a loading indicator, and the matching result callback dismisses it. A successful
 * confirm or cancel closes the screen, while any failure shows a tip dialog that cannot be
 * cancelled and whose OK button also closes the screen.
 */
package com.zennomex.inja_one_step_console.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.TipDialog2;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.R2;
import com.zennomex.inja_one_step_console.presenter.ScanToLoginPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

public class ScanToLoginActivity
    extends BaseActivity<ScanToLoginPresenter, IScanToLoginActivity>
    implements IScanToLoginActivity {

  /**
   * Intent extra key, written by startActivity and read back in onBindView.
   */
  private static final String CODE_ID = "CODE_ID";

  @BindView(R2.id.tv_login_confirm) TextView tvLoginConfirm;

  //二维码ID扫描到的二维码ID
  private String qrCodeId;

  /**
   * Starts this screen from the given activity, passing the scanned code id in the intent.
   */
  public static void startActivity(Activity activity, String qrCodeId) {
    Intent intent = new Intent(activity, ScanToLoginActivity.class);
    intent.putExtra(CODE_ID, qrCodeId);
    activity.startActivity(intent);
  }

  @Override protected Object setLayout() {
    return R.layout.inja_activity_scan_to_login;
  }

  @Override protected void onBindView(Bundle savedInstanceState) {
    String title = Utils.getString(R.string.msg_login_confirm);
    tvLoginConfirm.setText(title);
    qrCodeId = getIntent().getStringExtra(CODE_ID);
    // A missing or empty id shows an error dialog and sends no request, so the screen can only be
    // closed through that dialog.
    if (StringUtils.isEmpty(qrCodeId)) {
      showTipDialog(Utils.getString(R.string.base_scan_error_result));
    } else {
      showLoading();
      // The second argument is passed as the fixed string given here, and the result comes back
      // through onStartScanResult.
      getPresenter().startToScan(qrCodeId, "scan");
    }
  }

  @Override protected ScanToLoginPresenter createPresenter() {
    return new ScanToLoginPresenter();
  }

  @Override protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @OnClick(R2.id.btn_scan_login_confirm)
  public void doLogin() {
    // Without an id the button does nothing, and no loading indicator is shown.
    if (StringUtils.isEmpty(qrCodeId)) {
      return;
    }
    showLoading();
    getPresenter().scanToLogin(qrCodeId, "login");
  }

  @OnClick(R2.id.btn_scan_login_cancel)
  public void cancel() {
    // Uses the same guard as doLogin, so a cancel with no id does nothing.
    if (StringUtils.isEmpty(qrCodeId)) {
      return;
    }
    showLoading();
    getPresenter().scanToCancel(qrCodeId, "cancel");
  }

  @Override public void scanToLoginResult(boolean success, String error) {
    dismissLoading();
    if (success) {
      finish();
    } else {
      showTipDialog(error);
    }
  }

  @Override public void scanToCancelResult(boolean success, String error) {
    dismissLoading();
    if (success) {
      finish();
    } else {
      showTipDialog(error);
    }
  }

  @Override public void onStartScanResult(boolean success, String error) {
    dismissLoading();
    // The result may arrive after the activity has been destroyed, so the dialog is shown only
    // while the activity still exists. A successful scan only hides the loading indicator and
    // waits for the user to choose.
    if (!success && !isDestroyed()) {
      showTipDialog(error);
    }
  }

  /**
   * Because the dialog cannot be cancelled and OK calls finish, every error shown here ends the
   * screen.
   */
  private void showTipDialog(String error) {
    new TipDialog2.Builder().setTitle(Utils.getString(R.string.base_tip))
        .setContent(error)
        .setCancelAble(false)
        .setOkText(Utils.getString(R.string.base_ok))
        .setPositiveClickListener(new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        })
        .build(ScanToLoginActivity.this)
        .show();
  }

  @Override protected IScanToLoginActivity createView() {
    return this;
  }

  /**
   * The trace starts before super.onCreate so that it covers the base class's setup.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    TraceManager.startActivityTrace(getClass().getName());
    super.onCreate(savedInstanceState);
    AppInstrumentation.onActivityCreateEnd();
  }

  @Override protected void onRestart() {
    AppInstrumentation.onActivityRestartBegin(getClass().getName());
    super.onRestart();
    AppInstrumentation.onActivityRestartEnd();
  }

  @Override protected void onResume() {
    AppInstrumentation.onActivityResumeBegin(getClass().getName());
    super.onResume();
    AppInstrumentation.onActivityResumeEnd();
  }

  @Override protected void onStart() {
    AppInstrumentation.onActivityStartBegin(getClass().getName());
    super.onStart();
    AppInstrumentation.onActivityStartEnd();
  }
}
