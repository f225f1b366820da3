/*
 * Results of the scan, login and cancel requests, each giving a success flag and a message to show
 * when it failed.
 */
package com.zennomex.inja_one_step_console.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IScanToLoginActivity extends IBaseActivity {

  void scanToLoginResult(boolean successful, String error);

  void scanToCancelResult(boolean successful, String error);

  void onStartScanResult(boolean successful, String error);
}
