package com.zennomex.inja_one_step_mine.fragment;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/**
 * View contract for the verify step. It covers checking the entered code and resending a captcha.
 */
public interface IInjaBindEmailVerifyFragment extends IBaseFragment {

  /**
   * 检查邮箱验证码成功
   */
  void doCheckBindEmailSuccess();

  /**
   * 检查邮箱验证码失败
   * @param msg
   */
  void doCheckBindEmailError(String msg);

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
