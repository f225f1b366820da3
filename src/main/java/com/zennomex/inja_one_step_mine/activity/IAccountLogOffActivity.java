/*
 * Callbacks for the log-off screen. Sending a captcha reports success with an added isOfflineError
 * flag, while loading the cancellation agreement reports its failure as a Throwable rather than a
 * message.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.CancellationAgreement;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;

public interface IAccountLogOffActivity extends IBaseActivity {

    void onInjaModifySendCaptchaSuccess(InjaSendCaptcha data, boolean isOfflineError);

    void onInjaModifySendCaptchaError(String errorMsg);

    void getAgreementSuccess(CancellationAgreement cancellationAgreement);

    void getAgreementError(Throwable e);

}
