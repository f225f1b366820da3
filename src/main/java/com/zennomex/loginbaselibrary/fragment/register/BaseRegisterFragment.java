package com.zennomex.loginbaselibrary.fragment.register;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.presenter.BaseRegisterPresenter;

/**
 * Registration screens: the subclass collects a phone (with its country code) or an e-mail address,
 * asks for a code with getPhoneCaptcha / getEmailCaptcha and hands the typed code to checkCaptcha.
 * The account (the bare phone number or the e-mail address) and the code key are kept here for the
 * next page.
 */
public abstract class BaseRegisterFragment extends BaseFragment<BaseRegisterPresenter, IBaseRegisterFragment>
        implements IBaseRegisterFragment {

    private String account;
    private String mobile;
    private String email;
    private String captchaKey;
    private String captcha;

    @Override
    protected BaseRegisterPresenter createPresenter() {
        return new BaseRegisterPresenter();
    }

    @Override
    protected IBaseRegisterFragment createView() {
        return this;
    }

    protected void getPhoneCaptcha(String phone, String internationalTelCode, String imageCode, String imageKey) {
        account = phoneAccount(phone, internationalTelCode);
        mobile = phone;
        email = null;
        captchaKey = null;
        getPresenter().getPhoneCaptcha(phone, internationalTelCode, imageCode, imageKey);
    }

    /**
     * The account a phone registers: the bare number.
     */
    protected String phoneAccount(String phone, String internationalTelCode) {
        return phone;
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
     * The set-password page of the login module, which registers the account.
     */
    protected BaseFragment getNextFragment(String account, String captchaKey, String captcha, String mobile, String email) {
        return FragmentProvider.getInstance().getPasswordSetFragment(account, captchaKey, mobile, email);
    }
}
