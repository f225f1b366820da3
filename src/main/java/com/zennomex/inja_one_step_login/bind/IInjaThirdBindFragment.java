/*
 * Callback contract that both bind fragments implement, so the presenter can report the outcome of
 * its three network steps: sending a captcha, checking it, and binding the third-party account,
 * each with one error and one success callback.
 */
package com.zennomex.inja_one_step_login.bind;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaThirdBindBean;
import com.zennomex.baselibrary.bean.InjaThirdBindResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaThirdBindFragment extends IBaseFragment {

    void onBindThirdPartError(String message);

    void onBindThirdPartSuccess(AccessToken2 accessToken2);

    void onSendCaptchaError(String s);

    void onSendCaptchaSuccess(InjaThirdBindBean thirdBindBean);

    void onThirdBindCheckCaptchaError(String message);

    void onThirdBindCheckCaptchaSuccess(InjaThirdBindResponse injaThirdBindResponse);
}
