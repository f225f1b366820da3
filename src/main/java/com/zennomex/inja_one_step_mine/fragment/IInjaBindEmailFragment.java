/*
 * View contract the email-binding presenter reports to after a captcha request, with an error
 * message on failure or the Captcha on success.
 */
package com.zennomex.inja_one_step_mine.fragment;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaBindEmailFragment extends IBaseFragment {

  /**
   * 发送验证码失败
   * @param msg
   */
  void doSendCaptchaError(String msg);

  /**
   * 发送验证码成功
   * @param captcha
   */
  void doSendCaptchaSuccess(Captcha captcha);
}
