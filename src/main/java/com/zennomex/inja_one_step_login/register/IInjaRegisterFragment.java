/*
 * Callbacks through which the register screen receives the results of registering and of the login
 * that follows it.
 */
package com.zennomex.inja_one_step_login.register;

import com.zennomex.baselibrary.bean.InjaRegisterResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaRegisterFragment extends IBaseFragment {
  void registerSuccess(InjaRegisterResponse injaRegisterResponse);

  void registerError();

  void onLoginSuccess();

  void onLoginError(String s);
}
