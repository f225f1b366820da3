package com.zennomex.loginbaselibrary.fragment.password;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.presenter.BaseFindPasswordPresenter;

/**
 * Find-password screens: the subclass collects a phone (with its country code) or an e-mail address,
 * asks for a code with getPhoneCaptcha / getEmailCaptcha and hands the typed code to checkCaptcha.
 * The account and the code key are kept here for the next page.
 */
public abstract class BaseFindPasswordFragment extends BaseFragment<BaseFindPasswordPresenter, IBaseFindPasswordFragment>
        implements IBaseFindPasswordFragment {

    private String account;
    private String mobile;
    private String email;
    private String captchaKey;
    private String captcha;

    @Override
    protected BaseFindPasswordPresenter createPresenter() {
        return new BaseFindPasswordPresenter();
    }

    @Override
    protected IBaseFindPasswordFragment createView() {
        return this;
    }

    protected void getPhoneCaptcha(String phone, String internationalTelCode, String imageCode, String imageKey) {
        account = internationalTelCode + "-" + phone;
        mobile = phone;
        email = null;
        captchaKey = null;
        getPresenter().getPhoneCaptcha(phone, internationalTelCode, imageCode, imageKey);
    }

    protected void getEmailCaptcha(String email) {
        account = email;
        mobile = null;
        this.email = email;
        captchaKey = null;
        getPresenter().getEmailCaptcha(email);
    }

    protected void checkCaptcha(String captcha) {
        if (StringUtils.isEmpty(captchaKey) || StringUtils.isEmpty(captcha)) {
            return;
        }
        this.captcha = captcha;
        showLoading();
        getPresenter().checkCaptcha(captchaKey, captcha);
    }

    @Override
    public void onGetCaptchaSuccess(Captcha captcha) {
        captchaKey = captcha.getCaptchaKey();
        if (!StringUtils.isEmpty(captcha.getMessage())) {
            Toast(captcha.getMessage());
        }
    }

    @Override
    public void onGetCaptchaError(int type, String errorCode, String msg) {
        Toast(msg);
    }

    @Override
    public void onCheckCaptchaError(String msg) {
        dismissLoading();
        Toast(msg);
    }

    @Override
    public void onCheckCaptchaSuccess() {
        dismissLoading();
        BaseFragment next = getNextFragment(account, captchaKey, captcha, mobile, email);
        if (next != null) {
            start(next);
        }
    }

    /**
     * The reset-password page of the login module, which sends the code again with the new
     * password.
     */
    protected BaseFragment getNextFragment(String account, String captchaKey, String captcha, String mobile, String email) {
        return FragmentProvider.getInstance().getPasswordResetFragment(account, captchaKey, captcha);
    }
}
