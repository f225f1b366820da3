/*
 * Declares two request pairs, each with a success and an error callback: sending the SMS code and
 * confirming it. Each error callback carries only a display message.
 */
package com.zennomex.loginbaselibrary.fragment.doublecheck;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.Captcha;

/**
 * What DoubleCheckPresenter reports to the second-check screen.
 */
public interface IDoubleCheckActivity extends IBaseActivity {

    void onGetCaptchaSuccess(Captcha captcha);

    void onGetCaptchaError(String msg);

    void onCheckSuccess();

    void onCheckError(String msg);
}
