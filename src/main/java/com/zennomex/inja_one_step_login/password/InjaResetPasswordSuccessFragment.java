/*
 * Screen shown after a successful password reset. Its one action runs the logout helper and then
 * routes to the login activity. It needs no presenter or view interface, so both factory methods
 * return null.
 */
package com.zennomex.inja_one_step_login.password;

import android.os.Bundle;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R;
import com.zennomex.inja_one_step_login.R2;

public class InjaResetPasswordSuccessFragment extends BaseFragment {

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override
  protected Object setLayout() {
    return R.layout.inja_fragment_reset_pwd_success;
  }

  @OnClick(R2.id.btn_login)
  public void goLoginPage() {
    // Runs before navigation so the login screen opens after the local logout step.
    Utils.logoutNoJump();
    // Navigates by an ARouter path string; the login activity must be registered under exactly
    // this path.
    ARouter.getInstance().build("/injaLogin/injaLoginActivity").navigation();
  }

  @Override
  protected void onBindView(Bundle savedInstanceExcludeFragment) {

  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected IBaseFragment createView() {
    return null;
  }
}
