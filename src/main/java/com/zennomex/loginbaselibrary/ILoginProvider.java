package com.zennomex.loginbaselibrary;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;

/**
 * A login module's pages. FragmentProvider looks the module's implementation up through ARouter
 * and asks it for each page; a getter returns null when the module has no such page.
 */
public interface ILoginProvider extends IProvider {

    boolean mustStartFromLogin();

    BaseFragment getLoginFragment();

    BaseFragment getRegisterFragment();

    BaseFragment getPasswordFindFragment();

    /**
     * Set-password page after a registration code was checked.
     *
     * @param account  the phone number (without its country code) or e-mail being registered
     * @param checkKey the key of the checked registration code
     */
    BaseFragment getPasswordSetFragment(String account, String checkKey, String mobile, String email);

    /**
     * Reset-password page after a find-password code was sent; the code is checked by the reset.
     */
    BaseFragment getPasswordResetFragment(String account, String captchaKey, String captcha);

    BaseFragment getFingerPrintFragment(int type);

    BaseFragment getPatternFragment(int type);

    BaseFragment getThirdPartLoginFragment(ThirdPartInfo info);
}
