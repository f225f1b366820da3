/*
 * Screen contract for a captcha request, receiving the response on success and only a signal on
 * failure.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;

public interface IPersonVerifySuccessActivity extends IBaseActivity {

    void onSendCaptchaSuccess(InjaSendCaptcha response);

    void onSendCaptchaError();
}
